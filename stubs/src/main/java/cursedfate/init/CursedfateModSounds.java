// Stand-in for cursedfate.init.CursedfateModSounds (cursedfate 1.20.1, MCreator): the sounds the Black Flash plays.
package cursedfate.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "cursedfate");
	public static final RegistryObject<SoundEvent> BLACKFLASH = sound("blackflash");
	public static final RegistryObject<SoundEvent> YUTABLACKFLASH = sound("yutablackflash");
	public static final RegistryObject<SoundEvent> DASH1 = sound("dash1");
	public static final RegistryObject<SoundEvent> CLOTH2 = sound("cloth2");

	private static RegistryObject<SoundEvent> sound(String name) {
		return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("cursedfate", name)));
	}
}
