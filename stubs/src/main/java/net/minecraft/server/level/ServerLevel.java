// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.20.1): a server-side level; ticks time and entities, keeps its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    public Entity m_8791_(UUID id) { return entitiesByUuid.get(id); }

    /** tick: game and day time advance, then every entity ticks. */
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        // Always advances; vanilla checks the doDaylightCycle rule first.
        dayTime++;
        tickEntities();
    }
}
