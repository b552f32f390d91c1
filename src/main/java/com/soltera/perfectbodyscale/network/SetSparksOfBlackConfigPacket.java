/*
 * Carries five Sparks of Black trait settings from a client to the server and writes them into
 * TraitsConfig. encode writes the five ints through m_130130_ and decode reads them back through
 * m_130242_ in the same order, relying on left-to-right argument evaluation to rebuild the fields.
 * handle queues the update on the server thread, returns without change when there is no sender or
 * sender.m_20310_(2) is false, and runs each value through Mth.m_14045_ with its TraitsConfig MIN
 * and MAX bounds before calling set.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.NetworkEvent;

public class SetSparksOfBlackConfigPacket {
    private final int innateBonus;
    private final int meleeBonus;
    private final int weaponBonus;
    private final int specialFlashDamage;
    private final int focusGainPercent;

    public SetSparksOfBlackConfigPacket(int innateBonus, int meleeBonus, int weaponBonus, int specialFlashDamage, int focusGainPercent) {
        this.innateBonus = innateBonus;
        this.meleeBonus = meleeBonus;
        this.weaponBonus = weaponBonus;
        this.specialFlashDamage = specialFlashDamage;
        this.focusGainPercent = focusGainPercent;
    }

    public static void encode(SetSparksOfBlackConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.innateBonus);
        buf.m_130130_(msg.meleeBonus);
        buf.m_130130_(msg.weaponBonus);
        buf.m_130130_(msg.specialFlashDamage);
        buf.m_130130_(msg.focusGainPercent);
    }

    public static SetSparksOfBlackConfigPacket decode(FriendlyByteBuf buf) {
        return new SetSparksOfBlackConfigPacket(buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(SetSparksOfBlackConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null || !sender.m_20310_(2)) {
                return;
            }
            // The three damage bonuses share DAMAGE_BONUS_MIN and DAMAGE_BONUS_MAX, the same
            // bounds the Six Eyes packet uses; flash damage and focus gain each have their own
            // pair.
            TraitsConfig.SPARKS_OF_BLACK_INNATE_BONUS.set(Mth.m_14045_(msg.innateBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.SPARKS_OF_BLACK_MELEE_BONUS.set(Mth.m_14045_(msg.meleeBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.SPARKS_OF_BLACK_WEAPON_BONUS.set(Mth.m_14045_(msg.weaponBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.SPARKS_OF_BLACK_SPECIAL_FLASH_DAMAGE.set(Mth.m_14045_(msg.specialFlashDamage, TraitsConfig.SPECIAL_FLASH_DAMAGE_MIN, TraitsConfig.SPECIAL_FLASH_DAMAGE_MAX));
            TraitsConfig.SPARKS_OF_BLACK_FOCUS_GAIN_PERCENT.set(Mth.m_14045_(msg.focusGainPercent, TraitsConfig.FOCUS_GAIN_PERCENT_MIN, TraitsConfig.FOCUS_GAIN_PERCENT_MAX));
        });
        ctx.setPacketHandled(true);
    }
}
