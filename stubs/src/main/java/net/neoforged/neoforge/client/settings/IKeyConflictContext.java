// Stand-in for NeoForge's key conflict context: when a key mapping is active.
package net.neoforged.neoforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
