// Stand-in for the game's GUI draw recorder: blits are recorded (after the pose's transform), not rasterised.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.Identifier;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    /** One recorded blit: absolute position after the pose, drawn size, source region and texture size. */
    public record Draw(RenderPipeline pipeline, Identifier texture, int x, int y, int width, int height,
                       float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight,
                       int stratum) {}

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Draw> draws = new ArrayList<>();
    private int stratum;

    public Matrix3x2fStack pose() { return pose; }

    public void nextStratum() { stratum++; }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        // Only the corner goes through the pose; width and height are stored unscaled, whereas the
        // game transforms the whole quad.
        draws.add(new Draw(pipeline, texture, Math.round(at.x), Math.round(at.y), width, height, u, v,
                regionWidth, regionHeight, textureWidth, textureHeight, stratum));
    }

    public List<Draw> draws() { return Collections.unmodifiableList(draws); }
}
