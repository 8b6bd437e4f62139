// Stand-in for Forge's key conflict context: when a key mapping is active.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
