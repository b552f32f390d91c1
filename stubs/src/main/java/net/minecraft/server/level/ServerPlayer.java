// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1): a server player with permission level, game mode, advancements and received messages; its effects reach the host's client player.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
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

    public boolean m_143403_(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }

    @Override
    public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    @Override
    public void m_213846_(Component message) { messages.add(message); }

    /** onEffectAdded / onEffectRemoved: the effect packets of the connection, applied to the host's own client player. */
    @Override
    protected void m_142540_(MobEffectInstance instance, Entity source) {
        LivingEntity client = clientPlayer();
        if (client != null) client.m_7292_(new MobEffectInstance(instance.m_19544_(), instance.m_19557_(), instance.m_19564_(), instance.m_19571_(), instance.m_19572_()));
    }

    @Override
    protected void m_7285_(MobEffectInstance instance) {
        LivingEntity client = clientPlayer();
        if (client != null) client.m_21195_(instance.m_19544_());
    }

    private LivingEntity clientPlayer() {
        Player client = this == host.Host.localPlayer() ? net.minecraft.client.Minecraft.m_91087_().f_91074_ : null;
        return client != null && client.m_20148_().equals(m_20148_()) ? client : null;
    }
}
