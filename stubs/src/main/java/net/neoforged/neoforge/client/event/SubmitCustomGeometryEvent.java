// Stand-in for NeoForge's level-render event where mods submit their own geometry each frame.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.neoforged.bus.api.Event;

public class SubmitCustomGeometryEvent extends Event {
    private final PoseStack pose;
    private final LevelRenderState state;
    private final SubmitNodeCollector nodes;

    public SubmitCustomGeometryEvent(PoseStack pose, LevelRenderState state, SubmitNodeCollector nodes) {
        this.pose = pose; this.state = state; this.nodes = nodes;
    }

    public PoseStack getPoseStack() { return pose; }
    public LevelRenderState getLevelRenderState() { return state; }
    public SubmitNodeCollector getSubmitNodeCollector() { return nodes; }
}
