// Stand-in for net.minecraft.server.MinecraftServer (Minecraft 1.20.1 / Forge 47): the integrated server: levels, players, commands, advancements, start and tick with their Forge events.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private ServerAdvancementManager advancements;

    private final Path gameDir;

    public MinecraftServer(Path gameDir) {
        this.gameDir = gameDir;
        addLevel(Level.f_46428_);
    }

    public ServerLevel addLevel(ResourceKey<Level> dimension) {
        return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key));
    }

    /** Unloads a level: LevelEvent.Unload, then it is gone. */
    public void unloadLevel(ServerLevel level) {
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        levels.remove(level.m_46472_());
    }

    public Path worldDir() {
        // The world folder is fixed at saves/world under the game directory here, whereas the real
        // server takes it from the storage of the save being played.
        return gameDir.resolve("saves").resolve("world");
    }

    /** Forge's start order: server configs, ServerAboutToStartEvent, commands, ServerStartingEvent. */
    public void start() {
        ServerLifecycleHooks.setCurrentServer(this);
        ModLoadingContext.loadServerConfigs(worldDir());
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    /** Logs every player out, unloads the levels and server configs, clears the current server. */
    public void stop() {
        for (ServerPlayer p : new ArrayList<>(playerList.m_11314_())) playerList.m_11286_(p);
        for (ServerLevel level : new ArrayList<>(levels.values())) unloadLevel(level);
        ModLoadingContext.unloadServerConfigs();
        ServerLifecycleHooks.setCurrentServer(null);
    }

    /** A new player in the overworld; the first one is the single-player owner (operator level 4). */
    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), name);
        if (playerList.m_11314_().isEmpty()) player.setPermissionLevel(4);
        playerList.placeNewPlayer(player);
        return player;
    }

    public void removePlayer(ServerPlayer player) { playerList.m_11286_(player); }

    /** One server tick: ServerTickEvent START, each level (LevelTickEvent START, tick, END), ServerTickEvent END. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        // Every level tick gets a supplier that always answers true, so no level tick is ever cut
        // short, unlike the real server, which passes its remaining tick time.
        BooleanSupplier hasTime = () -> true;
        for (ServerLevel level : new ArrayList<>(levels.values())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.m_8793_(hasTime);
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public PlayerList m_6846_() { return playerList; }
    public Commands m_129892_() { return commands; }
    public ServerAdvancementManager m_129889_() {
        if (advancements == null) advancements = new ServerAdvancementManager();
        return advancements;
    }
}
