// Stand-in for Forge's packet targets: SERVER (client -> server) and NEAR a point in a dimension (server -> clients).
package net.minecraftforge.network;

import java.util.function.Function;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(v -> new PacketTarget(null));
    public static final PacketDistributor<TargetPoint> NEAR = new PacketDistributor<>(PacketTarget::new);

    private final Function<T, PacketTarget> target;

    private PacketDistributor(Function<T, PacketTarget> target) { this.target = target; }

    public PacketTarget noArg() { return target.apply(null); }

    public PacketTarget with(T arg) { return target.apply(arg); }

    /** Players in dim within r blocks of (x, y, z). */
    public record TargetPoint(double x, double y, double z, double r, ResourceKey<Level> dim) {}

    /** Where a message goes: the server when near is null, else the players near that point. */
    public record PacketTarget(TargetPoint near) {}
}
