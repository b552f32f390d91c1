// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1 / Forge 47): health, effects, attributes, equipment, the vanilla hurt pipeline, knockback, death and looting.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    /** lastHurt: the amount of the hit that opened the current invulnerability window. */
    public float f_20898_;
    /** dead. */
    protected boolean f_20890_;
    public int f_20919_;
    public int f_20916_;
    /** Looting level the last death's loot was rolled with (after LootingLevelEvent). */
    public int deathLootingLevel = -1;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22276_, 20.0);
        defineAttribute(Attributes.f_22278_, 0.0);
        defineAttribute(Attributes.f_22279_, 0.7);
        defineAttribute(Attributes.f_22284_, 0.0);
        defineAttribute(Attributes.f_22285_, 0.0);
        for (EquipmentSlot slot : EquipmentSlot.values()) equipment.put(slot, ItemStack.f_41583_);
        health = m_21233_();
    }

    protected void defineAttribute(Attribute attribute, double base) {
        attributes.computeIfAbsent(attribute, AttributeInstance::new).m_22100_(base);
        if (attribute == Attributes.f_22276_) health = (float) base;
    }

    // ---- attributes
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }

    // ---- health
    public float m_21223_() { return health; }
    public void m_21153_(float value) { health = Math.max(0.0F, Math.min(value, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0.0F; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    // ---- effects
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public boolean m_7292_(MobEffectInstance instance) { return m_147207_(instance, null); }

    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        // Unlike the real method, there is no canBeAffected check or MobEffectEvent here, a new
        // effect is stored as a copy of the given instance, and an update does not call
        // onEffectUpdated.
        MobEffectInstance existing = activeEffects.get(instance.m_19544_());
        if (existing == null) {
            MobEffectInstance added = new MobEffectInstance(instance.m_19544_(), instance.m_19557_(),
                    instance.m_19564_(), instance.m_19571_(), instance.m_19572_());
            activeEffects.put(instance.m_19544_(), added);
            m_142540_(added, source);
            return true;
        }
        return existing.m_19558_(instance);
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) m_7285_(removed);
        return removed != null;
    }

    /** onEffectAdded / onEffectRemoved: nothing here (a server player tells its client). */
    protected void m_142540_(MobEffectInstance instance, Entity source) { }
    protected void m_7285_(MobEffectInstance instance) { }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (!instance.m_19552_(this, () -> {}) && activeEffects.remove(instance.m_19544_(), instance)) m_7285_(instance);
        }
    }

    // ---- equipment
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.get(slot); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    public Iterable<ItemStack> m_6168_() {
        return List.of(equipment.get(EquipmentSlot.FEET), equipment.get(EquipmentSlot.LEGS),
                equipment.get(EquipmentSlot.CHEST), equipment.get(EquipmentSlot.HEAD));
    }

    /** setItemSlot: the old item's attribute modifiers for the slot go, the new one's apply. */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // Attribute modifiers change at once here; the real game applies them when the next tick
        // detects the equipment change.
        ItemStack old = equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack);
        if (old != null) old.m_41638_(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) instance.m_22130_(modifier);
        });
        m_6844_(slot).m_41638_(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) {
                instance.m_22130_(modifier);
                instance.m_22125_(modifier);
            }
        });
    }

    // ---- hurt pipeline
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source)) return false;
        if (m_9236_().m_5776_()) return false;
        if (m_21224_()) return false;
        boolean fullHit = true;
        // Unlike the real hurt, no damage type skips this cooldown, and there is no shield
        // blocking or fire-resistance check.
        if ((float) f_19802_ > 10.0F) {
            if (amount <= f_20898_) return false;
            actuallyHurt(source, amount - f_20898_);
            f_20898_ = amount;
            fullHit = false;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (fullHit && attacker != null) m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        // No totem can save the entity here before it dies.
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /** actuallyHurt: LivingHurtEvent, armor, Resistance/protection, LivingDamageEvent, health. */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return;
        amount = hurt.getAmount();
        if (amount <= 0) return;
        amount = getDamageAfterArmorAbsorb(source, amount);
        // There are no absorption hearts here, so after armor and magic absorption nothing takes
        // from the amount before LivingDamageEvent.
        amount = getDamageAfterMagicAbsorb(source, amount);
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return;
        amount = damage.getAmount();
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268490_)) return amount;
        // Armor takes no durability damage here; the real method calls hurtArmor first.
        return CombatRules.m_19272_(amount, (float) m_21230_(), (float) m_21133_(Attributes.f_22285_));
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268437_)) return amount;
        if (m_21023_(MobEffects.f_19606_) && !source.m_269533_(DamageTypeTags.f_268630_)) {
            int i = (m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
            amount = Math.max(amount * (float) (25 - i) / 25.0F, 0.0F);
        }
        if (amount <= 0.0F) return 0.0F;
        if (source.m_269533_(DamageTypeTags.f_268413_)) return amount;
        int protection = EnchantmentHelper.m_44856_(m_6168_(), source);
        return protection > 0 ? CombatRules.m_19269_(amount, (float) protection) : amount;
    }

    /** knockback through LivingKnockBackEvent. */
    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength() * (1.0 - m_21133_(Attributes.f_22278_));
        if (strength <= 0.0) return;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(event.getRatioX(), 0.0, event.getRatioZ()).m_82541_().m_82490_(strength);
        // The upward push applies even in mid-air here; the real method keeps the vertical motion
        // unless the entity is on the ground.
        m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, Math.min(0.4, motion.f_82480_ / 2.0 + strength), motion.f_82481_ / 2.0 - push.f_82481_);
    }

    /** die: marks dead and rolls the death loot's looting level through LootingLevelEvent. */
    public void m_6667_(DamageSource source) {
        // No LivingDeathEvent is posted and no loot drops here; only the looting level is worked
        // out and stored.
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        if (!m_9236_().m_5776_()) {
            int looting = source.m_7639_() instanceof LivingEntity killer ? EnchantmentHelper.m_44930_(killer) : 0;
            LootingLevelEvent event = new LootingLevelEvent(this, source, looting);
            MinecraftForge.EVENT_BUS.post(event);
            deathLootingLevel = event.getLootingLevel();
        }
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        if (f_19802_ > 0) --f_19802_;
        if (f_20916_ > 0) --f_20916_;
        if (m_21224_() && !m_213877_()) tickDeath();
        tickEffects();
    }

    protected void tickDeath() {
        // Removal here also happens on the client side, which the real method skips.
        if (++f_20919_ >= 20) m_142687_(RemovalReason.KILLED);
    }
}
