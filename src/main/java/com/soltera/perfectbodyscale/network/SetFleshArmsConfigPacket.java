/*
 * Carries five flesh arms settings to the server: three damage bonuses, an armor bonus and a
 * minimum attack damage. encode and decode share one field order. handle, on the main thread,
 * ignores packets without a sender or failing m_20310_(2), then passes every value through
 * Mth.m_14045_ with its TraitsConfig bounds and stores it.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.NetworkEvent;

public class SetFleshArmsConfigPacket {
    private final int innateBonus;
    private final int meleeBonus;
    private final int weaponBonus;
    private final int armorBonus;
    private final int minAttackDamage;

    /**
     * The constructor order is the wire order, and decode fills it positionally.
     */
    public SetFleshArmsConfigPacket(int innateBonus, int meleeBonus, int weaponBonus,
                                    int armorBonus, int minAttackDamage) {
        this.innateBonus = innateBonus;
        this.meleeBonus = meleeBonus;
        this.weaponBonus = weaponBonus;
        this.armorBonus = armorBonus;
        this.minAttackDamage = minAttackDamage;
    }

    public static void encode(SetFleshArmsConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.innateBonus);
        buf.m_130130_(msg.meleeBonus);
        buf.m_130130_(msg.weaponBonus);
        buf.m_130130_(msg.armorBonus);
        buf.m_130130_(msg.minAttackDamage);
    }

    public static SetFleshArmsConfigPacket decode(FriendlyByteBuf buf) {
        // All five fields are ints, so a swap between them would not be caught by the compiler.
        return new SetFleshArmsConfigPacket(
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_()
        );
    }

    public static void handle(SetFleshArmsConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // None of the five settings is written when this check rejects the packet.
            if (sender == null || !sender.m_20310_(2)) {
                return;
            }
            // The three damage bonuses use the shared damage-bonus bounds, the same ones the base
            // and perfect body packets use.
            TraitsConfig.FLESH_ARMS_INNATE_BONUS.set(Mth.m_14045_(msg.innateBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.FLESH_ARMS_MELEE_BONUS.set(Mth.m_14045_(msg.meleeBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.FLESH_ARMS_WEAPON_BONUS.set(Mth.m_14045_(msg.weaponBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            // Armor bonus and minimum attack damage each have their own MIN and MAX instead of the
            // damage-bonus pair.
            TraitsConfig.FLESH_ARMS_ARMOR_BONUS.set(Mth.m_14045_(msg.armorBonus, TraitsConfig.ARMOR_BONUS_MIN, TraitsConfig.ARMOR_BONUS_MAX));
            TraitsConfig.FLESH_ARMS_MIN_ATTACK_DAMAGE.set(Mth.m_14045_(msg.minAttackDamage, TraitsConfig.MIN_ATTACK_DAMAGE_MIN, TraitsConfig.MIN_ATTACK_DAMAGE_MAX));
        });
        ctx.setPacketHandled(true);
    }
}
