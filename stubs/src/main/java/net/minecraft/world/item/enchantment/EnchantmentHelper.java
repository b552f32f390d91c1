// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper (Minecraft 1.20.1): enchantment levels from stack tags.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    /** storeEnchantment: {id, lvl} */
    public static CompoundTag m_182443_(ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(id));
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    /** getEnchantmentLevel(tag), clamped to 0..255 */
    public static int m_182438_(CompoundTag tag) { return Math.max(0, Math.min(255, tag.m_128451_("lvl"))); }

    /** getItemEnchantmentLevel */
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            // Here and in the protection sum below, ids resolve only to the two enchantments this
            // stub's Enchantments registers, so any other id never counts. The game resolves every
            // registered enchantment.
            if (Enchantments.byId(ResourceLocation.m_135820_(tag.m_128461_("id"))) == enchantment) return m_182438_(tag);
        }
        return 0;
    }

    /** getDamageProtection: the sum over every enchantment of every stack */
    public static int m_44856_(Iterable<ItemStack> stacks, DamageSource source) {
        int sum = 0;
        for (ItemStack stack : stacks) {
            if (stack.m_41619_()) continue;
            ListTag list = stack.m_41785_();
            for (int i = 0; i < list.size(); i++) {
                CompoundTag tag = list.m_128728_(i);
                Enchantment e = Enchantments.byId(ResourceLocation.m_135820_(tag.m_128461_("id")));
                if (e != null) sum += e.m_7205_(m_182438_(tag), source);
            }
        }
        return sum;
    }

    /** getMobLooting: Looting on the main-hand item */
    public static int m_44930_(LivingEntity entity) { return m_44843_(Enchantments.f_44982_, entity.m_21205_()); }
}
