// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Forge 47): indexed messages, really encoded to a FriendlyByteBuf and decoded on the other side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    /** One packet sent, with the message as decoded on arrival. */
    public record SentPacket(NetworkDirection direction, int index, Class<?> type, Object message, ServerPlayer player, int bytes, boolean handled) {}

    private final ResourceLocation name;
    private final boolean versionAccepted;
    private final Map<Integer, Codec<?>> byIndex = new TreeMap<>();
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final List<SentPacket> sentLog = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, boolean versionAccepted) {
        this.name = name;
        this.versionAccepted = versionAccepted;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Discriminator " + index + " out of range 0..255");
        if (byIndex.containsKey(index) || byType.containsKey(messageType))
            throw new IllegalArgumentException("Duplicate message registration on " + name + ": " + index + " " + messageType.getName());
        Codec<M> codec = new Codec<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, codec);
        byType.put(messageType, codec);
    }

    /** Host: registered discriminators and their message classes, in id order. */
    public Map<Integer, Class<?>> messages() {
        Map<Integer, Class<?>> out = new TreeMap<>();
        byIndex.forEach((i, c) -> out.put(i, c.type()));
        return out;
    }

    /** Host: every packet sent on this channel, oldest first (tests may clear it). */
    public List<SentPacket> sentLog() {
        return sentLog;
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        byte[] wire = encode(message);
        ServerPlayer local = host.Host.localPlayer();
        for (ServerPlayer player : target.players()) {
            // Only the host's own player has a client: packets to others are decoded, not handled.
            boolean toLocalClient = local != null ? player == local : host.Host.CONSOLE_PLAYER.equals(player.m_7755_().getString());
            deliver(NetworkDirection.PLAY_TO_CLIENT, wire, player, toLocalClient, null);
        }
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = host.Host.localPlayer();
        if (sender == null) throw new IllegalStateException("sendToServer without a connected local player");
        deliver(NetworkDirection.PLAY_TO_SERVER, encode(message), sender, true, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        // Forge checks protocol versions when a player connects and rejects a mismatch then, but
        // this stub lets the channel be made and throws on every send instead.
        if (!versionAccepted) throw new IllegalStateException("Channel " + name + " refused: network protocol version not accepted");
        Codec<M> codec = (Codec<M>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message type " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        buf.release();
        return bytes;
    }

    // Decodes a copy of the wire bytes on the receiving side and, if that side is simulated here, runs the handler.
    @SuppressWarnings("unchecked")
    private void deliver(NetworkDirection direction, byte[] wire, ServerPlayer player, boolean run, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(wire));
        int index = buf.readUnsignedByte();
        Codec<Object> codec = (Codec<Object>) byIndex.get(index);
        if (codec == null) throw new IllegalStateException("Received invalid discriminator byte " + index + " on channel " + name);
        Object message = codec.decoder().apply(buf);
        sentLog.add(new SentPacket(direction, index, codec.type(), message, player, wire.length, run));
        // The handler runs at once, inside send or sendToServer on the caller's thread, whereas
        // Forge runs it later on the receiving side's network thread.
        if (run) {
            NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
            codec.handler().accept(message, () -> context);
        }
    }
}
