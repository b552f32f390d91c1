/*
 * Carries three base bonus ints to the server and stores them in TraitsConfig. encode and decode
 * use the same field order. handle runs on the main thread, ignores packets without a sender or
 * from senders failing m_20310_(2), and bounds each value with DAMAGE_BONUS_MIN and
 * DAMAGE_BONUS_MAX before setting it.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.NetworkEvent;

public class SetBaseBonusesConfigPacket {
    private final int innateBonus;
    private final int meleeBonus;
    private final int weaponBonus;

    public SetBaseBonusesConfigPacket(int innateBonus, int meleeBonus, int weaponBonus) {
        this.innateBonus = innateBonus;
        this.meleeBonus = meleeBonus;
        this.weaponBonus = weaponBonus;
    }

    public static void encode(SetBaseBonusesConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.innateBonus);
        buf.m_130130_(msg.meleeBonus);
        buf.m_130130_(msg.weaponBonus);
    }

    public static SetBaseBonusesConfigPacket decode(FriendlyByteBuf buf) {
        // Argument order must stay innate, melee, weapon to match encode.
        return new SetBaseBonusesConfigPacket(buf.m_130242_(), buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(SetBaseBonusesConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // getSender() is null when the packet did not come from a player to the server.
            // Rejected packets get no reply and change nothing.
            if (sender == null || !sender.m_20310_(2)) {
                return;
            }
            // All three base bonuses share the same damage-bonus MIN and MAX passed to
            // Mth.m_14045_.
            TraitsConfig.BASE_INNATE_BONUS.set(Mth.m_14045_(msg.innateBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.BASE_MELEE_BONUS.set(Mth.m_14045_(msg.meleeBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.BASE_WEAPON_BONUS.set(Mth.m_14045_(msg.weaponBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
        });
        ctx.setPacketHandled(true);
    }
}
