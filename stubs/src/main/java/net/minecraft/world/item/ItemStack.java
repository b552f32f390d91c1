// Stand-in for net.minecraft.world.item.ItemStack (Minecraft 1.20.1): an item, a count and an NBT tag.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    /**
     * The count is fixed once built, while the game's ItemStack changes it through setCount, grow
     * and shrink.
     */
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem (AIR when empty) */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    /** isEmpty */
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }
    /** is(TagKey): the item's registry holder is in the tag */
    public boolean m_204117_(TagKey<Item> tagKey) {
        return RegistryAccess.get().m_175515_(Registries.f_256913_).isInTag(m_41720_(), tagKey);
    }

    /** getTag */
    public CompoundTag m_41783_() { return tag; }
    /** getOrCreateTag */
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    /** getTagElement */
    public CompoundTag m_41737_(String key) { return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null; }
    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        if (m_41784_().m_128425_(key, Tag.TAG_COMPOUND)) return tag.m_128469_(key);
        CompoundTag c = new CompoundTag();
        tag.m_128365_(key, c);
        return c;
    }

    /** getEnchantmentTags */
    public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", Tag.TAG_COMPOUND) : new ListTag(); }
    /** enchant: adds {id, lvl} to the Enchantments list */
    public void m_41663_(Enchantment enchantment, int level) {
        m_41784_();
        if (!tag.m_128425_("Enchantments", Tag.TAG_LIST)) tag.m_128365_("Enchantments", new ListTag());
        ((ListTag) tag.m_128423_("Enchantments")).add(EnchantmentHelper.m_182443_(Enchantments.getKey(enchantment), level));
    }
    /** isEnchanted */
    public boolean m_41793_() { return !m_41785_().isEmpty(); }
    /** hasFoil */
    public boolean m_41790_() { return m_41720_().m_5812_(this); }

    /** getAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { return m_41720_().m_7167_(slot); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
