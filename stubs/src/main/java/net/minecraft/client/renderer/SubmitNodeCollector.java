// Stand-in for the game's world render submission collector: records submitted items with world positions.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;

public class SubmitNodeCollector {
    public record SubmittedItem(ItemStack stack, Vec3 position, int light) {}

    private final Vec3 camera;
    private final List<SubmittedItem> items = new ArrayList<>();

    /** Poses are camera-relative; the camera position turns them back into world positions. */
    public SubmitNodeCollector(Vec3 camera) { this.camera = camera; }

    public void submitItem(PoseStack pose, ItemStack stack, int light, int overlay, int outlineColor) {
        Vector3f at = pose.pose().getTranslation(new Vector3f());
        items.add(new SubmittedItem(stack, camera.add(at.x, at.y, at.z), light));
    }

    public List<SubmittedItem> items() { return Collections.unmodifiableList(items); }
}
