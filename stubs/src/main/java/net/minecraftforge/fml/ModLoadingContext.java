// Stand-in for net.minecraftforge.fml.ModLoadingContext (Forge 47): config registration; the host loads server configs per world (Forge's ConfigTracker).
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    private String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Host: the mod being constructed (Forge's active container); null after. */
    public void setActiveModId(String modId) {
        activeModId = modId;
    }

    /** The active mod id, else that of the nearest calling @Mod class, else minecraft. */
    public String getActiveNamespace() {
        if (activeModId != null) return activeModId;
        return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames
                .map(f -> f.getDeclaringClass().getAnnotation(Mod.class)).filter(m -> m != null)
                .map(Mod::value).findFirst().orElse("minecraft"));
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // Forge's ConfigTracker rejects a second config with the same file name; this stub adds
        // it.
        configs.add(new ModConfig(type, spec, getActiveNamespace()));
    }

    /** Host: loads/creates every SERVER config as worldDir/serverconfig/<modid>-server.toml (before ServerAboutToStartEvent). */
    public static void loadServerConfigs(Path worldDir) {
        for (ModConfig c : INSTANCE.configs)
            if (c.getType() == ModConfig.Type.SERVER) c.load(worldDir.resolve("serverconfig"));
    }

    /** Host: unbinds and closes the server configs when the server stops. */
    public static void unloadServerConfigs() {
        for (ModConfig c : INSTANCE.configs)
            if (c.getType() == ModConfig.Type.SERVER) c.unload();
    }
}
