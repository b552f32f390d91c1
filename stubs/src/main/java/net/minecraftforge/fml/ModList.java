// Stand-in for net.minecraftforge.fml.ModList (Forge 47): loaded mod ids; the optional ones come from system property host.mods (comma list).
package net.minecraftforge.fml;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * These ids count as loaded whatever is installed; Forge lists only mods actually found.
     */
    private static final Set<String> ALWAYS = Set.of("minecraft", "forge", "cursedfate", "perfectbody_scale");

    public static ModList get() {
        return INSTANCE;
    }

    public Set<String> getModIds() {
        Set<String> ids = new TreeSet<>(ALWAYS);
        Arrays.stream(System.getProperty("host.mods", "").split(",")).map(String::trim).filter(s -> !s.isEmpty()).forEach(ids::add);
        return ids;
    }

    public boolean isLoaded(String modId) {
        return getModIds().contains(modId);
    }
}
