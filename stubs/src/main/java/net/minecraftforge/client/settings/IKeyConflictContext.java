// Stand-in for Forge's key conflict context: where a key mapping is active.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
