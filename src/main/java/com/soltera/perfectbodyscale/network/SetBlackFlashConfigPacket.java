/*
 * Carries black flash settings to the server: a damage percent, two flags, a soul damage duration
 * and an exponent. handle drops packets lacking a sender or failing m_20310_(2). It rounds the
 * percent and the exponent to their step constants before bounding them, bounds the duration
 * without rounding, and stores the flags as received.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.NetworkEvent;

public class SetBlackFlashConfigPacket {
    private final int damageBonusPercent;
    private final boolean soulDamage;
    private final int soulDamageDurationSeconds;
    private final boolean ignoresArmor;
    private final int exponentX100;

    public SetBlackFlashConfigPacket(int damageBonusPercent, boolean soulDamage, int soulDamageDurationSeconds,
                                     boolean ignoresArmor, int exponentX100) {
        this.damageBonusPercent = damageBonusPercent;
        this.soulDamage = soulDamage;
        this.soulDamageDurationSeconds = soulDamageDurationSeconds;
        this.ignoresArmor = ignoresArmor;
        this.exponentX100 = exponentX100;
    }

    public static void encode(SetBlackFlashConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.damageBonusPercent);
        buf.writeBoolean(msg.soulDamage);
        buf.m_130130_(msg.soulDamageDurationSeconds);
        buf.writeBoolean(msg.ignoresArmor);
        buf.m_130130_(msg.exponentX100);
    }

    /**
     * Read order int, boolean, int, boolean, int must mirror encode exactly.
     */
    public static SetBlackFlashConfigPacket decode(FriendlyByteBuf buf) {
        return new SetBlackFlashConfigPacket(
                buf.m_130242_(),
                buf.readBoolean(),
                buf.m_130242_(),
                buf.readBoolean(),
                buf.m_130242_()
        );
    }

    public static void handle(SetBlackFlashConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null || !sender.m_20310_(2)) {
                return;
            }
            // Snap to the nearest multiple of 5 before clamping
            int snappedPercent = Math.round((float) msg.damageBonusPercent / TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_STEP)
                    * TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_STEP;
            // The rounded value, not the raw one, goes through Mth.m_14045_ with the black flash
            // percent MIN and MAX.
            TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_PERCENT.set(Mth.m_14045_(snappedPercent, TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_MIN, TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_MAX));
            // Booleans have no range, so they are stored as sent.
            TraitsConfig.BLACK_FLASH_SOUL_DAMAGE.set(msg.soulDamage);
            // Duration is bounded by its own MIN and MAX, and it is not rounded to a step.
            TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_SECONDS.set(Mth.m_14045_(msg.soulDamageDurationSeconds, TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_MIN, TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_MAX));
            TraitsConfig.BLACK_FLASH_IGNORES_ARMOR.set(msg.ignoresArmor);
            // The float cast keeps the fraction so Math.round picks the nearest step. With a step
            // of 25, 160 gives 6.4, which rounds to 6 and stores 150, while 190 gives 7.6, which
            // rounds to 8 and stores 200. Plain int division would truncate 190 to 7 and give 175.
            // Exact halves round upward, so 12.5 becomes 13.
            int snappedExponent = Math.round((float) msg.exponentX100 / TraitsConfig.BLACK_FLASH_EXPONENT_STEP)
                    * TraitsConfig.BLACK_FLASH_EXPONENT_STEP;
            TraitsConfig.BLACK_FLASH_EXPONENT_X100.set(Mth.m_14045_(snappedExponent, TraitsConfig.BLACK_FLASH_EXPONENT_MIN, TraitsConfig.BLACK_FLASH_EXPONENT_MAX));
        });
        ctx.setPacketHandled(true);
    }
}
