// Stand-in for the game's list of connected players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return Collections.unmodifiableList(players); }

    /** Joins a player: listed here and in its level's players(). */
    public void addPlayer(ServerPlayer player) {
        if (players.contains(player)) return;
        players.add(player);
        player.level().addPlayer(player);
    }

    /** Closes its menu and removes it from this list and its level. */
    public void removePlayer(ServerPlayer player) {
        player.closeContainer();
        players.remove(player);
        player.level().removePlayer(player);
    }
}
