// Stand-in for cursedfate.procedures.WeaponAbilitiesProcedure (cursedfate 1.20.1): the weapon abilities, Parry included.
package cursedfate.procedures;

import cursedfate.CursedfateMod;
import cursedfate.init.CursedfateModMobEffects;
import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class WeaponAbilitiesProcedure {
	private static final ResourceKey<DamageType> NORMAL_DAMAGE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("cursedfate", "normal_damage"));

	/** By AbilityToCast: 24 Parry, 25 Cleave, 26 Flurry, 27 Rising Strike; each then goes on cooldown. */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null)
			return;
		DamageSource source = new DamageSource(entity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(NORMAL_DAMAGE), entity);
		float damage = (float) Math.max(1, pv.WeaponDamageBoost);
		Runnable[] flurryTrail = {
				() -> trail(world, entity, 0),
				() -> trail(world, entity, 1),
				() -> trail(world, entity, 2),
				() -> trail(world, entity, 3),
				() -> trail(world, entity, 4),
				() -> trail(world, entity, 5),
				() -> trail(world, entity, 6),
				() -> trail(world, entity, 7),
				() -> trail(world, entity, 8),
				() -> trail(world, entity, 9),
				() -> trail(world, entity, 10),
				() -> trail(world, entity, 11),
				() -> trail(world, entity, 12),
				() -> trail(world, entity, 13),
				() -> trail(world, entity, 14),
				() -> trail(world, entity, 15),
				() -> trail(world, entity, 16),
				() -> trail(world, entity, 17) };
		Runnable[] flurryCuts = { () -> {
				for (Entity e : targets(entity))
					e.m_6469_(source, damage / 2);
			}, () -> {
				for (Entity e : targets(entity))
					e.m_6469_(source, damage / 2);
			}, () -> {
				for (Entity e : targets(entity))
					e.m_6469_(source, damage / 2);
			} };
		Runnable[] risingTrail = {
				() -> trail(world, entity, 0),
				() -> trail(world, entity, 1),
				() -> trail(world, entity, 2),
				() -> trail(world, entity, 3),
				() -> trail(world, entity, 4),
				() -> trail(world, entity, 5) };
		Runnable risingFinisher = () -> {
				for (Entity e : targets(entity))
					e.m_6469_(source, damage * 1.5F);
			};
		double ability = pv.AbilityToCast;
		if (ability == 24) {
			living.m_7292_(new MobEffectInstance(CursedfateModMobEffects.PARRY.get(), 40, 0, false, false));
			for (Entity e : targets(entity))
				e.m_6469_(source, damage / 2);
			AbilityCooldownSetProcedure.execute(world, entity, 10);
		} else if (ability == 25) {
			for (Entity e : targets(entity))
				e.m_6469_(source, damage);
			AbilityCooldownSetProcedure.execute(world, entity, 5);
		} else if (ability == 26) {
			for (int frame = 0; frame < flurryTrail.length; frame++)
				CursedfateMod.queueServerWork(1 + frame / 3, flurryTrail[frame]);
			for (int cut = 0; cut < flurryCuts.length; cut++)
				CursedfateMod.queueServerWork(2 + 2 * cut, flurryCuts[cut]);
			AbilityCooldownSetProcedure.execute(world, entity, 8);
		} else if (ability == 27) {
			for (int frame = 0; frame < risingTrail.length; frame++)
				CursedfateMod.queueServerWork(1 + frame, risingTrail[frame]);
			CursedfateMod.queueServerWork(8, risingFinisher);
			AbilityCooldownSetProcedure.execute(world, entity, 12);
		}
	}

	/** Living entities within 3 blocks of the caster. */
	private static List<Entity> targets(Entity entity) {
		return entity.m_9236_().m_6249_(entity, entity.m_20191_().m_82400_(3.0), LivingEntity.class::isInstance);
	}

	private static void trail(LevelAccessor world, Entity entity, int frame) {
		Vec3 at = entity.m_20182_().m_82549_(entity.m_20154_().m_82490_(1 + frame * 0.1));
		world.m_7106_(ParticleTypes.f_123797_, at.f_82479_, at.f_82480_ + 1.2, at.f_82481_, 0, 0, 0);
	}
}
