/*
 * Sent by the server after the Six Eyes settings change, it carries the energy-cost mode as one
 * boolean and stores it in SixEyesModeClientState on the receiving client.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.client.SixEyesModeClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncSixEyesModePacket {
    private final boolean energyCostMode;

    public SyncSixEyesModePacket(boolean energyCostMode) {
        this.energyCostMode = energyCostMode;
    }

    public static void encode(SyncSixEyesModePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.energyCostMode);
    }

    public static SyncSixEyesModePacket decode(FriendlyByteBuf buf) {
        return new SyncSixEyesModePacket(buf.readBoolean());
    }

    public static void handle(SyncSixEyesModePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // unsafeRunWhenOn runs the inner supplier only on the client side, so
        // SixEyesModeClientState is never reached on a dedicated server.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SixEyesModeClientState.set(msg.energyCostMode)));
        ctx.setPacketHandled(true);
    }
}
