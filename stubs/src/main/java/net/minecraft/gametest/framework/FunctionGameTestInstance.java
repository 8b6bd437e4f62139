// Stand-in for the game's game test that runs a registered test function.
package net.minecraft.gametest.framework;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public class FunctionGameTestInstance extends GameTestInstance {
    private final ResourceKey<Consumer<GameTestHelper>> function;

    public FunctionGameTestInstance(ResourceKey<Consumer<GameTestHelper>> function, TestData<Holder<TestEnvironmentDefinition<?>>> data) {
        super(data);
        this.function = function;
    }

    public ResourceKey<Consumer<GameTestHelper>> function() { return function; }
}
