/*
 * Sends a single flag that handle writes into FistParryClientState on the client. The write
 * happens on the main thread and only when running on Dist.CLIENT. Nothing checks a sender, since
 * the target is client-side state.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.client.FistParryClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SetFistParryActivePacket {
    private final boolean active;

    public SetFistParryActivePacket(boolean active) {
        this.active = active;
    }

    public static void encode(SetFistParryActivePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.active);
    }

    public static SetFistParryActivePacket decode(FriendlyByteBuf buf) {
        return new SetFistParryActivePacket(buf.readBoolean());
    }

    public static void handle(SetFistParryActivePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The nested supplier keeps FistParryClientState from being touched outside Dist.CLIENT.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            FistParryClientState.set(msg.active);
        }));
        ctx.setPacketHandled(true);
    }
}
