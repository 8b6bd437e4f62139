package com.ixlarex.stackstorage.neoforge.gametest;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.TestData;
import net.minecraft.gametest.framework.TestEnvironmentDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.gametest.GameTestHooks;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Registers Stack Storage's in-world tests: a test function for every case plus one
 * {@link FunctionGameTestInstance} dispatching to it. Both registry events are listened to on the mod bus,
 * and only when game tests are enabled.
 */
public final class NeoForgeGameTests {

    /**
     * One case. The name is used both as the function id and as the test id under the stackstorage
     * namespace, so each name has to be unique within TESTS.
     */
    private record Test(String name, String structure, Consumer<GameTestHelper> body) {
    }

    /**
     * The whole list. The name is both the test function id and the test id; the structure is named
     * separately.
     */
    private static final List<Test> TESTS = List.of(
            // PathDistance
            new Test("open_space_matches_straight_line", "open_room", PathDistanceGameTests::openSpaceMatchesStraightLine),
            new Test("wall_puts_container_out_of_reach", "open_room", PathDistanceGameTests::wallPutsContainerOutOfReach),
            new Test("closed_door_blocks_open_door_passes", "open_room", PathDistanceGameTests::closedDoorBlocksOpenDoorPasses),
            new Test("diagonal_cannot_cut_a_corner", "open_room", PathDistanceGameTests::diagonalCannotCutACorner),
            // ContainerSortHandler — vertical
            new Test("vertical_builds_columns", "empty", SortGameTests::verticalBuildsColumns),
            new Test("vertical_orders_single_tier_minerals", "empty", SortGameTests::verticalOrdersSingleTierMinerals),
            new Test("vertical_uses_the_mineral_value_order", "empty", SortGameTests::verticalUsesTheMineralValueOrder),
            new Test("vertical_spills_full_columns_into_neighbours", "empty", SortGameTests::verticalSpillsFullColumnsIntoNeighbours),
            new Test("vertical_gives_each_armor_set_its_own_column", "empty", SortGameTests::verticalGivesEachArmorSetItsOwnColumn),
            new Test("vertical_falls_back_on_short_container", "empty", SortGameTests::verticalFallsBackOnShortContainer),
            new Test("vertical_never_loses_items", "empty", SortGameTests::verticalNeverLosesItems),
            // ContainerSortHandler — alphabetical
            new Test("alphabetical_merges_stacks", "empty", SortGameTests::alphabeticalMergesStacks));

    /** Tick budget for each test. */
    private static final int MAX_TICKS = 100;

    private NeoForgeGameTests() {
    }

    /**
     * Adds the registry listeners, but only when game tests are enabled.
     */
    public static void register(IEventBus modBus) {
        // Returning here means neither listener is added, so a normal run never registers any test
        // functions or tests.
        if (!GameTestHooks.isGametestEnabled()) {
            return;
        }
        modBus.addListener(NeoForgeGameTests::registerFunctions);
        modBus.addListener(NeoForgeGameTests::registerTests);
    }

    /** Registers the function behind each test: the registry the game calls to actually run them. */
    private static void registerFunctions(RegisterEvent event) {
        // The ids registered here must match the ResourceKeys built in registerTests. Both sides
        // derive them from id(test.name()), so a rename on only one side would leave the test
        // pointing at no function.
        event.register(Registries.TEST_FUNCTION, helper -> TESTS.forEach(
                test -> helper.register(id(test.name()), test.body())));
    }

    /** And the instances, binding each function to a structure in a shared default environment. */
    private static void registerTests(RegisterGameTestsEvent event) {
        // One environment shared by every test, built from an empty array of definitions.
        Holder<TestEnvironmentDefinition<?>> environment =
                event.registerEnvironment(id("default"), new TestEnvironmentDefinition[0]);
        for (Test test : TESTS) {
            ResourceKey<Consumer<GameTestHelper>> function = ResourceKey.create(Registries.TEST_FUNCTION, id(test.name()));
            // The structure is looked up by the test's own structure name in the stackstorage
            // namespace. MAX_TICKS is the tick budget.
            TestData<Holder<TestEnvironmentDefinition<?>>> data =
                    new TestData<>(environment, id(test.structure()), MAX_TICKS, 0, true,
                            Rotation.NONE, false, 1, 1, true, 0);
            event.registerTest(id(test.name()), new FunctionGameTestInstance(function, data));
        }
    }

    private static Identifier id(String path) {
        // Every id lands in the stackstorage namespace, so structures like "open_room" and "empty"
        // have to exist there.
        return Identifier.fromNamespaceAndPath("stackstorage", path);
    }
}
