// Stand-in for net.minecraftforge.registries.ForgeRegistry (Forge 47): backs an IForgeRegistry by a game Registry; vanilla entries bootstrap on first use.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Registry<V> registry;
    private final String bootstrapClass;
    private boolean bootstrapped;

    ForgeRegistry(ResourceKey<Registry<V>> key, String bootstrapClass) {
        this.key = key;
        this.registry = new Registry<>(key);
        this.bootstrapClass = bootstrapClass;
    }

    /** The game registry behind it (with its loaded tags). */
    public Registry<V> registry() { bootstrap(); return registry; }

    private void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        try {
            Class.forName(bootstrapClass, true, ForgeRegistry.class.getClassLoader());
        } catch (ClassNotFoundException ignored) {
            // no vanilla entries of this kind in the stand-in
        }
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    @Override public void register(String name, V value) { register(new ResourceLocation(name), value); }
    @Override public void register(ResourceLocation id, V value) { registry.register(id, value); }
    @Override public boolean containsKey(ResourceLocation id) { return registry().m_7804_(id); }
    @Override public V getValue(ResourceLocation id) { return registry().m_7745_(id); }
    @Override public ResourceLocation getKey(V value) { return registry().m_7981_(value); }
    @Override public Set<ResourceLocation> getKeys() { return registry().m_6566_(); }
    @Override public Collection<V> getValues() { Collection<V> out = new ArrayList<>(); registry().forEach(out::add); return out; }
    @Override public Iterator<V> iterator() { return getValues().iterator(); }
}
