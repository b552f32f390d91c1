// Stand-in for cursedfate.init.CursedfateModMobEffects (cursedfate 1.20.1, MCreator): the mob effects cursedfate registers.
package cursedfate.init;

import cursedfate.procedures.BlackFlashOnEffectActiveTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "cursedfate");
	public static final RegistryObject<MobEffect> IN_VEIL = REGISTRY.register("in_veil", () -> new MobEffect() {});
	public static final RegistryObject<MobEffect> SOUL_DAMAGED = REGISTRY.register("soul_damaged", () -> new MobEffect() {});
	public static final RegistryObject<MobEffect> UNLIMITED_VOID_EFFECT = REGISTRY.register("unlimited_void_effect", () -> new MobEffect() {});
	public static final RegistryObject<MobEffect> MOVEMENT_STUN = REGISTRY.register("movement_stun", () -> new MobEffect() {});
	public static final RegistryObject<MobEffect> SHAKE = REGISTRY.register("shake", () -> new MobEffect() {});
	public static final RegistryObject<MobEffect> ABILITY_DAMAGE_INCREASE = REGISTRY.register("ability_damage_increase", () -> new MobEffect() {});
	public static final RegistryObject<MobEffect> PARRY = REGISTRY.register("parry", () -> new MobEffect() {});
	/** Active on a Black Flash marker: each tick it throws sparks at nearby markers. */
	public static final RegistryObject<MobEffect> BLACK_FLASH = REGISTRY.register("black_flash", () -> new MobEffect() {
		public void m_6742_(LivingEntity entity, int amplifier) {
			BlackFlashOnEffectActiveTickProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		}

		public boolean m_6584_(int duration, int amplifier) {
			return true;
		}
	});
}
