// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.20.1 / Forge 47): a named living entity with melee attack through AttackEntityEvent.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    private final String name;

    /** A player whose UUID is the offline-mode UUID of its name. */
    protected Player(Level level, String name) {
        this(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        this.uuid = uuid;
        defineAttribute(Attributes.f_22281_, 1.0);
        defineAttribute(Attributes.f_22283_, 4.0);
        defineAttribute(Attributes.f_22279_, 0.1);
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public float m_20192_() { return 1.62F; }

    /** A dead player stays in the world (it would respawn), so it is never removed here. */
    @Override
    protected void tickDeath() {
        f_20919_++;
    }

    @Override
    public boolean m_6087_() { return !m_5833_() && super.m_6087_(); }

    /** attack: AttackEntityEvent (cancel stops it), then a hurt by the attack damage attribute with a player damage source. */
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        if (!target.m_6097_()) return;
        // Only the attribute value counts here. Vanilla also scales damage by attack cooldown and
        // adds enchantment, critical and sweep damage.
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (damage > 0.0F) target.m_6469_(m_269291_().m_269075_(this), damage);
    }
}
