// Stand-in for the game's registered game test.
package net.minecraft.gametest.framework;

import net.minecraft.core.Holder;

public abstract class GameTestInstance {
    protected GameTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> data) {}
}
