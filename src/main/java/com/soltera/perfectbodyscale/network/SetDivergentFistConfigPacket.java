/*
 * Carries the divergent fist proc cost and knockback to the server, where handle, on the main
 * thread, ignores packets without a sender or failing m_20310_(2). Each accepted value then passes
 * through Mth.m_14045_ with its own TraitsConfig bounds before being stored.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.NetworkEvent;

public class SetDivergentFistConfigPacket {
    private final int procCost;
    private final int knockback;

    public SetDivergentFistConfigPacket(int procCost, int knockback) {
        this.procCost = procCost;
        this.knockback = knockback;
    }

    public static void encode(SetDivergentFistConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.procCost);
        buf.m_130130_(msg.knockback);
    }

    public static SetDivergentFistConfigPacket decode(FriendlyByteBuf buf) {
        // Proc cost is read first and knockback second, matching encode.
        return new SetDivergentFistConfigPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(SetDivergentFistConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // Both settings stay unchanged when the check fails.
            if (sender == null || !sender.m_20310_(2)) {
                return;
            }
            // Each value has its own MIN and MAX pair, so the two are bounded independently.
            TraitsConfig.DIVERGENT_FIST_PROC_COST.set(Mth.m_14045_(msg.procCost, TraitsConfig.DIVERGENT_FIST_PROC_COST_MIN, TraitsConfig.DIVERGENT_FIST_PROC_COST_MAX));
            TraitsConfig.DIVERGENT_FIST_KNOCKBACK.set(Mth.m_14045_(msg.knockback, TraitsConfig.DIVERGENT_FIST_KNOCKBACK_MIN, TraitsConfig.DIVERGENT_FIST_KNOCKBACK_MAX));
        });
        ctx.setPacketHandled(true);
    }
}
