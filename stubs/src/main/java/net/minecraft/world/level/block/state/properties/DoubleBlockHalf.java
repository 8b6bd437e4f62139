// Stand-in for the game's half of a two-block-tall block (doors).
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
