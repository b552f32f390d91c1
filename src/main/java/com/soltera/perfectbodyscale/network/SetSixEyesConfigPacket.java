/*
 * Carries seven Six Eyes trait settings from a client to the server, writes them into TraitsConfig
 * there, and then broadcasts the chosen energy-cost mode to every connected player. encode and
 * decode must stay in step: six ints go out through m_130130_ and come back through m_130242_,
 * followed by one boolean. handle defers its work to the server thread, drops the request when
 * there is no sending player or sender.m_20310_(2) is false, and passes each int through
 * Mth.m_14045_ with the matching MIN and MAX bounds from TraitsConfig before storing it.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SetSixEyesConfigPacket {
    private final int innateBonus;
    private final int meleeBonus;
    private final int weaponBonus;
    private final int cooldownReductionPercent;
    private final int ceRegenPercent;
    private final int energyCostReductionPercent;
    /**
     * The only setting stored with no bounds applied, and the only one that is also echoed to
     * clients in a SyncSixEyesModePacket.
     */
    private final boolean energyCostMode;

    public SetSixEyesConfigPacket(int innateBonus, int meleeBonus, int weaponBonus, int cooldownReductionPercent, int ceRegenPercent, int energyCostReductionPercent, boolean energyCostMode) {
        this.innateBonus = innateBonus;
        this.meleeBonus = meleeBonus;
        this.weaponBonus = weaponBonus;
        this.cooldownReductionPercent = cooldownReductionPercent;
        this.ceRegenPercent = ceRegenPercent;
        this.energyCostReductionPercent = energyCostReductionPercent;
        this.energyCostMode = energyCostMode;
    }

    public static void encode(SetSixEyesConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.innateBonus);
        buf.m_130130_(msg.meleeBonus);
        buf.m_130130_(msg.weaponBonus);
        buf.m_130130_(msg.cooldownReductionPercent);
        buf.m_130130_(msg.ceRegenPercent);
        buf.m_130130_(msg.energyCostReductionPercent);
        buf.writeBoolean(msg.energyCostMode);
    }

    public static SetSixEyesConfigPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the six reads fill innateBonus through
        // energyCostReductionPercent in the order encode wrote them; reordering either side shifts
        // every value into the wrong field.
        return new SetSixEyesConfigPacket(buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(SetSixEyesConfigPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Queued so the config writes and the broadcast run on the main server thread rather than
        // the network thread that received the packet.
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null || !sender.m_20310_(2)) {
                return;
            }
            TraitsConfig.SIX_EYES_INNATE_BONUS.set(Mth.m_14045_(msg.innateBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.SIX_EYES_MELEE_BONUS.set(Mth.m_14045_(msg.meleeBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.SIX_EYES_WEAPON_BONUS.set(Mth.m_14045_(msg.weaponBonus, TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX));
            TraitsConfig.SIX_EYES_COOLDOWN_REDUCTION_PERCENT.set(Mth.m_14045_(msg.cooldownReductionPercent, TraitsConfig.COOLDOWN_REDUCTION_MIN, TraitsConfig.COOLDOWN_REDUCTION_MAX));
            TraitsConfig.SIX_EYES_CE_REGEN_PERCENT.set(Mth.m_14045_(msg.ceRegenPercent, TraitsConfig.CE_REGEN_PERCENT_MIN, TraitsConfig.CE_REGEN_PERCENT_MAX));
            TraitsConfig.SIX_EYES_ENERGY_COST_REDUCTION_PERCENT.set(Mth.m_14045_(msg.energyCostReductionPercent, TraitsConfig.ENERGY_COST_REDUCTION_MIN, TraitsConfig.ENERGY_COST_REDUCTION_MAX));
            // After the config holds the new mode, the same boolean goes out with
            // PacketDistributor.ALL so each client's copy matches the server's.
            TraitsConfig.SIX_EYES_ENERGY_COST_MODE.set(msg.energyCostMode);
            PerfectBodyScaleNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new SyncSixEyesModePacket(msg.energyCostMode));
        });
        // Marked handled straight away; the queued lambda may not have run yet at this point.
        ctx.setPacketHandled(true);
    }
}
