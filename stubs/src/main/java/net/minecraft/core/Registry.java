// Stand-in for net.minecraft.core.Registry (Minecraft 1.20.1): id <-> value map with holders and loaded tags.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Set<ResourceLocation>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /** Adds an entry (registration, as the game does at bootstrap or data load). */
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        Holder.Reference<T> ref = new Holder.Reference<>(this, ResourceKey.m_135785_(key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    /** Replaces this registry's tags (flattened member ids per tag id). */
    public void bindTags(Map<ResourceLocation, Set<ResourceLocation>> loaded) {
        tags.clear();
        tags.putAll(loaded);
    }

    Set<ResourceLocation> tagMembers(ResourceLocation tag) { return tags.getOrDefault(tag, Collections.emptySet()); }

    /** key */
    public ResourceKey<? extends Registry<T>> m_123023_() { return key; }
    /** get(ResourceLocation) */
    public T m_7745_(ResourceLocation id) { Holder.Reference<T> r = byId.get(id); return r == null ? null : r.m_203334_(); }
    /** getKey */
    public ResourceLocation m_7981_(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.m_205785_().m_135782_(); }
    /** getHolder */
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) { return Optional.ofNullable(byId.get(k.m_135782_())); }
    /** getHolderOrThrow */
    public Holder.Reference<T> m_246971_(ResourceKey<T> k) {
        return m_203636_(k).orElseThrow(() -> new IllegalStateException("Missing key in " + key + ": " + k));
    }

    /** Whether the registered value is in the tag (as its holder's is(tag)). */
    public boolean isInTag(T value, TagKey<T> tag) { Holder.Reference<T> r = byValue.get(value); return r != null && r.m_203656_(tag); }
}
