// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft 1.20.1): the vanilla sounds the mod plays, registered at bootstrap.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    /** GENERIC_EXTINGUISH_FIRE */
    public static final SoundEvent f_11914_ = register("block.fire.extinguish");

    private SoundEvents() {}

    private static SoundEvent register(String name) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(name));
        ForgeRegistries.SOUND_EVENTS.register(name, sound);
        return sound;
    }
}
