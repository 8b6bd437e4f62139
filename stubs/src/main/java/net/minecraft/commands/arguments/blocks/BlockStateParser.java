// Stand-in for the game's block state text parser, e.g. "minecraft:chest[facing=north,type=left]".
package net.minecraft.commands.arguments.blocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockStateParser {
    private BlockStateParser() {}

    /** Throws IllegalArgumentException with a readable message on unknown blocks, properties or values. */
    public static BlockState parse(String text) {
        // Every error here is an IllegalArgumentException, unlike the game's parser, which reports
        // errors as CommandSyntaxException.
        String s = text.trim();
        int bracket = s.indexOf('[');
        String name = bracket < 0 ? s : s.substring(0, bracket);
        Block block;
        try {
            block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(name.trim()));
        } catch (IllegalArgumentException e) {
            block = null;
        }
        if (block == null) throw new IllegalArgumentException("Unknown block: " + name);
        BlockState state = block.defaultBlockState();
        if (bracket < 0) return state;
        if (!s.endsWith("]")) throw new IllegalArgumentException("Missing ']' in " + text);
        String body = s.substring(bracket + 1, s.length() - 1).trim();
        if (body.isEmpty()) return state;
        for (String pair : body.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) throw new IllegalArgumentException("Expected property=value, got '" + pair.trim() + "'");
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            Property<?> property = block.getProperty(key);
            if (property == null) throw new IllegalArgumentException("Block " + name + " has no property '" + key + "'");
            // A property named twice simply takes its last value here, whereas the game's parser
            // rejects a repeated property.
            state = with(state, property, value, name);
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value, String block) {
        T parsed = property.getValue(value).orElseThrow(() -> new IllegalArgumentException(
                "Invalid value '" + value + "' for property '" + property.getName() + "' of " + block));
        return state.setValue(property, parsed);
    }
}
