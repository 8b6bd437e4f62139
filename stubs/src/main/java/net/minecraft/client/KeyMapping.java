// Stand-in for the game's rebindable key mapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final Category category;
    private InputConstants.Key key;

    /** Forge's constructor. */
    public KeyMapping(String name, net.minecraftforge.client.settings.IKeyConflictContext context,
                      InputConstants.Type type, int keyCode, Category category, int order) {
        // Drops the conflict context and order arguments, which Forge's own class keeps.
        this(name, type, keyCode, category);
    }

    /** NeoForge's constructor. */
    public KeyMapping(String name, net.neoforged.neoforge.client.settings.IKeyConflictContext context,
                      InputConstants.Type type, int keyCode, Category category) {
        // Drops the conflict context, which NeoForge's own class keeps.
        this(name, type, keyCode, category);
    }

    private KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.category = category;
        this.key = type.getOrCreate(keyCode);
    }

    public String getName() { return name; }
    public Category getCategory() { return category; }
    public InputConstants.Key getKey() { return key; }
    public void setKey(InputConstants.Key key) { this.key = key; }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }

        /** Translation key of the category's label (stand-in's own). */
        public String translationKey() { return "key.category." + id.getNamespace() + "." + id.getPath(); }
    }
}
