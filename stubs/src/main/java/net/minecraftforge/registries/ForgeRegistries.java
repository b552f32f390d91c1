// Stand-in for net.minecraftforge.registries.ForgeRegistries (Forge 47): the game registries the mod and host use.
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    /**
     * Forge's ForgeRegistries holds many more registries, such as blocks, but this stub has only
     * these three.
     */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.f_256913_, "net.minecraft.world.item.Items");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(Registries.f_256840_, "net.minecraft.sounds.SoundEvents");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(Registries.f_256929_, "net.minecraft.world.effect.MobEffects");

    private ForgeRegistries() {}
}
