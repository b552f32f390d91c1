// Stand-in for net.minecraftforge.network.PacketDistributor (Forge 47): picks the players a server packet goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server running, this target reaches no one, whereas Forge's ALL fails on the
        // missing server.
        return server == null ? List.of() : List.copyOf(server.m_6846_().m_11314_());
    });

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) {
        this.targets = targets;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> targets.apply(input));
    }

    public PacketTarget noArg() {
        return new PacketTarget(() -> targets.apply(() -> null));
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(Supplier<List<ServerPlayer>> players) {
            this.players = players;
        }

        /** The players this target reaches, resolved now. */
        public List<ServerPlayer> players() {
            return players.get();
        }
    }
}
