/*
 * Carries a TraitsSnapshot of trait settings plus a TraitsTarget to a client, and opens the traits
 * screen there. encode writes the 33 snapshot values and then the target. decode reads them back
 * in exactly that order, so both methods must change together. handle queues the screen opening on
 * the main thread and runs it only on the client distribution.
 */
package com.soltera.perfectbodyscale.network;

import com.soltera.perfectbodyscale.TraitsTarget;
import com.soltera.perfectbodyscale.client.TraitsScreen;
import com.soltera.perfectbodyscale.client.TraitsSnapshot;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenTraitsMenuPacket {
    /**
     * Filled either by the sending side's constructor call or by decode on the receiving side;
     * handle reads it only after decode has built it.
     */
    private final TraitsSnapshot snapshot;
    private final TraitsTarget target;

    public OpenTraitsMenuPacket(TraitsSnapshot snapshot, TraitsTarget target) {
        this.snapshot = snapshot;
        this.target = target;
    }

    /**
     * The write order is the wire format. Every int here has a matching m_130242_ argument in
     * decode, and each writeBoolean has a matching readBoolean at the same position: the 12th,
     * 24th, 26th and 28th values.
     */
    public static void encode(OpenTraitsMenuPacket msg, FriendlyByteBuf buf) {
        TraitsSnapshot s = msg.snapshot;
        buf.m_130130_(s.perfectBodyInnate);
        buf.m_130130_(s.perfectBodyMelee);
        buf.m_130130_(s.perfectBodyWeapon);
        buf.m_130130_(s.perfectBodyEnergyPercent);
        buf.m_130130_(s.perfectBodySizePercent);
        buf.m_130130_(s.sixEyesInnate);
        buf.m_130130_(s.sixEyesMelee);
        buf.m_130130_(s.sixEyesWeapon);
        buf.m_130130_(s.sixEyesCooldownReductionPercent);
        buf.m_130130_(s.sixEyesCeRegenPercent);
        buf.m_130130_(s.sixEyesEnergyCostReductionPercent);
        buf.writeBoolean(s.sixEyesEnergyCostMode);
        buf.m_130130_(s.fleshArmsInnate);
        buf.m_130130_(s.fleshArmsMelee);
        buf.m_130130_(s.fleshArmsWeapon);
        buf.m_130130_(s.fleshArmsArmorBonus);
        buf.m_130130_(s.fleshArmsMinAttackDamage);
        buf.m_130130_(s.sparksOfBlackInnate);
        buf.m_130130_(s.sparksOfBlackMelee);
        buf.m_130130_(s.sparksOfBlackWeapon);
        buf.m_130130_(s.sparksOfBlackSpecialFlashDamage);
        buf.m_130130_(s.sparksOfBlackFocusGainPercent);
        buf.m_130130_(s.blackFlashDamageBonusPercent);
        buf.writeBoolean(s.blackFlashSoulDamage);
        buf.m_130130_(s.blackFlashSoulDamageDurationSeconds);
        buf.writeBoolean(s.blackFlashIgnoresArmor);
        buf.m_130130_(s.blackFlashExponentX100);
        buf.writeBoolean(s.blackFlashCanonMode);
        buf.m_130130_(s.baseInnateBonus);
        buf.m_130130_(s.baseMeleeBonus);
        buf.m_130130_(s.baseWeaponBonus);
        buf.m_130130_(s.divergentFistProcCost);
        buf.m_130130_(s.divergentFistKnockback);
        // The target goes after all snapshot values, so decode must finish the whole snapshot
        // before reading it.
        buf.m_130068_(msg.target);
    }

    public static OpenTraitsMenuPacket decode(FriendlyByteBuf buf) {
        // This relies on Java evaluating constructor arguments left to right. Each read takes the
        // next value from the buffer in encode's order. Swapping two arguments of the same type
        // silently mixes up settings, and moving a boolean shifts every later value.
        TraitsSnapshot snapshot = new TraitsSnapshot(
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.readBoolean(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.readBoolean(),
                buf.m_130242_(),
                buf.readBoolean(),
                buf.m_130242_(),
                buf.readBoolean(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.m_130242_()
        );
        // Read last, after the snapshot, because encode wrote it last.
        TraitsTarget target = buf.m_130066_(TraitsTarget.class);
        return new OpenTraitsMenuPacket(snapshot, target);
    }

    public static void handle(OpenTraitsMenuPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork defers the work from the network thread to the main thread. The double
        // supplier lets DistExecutor avoid touching the client-only Minecraft and TraitsScreen
        // classes unless running on Dist.CLIENT. The screen built by TraitsScreen.openTarget is
        // passed to m_91152_.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                Minecraft.m_91087_().m_91152_(TraitsScreen.openTarget(msg.snapshot, msg.target))));
        // The packet is marked handled at once, even though the queued work has not run yet.
        ctx.setPacketHandled(true);
    }
}
