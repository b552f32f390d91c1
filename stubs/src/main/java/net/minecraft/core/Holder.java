// Stand-in for net.minecraft.core.Holder (Minecraft 1.20.1): a registry entry with its tags.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    /** value */
    T m_203334_();
    /** is(ResourceKey) */
    boolean m_203565_(ResourceKey<T> key);
    /** is(TagKey) */
    boolean m_203656_(TagKey<T> tag);

    final class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private final T value;

        Reference(Registry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        /** key */
        public ResourceKey<T> m_205785_() { return key; }
        public T m_203334_() { return value; }
        public boolean m_203565_(ResourceKey<T> k) { return key == k; }
        public boolean m_203656_(TagKey<T> tag) {
            return tag.f_203867_() == owner.m_123023_() && owner.tagMembers(tag.f_203868_()).contains(key.m_135782_());
        }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
