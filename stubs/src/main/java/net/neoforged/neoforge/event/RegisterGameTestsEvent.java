// Stand-in for NeoForge's game-test registration event (mod bus): test environments and test instances.
package net.neoforged.neoforge.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.gametest.framework.GameTestInstance;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGameTestsEvent extends Event implements IModBusEvent {
    private final Map<Identifier, GameTestInstance> tests = new LinkedHashMap<>();

    public Holder<TestEnvironmentDefinition<?>> registerEnvironment(Identifier name, TestEnvironmentDefinition<?>... definitions) {
        return Holder.direct(TestEnvironmentDefinition.allOf(definitions));
    }

    public void registerTest(Identifier name, GameTestInstance test) {
        if (tests.putIfAbsent(name, test) != null) throw new IllegalStateException("duplicate game test " + name);
    }

    /** Stand-in's own: the registered tests in order, for the host. */
    public Map<Identifier, GameTestInstance> tests() { return tests; }
}
