// Stand-in for the game's structure rotations.
package net.minecraft.world.level.block;

public enum Rotation { NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90 }
