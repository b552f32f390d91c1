// Stand-in for net.minecraftforge.fml.loading.FMLPaths (Forge 47): game directory (system property host.gameDir, default "run") and its config dir.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return Path.of(System.getProperty("host.gameDir", "run")).toAbsolutePath().normalize().resolve(relative);
    }
}
