// Stand-in for net.minecraft.world.level.Level (Minecraft 1.20.1 / Forge 47): entities, box queries, solid-block ray clip, time, game rules, sounds and particles recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public record PlayedSound(Player player, SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {}

    public record SpawnedParticle(ParticleOptions type, boolean force, double x, double y, double z, double dx, double dy, double dz) {}

    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;
    private final GameRules gameRules = new GameRules();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
    private final Set<BlockPos> solidBlocks = new HashSet<>();
    protected long gameTime;
    protected long dayTime;
    private DamageSources damageSources;
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    @Override public boolean m_5776_() { return isClientSide; }
    public GameRules m_46469_() { return gameRules; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void m_8615_(long time) { dayTime = time; }
    @Override public MinecraftServer m_7654_() { return null; }
    @Override public RegistryAccess m_9598_() { return RegistryAccess.get(); }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    /** isDay: vanilla sky darkness below 4 for the current day time. */
    public boolean m_46461_() {
        // Reads darkness straight from the day time, with no rain or thunder dimming and no
        // fixed-time dimension check. The game instead compares a sky darkness that it updates
        // each tick using those factors.
        double d0 = Mth.m_14185_(dayTime / 24000.0 - 0.25);
        double timeOfDay = (d0 * 2.0 + (0.5 - Math.cos(d0 * Math.PI) / 2.0)) / 3.0;
        double d2 = 0.5 + 2.0 * Mth.m_14008_(Mth.m_14089_((float) (timeOfDay * Math.PI * 2.0)), -0.25, 0.25);
        return (int) ((1.0 - d2) * 11.0) < 4;
    }

    // ---- entities
    /** addFreshEntity: posts EntityJoinLevelEvent; a canceled join keeps the entity out. */
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entitiesByUuid.containsKey(entity.m_20148_())) return false;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entity.setOldPosAndRot();
        entities.add(entity);
        entitiesByUuid.put(entity.m_20148_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entitiesByUuid.get(entity.m_20148_()) == entity) entitiesByUuid.remove(entity.m_20148_());
        entities.remove(entity);
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && e.m_20191_().m_82381_(box) && predicate.test(e)) out.add(e);
        return out;
    }

    /** Ticks every entity once: old position first, then its own tick. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.setOldPosAndRot();
            e.f_19797_++;
            e.m_8119_();
        }
    }

    // ---- blocks: a set of solid full cubes
    public void placeSolidBlock(BlockPos pos) { solidBlocks.add(pos); }

    /** clip: the nearest solid block the ray from-to enters (or starts in), or a miss at the ray's end. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_(), to = context.m_45693_(), hit = to;
        for (BlockPos pos : solidBlocks) {
            AABB block = new AABB(pos);
            if (block.m_82390_(from)) return new BlockHitResult(from, false);
            Optional<Vec3> entry = block.m_82371_(from, to);
            if (entry.isPresent() && from.m_82557_(entry.get()) < from.m_82557_(hit)) hit = entry.get();
        }
        return new BlockHitResult(hit, hit == to);
    }

    // ---- sounds and particles (recorded)
    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the call. The game's server level broadcasts the sound to nearby players
        // other than the given one.
        playedSounds.add(new PlayedSound(player, sound, source, x, y, z, volume, pitch));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Records each call, where the game's base Level does nothing and only a client level
        // shows particles.
        particles.add(new SpawnedParticle(particle, false, x, y, z, dx, dy, dz));
    }

    /** addParticle with force: shown regardless of distance and particle settings. */
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new SpawnedParticle(particle, force, x, y, z, dx, dy, dz));
    }
}
