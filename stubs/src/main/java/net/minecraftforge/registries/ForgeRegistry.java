// Stand-in for net.minecraftforge.registries.ForgeRegistry (Forge 47): backs an IForgeRegistry by a game Registry; vanilla entries bootstrap on first use.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> registry;
    private final String bootstrapClass;
    private boolean bootstrapped;

    ForgeRegistry(ResourceKey<Registry<V>> key, String bootstrapClass) {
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

    @Override public void register(String name, V value) { register(new ResourceLocation(name), value); }
    @Override public void register(ResourceLocation id, V value) { registry.register(id, value); }
    @Override public V getValue(ResourceLocation id) { return registry().m_7745_(id); }
    @Override public ResourceLocation getKey(V value) { return registry().m_7981_(value); }
}
