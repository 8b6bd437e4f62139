// Stand-in for the game's registered game test.
package net.minecraft.gametest.framework;

import net.minecraft.core.Holder;

public abstract class GameTestInstance {
    private final TestData<Holder<TestEnvironmentDefinition<?>>> data;

    protected GameTestInstance(TestData<Holder<TestEnvironmentDefinition<?>>> data) { this.data = data; }

    public TestData<Holder<TestEnvironmentDefinition<?>>> data() { return data; }
}
