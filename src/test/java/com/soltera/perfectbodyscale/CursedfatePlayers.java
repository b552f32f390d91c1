/*
 * Calls Host.start, then adds a player whose name carries a running count. Each player is placed
 * 50 blocks further along x from (5000, 64, 5000), so players stay apart. vars returns an entity's
 * cursedfate PlayerVariables capability, or null when the entity has none.
 */
package com.soltera.perfectbodyscale;

import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import host.Host;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Fresh players, each alone at its own spot, and their cursedfate variables. */
public final class CursedfatePlayers {
    private static int count;

    public static ServerPlayer spawn(String name) {
        Host.start();
        ServerPlayer p = Host.addPlayer(name + ++count, 0);
        p.m_6034_(5000 + 50 * count, 64, 5000);
        return p;
    }

    public static PlayerVariables vars(Entity e) {
        return e.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }
}
