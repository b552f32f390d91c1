// Stand-in for net.minecraft.world.damagesource.DamageSources (Minecraft 1.20.1): a level's factory of common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    private static final ResourceKey<DamageType> GENERIC = key("generic");
    private static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    private static final ResourceKey<DamageType> ARROW = key("arrow");

    private final RegistryAccess registryAccess;

    public DamageSources(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    private static ResourceKey<DamageType> key(String path) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        Registry<DamageType> types = registryAccess.m_175515_(Registries.f_268580_);
        return new DamageSource(types.m_246971_(key), direct, causing);
    }

    /**
     * Each call builds a new source here, where the real class hands back one generic source made
     * once in its constructor.
     */
    public DamageSource m_269264_() { return source(GENERIC, null, null); }
    public DamageSource m_269075_(Player player) { return source(PLAYER_ATTACK, player, player); }
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return source(ARROW, arrow, owner); }
}
