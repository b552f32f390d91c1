// Stand-in for net.minecraftforge.registries.DeferredRegister (Forge 47): entries created when registered to the mod bus.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        ResourceLocation id = new ResourceLocation(modid, name);
        // Forge throws once RegisterEvent has fired; here a late entry is registered at once.
        if (registered) registry.register(id, sup.get());
        else entries.put(id, sup);
        return RegistryObject.create(id, registry);
    }

    /** Forge creates the entries at RegisterEvent; the stand-in host creates them here, during mod construction. */
    public void register(IEventBus bus) {
        registered = true;
        entries.forEach((id, sup) -> registry.register(id, sup.get()));
        entries.clear();
    }
}
