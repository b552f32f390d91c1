/*
 * Registers an operator-gated command tree when Forge fires RegisterCommandsEvent, with Balance
 * and each of its seven subcommands bound to one TraitsTarget. Every executing branch calls
 * openTraitsMenu, which reads the current TraitsConfig values plus one game rule into a
 * TraitsSnapshot and sends it, along with the chosen target, to the calling player over the mod's
 * network channel. No state is kept between calls, so each run reads the values in force at that
 * moment.
 */
package com.soltera.perfectbodyscale.command;

import com.soltera.perfectbodyscale.BlackFlashGameRules;
import com.soltera.perfectbodyscale.TraitsTarget;
import com.soltera.perfectbodyscale.client.TraitsSnapshot;
import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.OpenTraitsMenuPacket;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Without this annotation the static onRegisterCommands method is never subscribed and the command
 * does not exist.
 */
@Mod.EventBusSubscriber
public class TraitsCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The root literal has no executes, so typing it alone runs nothing. Balance alone opens
        // TraitsTarget.MENU, and ExtraBonus maps to BASE_BONUSES rather than a like-named
        // constant. The same requires check appears on both the root and Balance.
        event.getDispatcher().register(Commands.m_82127_("cursedfate")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("Balance")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> openTraitsMenu(context, TraitsTarget.MENU))
                        .then(Commands.m_82127_("PerfectBody")
                                .executes(context -> openTraitsMenu(context, TraitsTarget.PERFECT_BODY)))
                        .then(Commands.m_82127_("SixEyes")
                                .executes(context -> openTraitsMenu(context, TraitsTarget.SIX_EYES)))
                        .then(Commands.m_82127_("FleshArms")
                                .executes(context -> openTraitsMenu(context, TraitsTarget.FLESH_ARMS)))
                        .then(Commands.m_82127_("SparksOfBlack")
                                .executes(context -> openTraitsMenu(context, TraitsTarget.SPARKS_OF_BLACK)))
                        .then(Commands.m_82127_("BlackFlash")
                                .executes(context -> openTraitsMenu(context, TraitsTarget.BLACK_FLASH)))
                        .then(Commands.m_82127_("DivergentFist")
                                .executes(context -> openTraitsMenu(context, TraitsTarget.DIVERGENT_FIST)))
                        .then(Commands.m_82127_("ExtraBonus")
                                .executes(context -> openTraitsMenu(context, TraitsTarget.BASE_BONUSES))))
        );
    }

    /**
     * Returns 1 when a packet was sent and 0 otherwise, which Brigadier reports as the command's
     * result count.
     */
    private static int openTraitsMenu(CommandContext<CommandSourceStack> context, TraitsTarget target) {
        // Only a server player source passes this check. Console, command block or non-player
        // entity sources fall through to 0 without any message.
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            // Arguments are positional and must match the TraitsSnapshot constructor's order. Many
            // adjacent ints and booleans share types, so swapping two still compiles. The canon
            // Black Flash flag comes from the player's world game rules, not from TraitsConfig.
            TraitsSnapshot snapshot = new TraitsSnapshot(TraitsConfig.PERFECT_BODY_INNATE_BONUS.get(), TraitsConfig.PERFECT_BODY_MELEE_BONUS.get(), TraitsConfig.PERFECT_BODY_WEAPON_BONUS.get(), TraitsConfig.PERFECT_BODY_ENERGY_PERCENT.get(), TraitsConfig.PERFECT_BODY_SIZE_PERCENT.get(), TraitsConfig.SIX_EYES_INNATE_BONUS.get(), TraitsConfig.SIX_EYES_MELEE_BONUS.get(), TraitsConfig.SIX_EYES_WEAPON_BONUS.get(), TraitsConfig.SIX_EYES_COOLDOWN_REDUCTION_PERCENT.get(), TraitsConfig.SIX_EYES_CE_REGEN_PERCENT.get(), TraitsConfig.SIX_EYES_ENERGY_COST_REDUCTION_PERCENT.get(), TraitsConfig.SIX_EYES_ENERGY_COST_MODE.get(), TraitsConfig.FLESH_ARMS_INNATE_BONUS.get(), TraitsConfig.FLESH_ARMS_MELEE_BONUS.get(), TraitsConfig.FLESH_ARMS_WEAPON_BONUS.get(), TraitsConfig.FLESH_ARMS_ARMOR_BONUS.get(), TraitsConfig.FLESH_ARMS_MIN_ATTACK_DAMAGE.get(), TraitsConfig.SPARKS_OF_BLACK_INNATE_BONUS.get(), TraitsConfig.SPARKS_OF_BLACK_MELEE_BONUS.get(), TraitsConfig.SPARKS_OF_BLACK_WEAPON_BONUS.get(), TraitsConfig.SPARKS_OF_BLACK_SPECIAL_FLASH_DAMAGE.get(), TraitsConfig.SPARKS_OF_BLACK_FOCUS_GAIN_PERCENT.get(), TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_PERCENT.get(), TraitsConfig.BLACK_FLASH_SOUL_DAMAGE.get(), TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_SECONDS.get(), TraitsConfig.BLACK_FLASH_IGNORES_ARMOR.get(), TraitsConfig.BLACK_FLASH_EXPONENT_X100.get(), player.m_9236_().m_46469_().m_46207_(BlackFlashGameRules.DO_CANON_BLACK_FLASH), TraitsConfig.BASE_INNATE_BONUS.get(), TraitsConfig.BASE_MELEE_BONUS.get(), TraitsConfig.BASE_WEAPON_BONUS.get(), TraitsConfig.DIVERGENT_FIST_PROC_COST.get(), TraitsConfig.DIVERGENT_FIST_KNOCKBACK.get());
            // The packet is addressed only to the executing player; nobody else on the server
            // receives it.
            PerfectBodyScaleNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenTraitsMenuPacket(snapshot, target));
            return 1;
        }
        // Non-player sources end here, and nothing is sent.
        return 0;
    }
}
