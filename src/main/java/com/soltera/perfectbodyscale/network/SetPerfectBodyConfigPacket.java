/*
 * Carries five perfect body settings to the server: three damage bonuses, an energy percent and a
 * size percent. encode and decode keep one field order. handle, on the main thread, ignores
 * packets without a sender or failing m_20310_(2). It then bounds each value with Mth.m_14045_ and
 * TraitsConfig limits before storing it.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.NetworkEvent;

public class SetPerfectBodyConfigPacket {
    private final int innateBonus;
    private final int meleeBonus;
    private final int weaponBonus;
    private final int energyPercent;
    private final int sizePercent;

    /**
     * Argument order here defines both the wire order in encode and the positional reads in
     * decode.
     */
    public SetPerfectBodyConfigPacket(int innateBonus, int meleeBonus, int weaponBonus, int energyPercent, int sizePercent) {
        this.innateBonus = innateBonus;
        this.meleeBonus = meleeBonus;
        this.weaponBonus = weaponBonus;
        this.energyPercent = energyPercent;
        this.sizePercent = sizePercent;
    }

    public static void encode(SetPerfectBodyConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.innateBonus);
        buf.m_130130_(msg.meleeBonus);
        buf.m_130130_(msg.weaponBonus);
        buf.m_130130_(msg.energyPercent);
        buf.m_130130_(msg.sizePercent);
    }

    public static SetPerfectBodyConfigPacket decode(FriendlyByteBuf buf) {
        // Five consecutive int reads map positionally onto innate, melee, weapon, energy and size.
        return new SetPerfectBodyConfigPacket(
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_()
        );
    }

    public static void handle(SetPerfectBodyConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // Packets failing either condition leave every perfect body setting as it was.
            if (sender == null || !sender.m_20310_(2)) {
                return;
            }
            // Innate, melee and weapon share DAMAGE_BONUS_MIN and DAMAGE_BONUS_MAX.
            TraitsConfig.PERFECT_BODY_INNATE_BONUS.set(Mth.m_14045_(msg.innateBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.PERFECT_BODY_MELEE_BONUS.set(Mth.m_14045_(msg.meleeBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.PERFECT_BODY_WEAPON_BONUS.set(Mth.m_14045_(msg.weaponBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            // Energy and size percents each use their own bounds, so their ranges can differ from
            // the damage bonuses.
            TraitsConfig.PERFECT_BODY_ENERGY_PERCENT.set(Mth.m_14045_(msg.energyPercent, TraitsConfig.ENERGY_PERCENT_MIN, TraitsConfig.ENERGY_PERCENT_MAX));
            TraitsConfig.PERFECT_BODY_SIZE_PERCENT.set(Mth.m_14045_(msg.sizePercent, TraitsConfig.SIZE_PERCENT_MIN, TraitsConfig.SIZE_PERCENT_MAX));
        });
        // Marked handled outside the queued work, so this happens whether or not the sender check
        // later passes.
        ctx.setPacketHandled(true);
    }
}
