// Stand-in for the game's game-test environment definition.
package net.minecraft.gametest.framework;

import java.util.List;

public interface TestEnvironmentDefinition<T> {
    /** Several definitions applied together. */
    record AllOf(List<TestEnvironmentDefinition<?>> definitions) implements TestEnvironmentDefinition<Object> {}

    static AllOf allOf(TestEnvironmentDefinition<?>... definitions) { return new AllOf(List.of(definitions)); }
}
