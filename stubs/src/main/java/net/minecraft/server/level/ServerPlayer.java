// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1): a connection-free server player with permission level, game mode, advancements and received messages.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    /** Operator permission level (0-4). */
    public int permissionLevel;
    private GameType gameMode = GameType.SURVIVAL;
    /** System messages sent to this player (command feedback). */
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    public void setPermissionLevel(int level) { permissionLevel = level; }

    @Override
    public int m_8088_() { return permissionLevel; }

    public PlayerAdvancements m_8960_() { return advancements; }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public boolean m_143403_(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }

    @Override
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    @Override
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }

    @Override
    public void m_213846_(Component message) { messages.add(message); }
}
