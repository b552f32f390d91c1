/*
 * Builds the mod's single SimpleChannel and registers every packet class on it under a fixed
 * numeric id with its encode, decode and handle methods. Clients and servers connect on this
 * channel only when their protocol strings match. register has to run before any of these packets
 * is sent or received.
 */
package com.soltera.perfectbodyscale.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PerfectBodyScaleNetwork {
    /**
     * Both acceptance checks compare against this same string. Changing it makes sides that hold a
     * different value refuse each other's channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The channel id is perfectbody_scale:main. The first lambda supplies the local version; the
     * two predicates accept a remote client or server only when its version string equals this
     * one.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("perfectbody_scale", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private PerfectBodyScaleNetwork() {
    }

    /**
     * Ids are passed explicitly rather than taken from call order, so the calls may appear in any
     * order, as 10 does before 8. Each id must stay unique and bound to the same class on both
     * sides, because the id is what identifies the message on the wire.
     */
    public static void register() {
        CHANNEL.registerMessage(0, OpenTraitsMenuPacket.class, OpenTraitsMenuPacket::encode, OpenTraitsMenuPacket::decode, OpenTraitsMenuPacket::handle);
        CHANNEL.registerMessage(1, SetPerfectBodyConfigPacket.class, SetPerfectBodyConfigPacket::encode, SetPerfectBodyConfigPacket::decode, SetPerfectBodyConfigPacket::handle);
        CHANNEL.registerMessage(2, SetSixEyesConfigPacket.class, SetSixEyesConfigPacket::encode, SetSixEyesConfigPacket::decode, SetSixEyesConfigPacket::handle);
        CHANNEL.registerMessage(3, SetFleshArmsConfigPacket.class, SetFleshArmsConfigPacket::encode, SetFleshArmsConfigPacket::decode, SetFleshArmsConfigPacket::handle);
        CHANNEL.registerMessage(4, SetSparksOfBlackConfigPacket.class, SetSparksOfBlackConfigPacket::encode, SetSparksOfBlackConfigPacket::decode, SetSparksOfBlackConfigPacket::handle);
        CHANNEL.registerMessage(6, SetBlackFlashConfigPacket.class, SetBlackFlashConfigPacket::encode, SetBlackFlashConfigPacket::decode, SetBlackFlashConfigPacket::handle);
        CHANNEL.registerMessage(7, SyncSixEyesModePacket.class, SyncSixEyesModePacket::encode, SyncSixEyesModePacket::decode, SyncSixEyesModePacket::handle);
        CHANNEL.registerMessage(10, SetDivergentFistConfigPacket.class, SetDivergentFistConfigPacket::encode, SetDivergentFistConfigPacket::decode, SetDivergentFistConfigPacket::handle);
        CHANNEL.registerMessage(8, SetFistParryActivePacket.class, SetFistParryActivePacket::encode,
                SetFistParryActivePacket::decode, SetFistParryActivePacket::handle);
        CHANNEL.registerMessage(9, SetBaseBonusesConfigPacket.class, SetBaseBonusesConfigPacket::encode, SetBaseBonusesConfigPacket::decode, SetBaseBonusesConfigPacket::handle);
    }
}
