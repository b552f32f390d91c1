// Stand-in for net.minecraft.core.RegistryAccess (Minecraft 1.20.1): the registries of a world, data-loaded from the class path.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import host.DataScan;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class RegistryAccess {
    private static RegistryAccess instance;
    private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

    /** The host's one set of registries (built and tag-bound on first use). */
    public static synchronized RegistryAccess get() {
        if (instance == null) instance = load();
        return instance;
    }

    private static RegistryAccess load() {
        RegistryAccess access = new RegistryAccess();
        // Only message_id is read; game damage types also carry scaling, exhaustion and more.
        Registry<DamageType> damageTypes = new Registry<>(Registries.f_268580_);
        for (Map.Entry<ResourceLocation, List<JsonElement>> e : DataScan.list("damage_type").entrySet()) {
            List<JsonElement> defs = e.getValue();
            JsonObject json = defs.get(defs.size() - 1).getAsJsonObject(); // a later pack overrides
            damageTypes.register(e.getKey(), new DamageType(json.get("message_id").getAsString()));
        }
        access.add(damageTypes, "tags/damage_type");
        access.add(((ForgeRegistry<?>) ForgeRegistries.ITEMS).registry(), "tags/items");
        access.add(((ForgeRegistry<?>) ForgeRegistries.SOUND_EVENTS).registry(), "tags/sound_event");
        access.add(((ForgeRegistry<?>) ForgeRegistries.MOB_EFFECTS).registry(), "tags/mob_effect");
        return access;
    }

    private void add(Registry<?> registry, String tagDir) {
        registries.put(registry.m_123023_(), registry);
        registry.bindTags(loadTags(tagDir));
    }

    /** Tag files merged across the class path ("replace" clears earlier packs), '#' entries flattened. */
    private static Map<ResourceLocation, Set<ResourceLocation>> loadTags(String dir) {
        Map<ResourceLocation, List<String>> raw = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, List<JsonElement>> e : DataScan.list(dir).entrySet()) {
            List<String> entries = new java.util.ArrayList<>();
            for (JsonElement file : e.getValue()) {
                JsonObject json = file.getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                for (JsonElement v : json.getAsJsonArray("values"))
                    entries.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
            }
            raw.put(e.getKey(), entries);
        }
        Map<ResourceLocation, Set<ResourceLocation>> flat = new HashMap<>();
        for (ResourceLocation tag : raw.keySet()) flat.put(tag, flatten(tag, raw, new LinkedHashSet<>()));
        return flat;
    }

    private static Set<ResourceLocation> flatten(ResourceLocation tag, Map<ResourceLocation, List<String>> raw, Set<ResourceLocation> visiting) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        if (!visiting.add(tag)) throw new IllegalStateException("Tag cycle at #" + tag);
        for (String entry : raw.getOrDefault(tag, List.of())) {
            // A reference to a tag with no file adds nothing here, where the game fails the
            // referring tag.
            if (entry.startsWith("#")) out.addAll(flatten(new ResourceLocation(entry.substring(1)), raw, visiting));
            else out.add(new ResourceLocation(entry));
        }
        visiting.remove(tag);
        return out;
    }

    /** registryOrThrow */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> r = registries.get(key);
        if (r == null) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) r;
    }

}
