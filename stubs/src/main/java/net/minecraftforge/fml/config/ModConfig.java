// Stand-in for net.minecraftforge.fml.config.ModConfig (Forge 47): a mod's registered config (type, spec, file name) and its loaded file data.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type {
        /**
         * Forge also has COMMON and CLIENT; only SERVER exists here.
         */
        SERVER;

        public String extension() {
            return name().toLowerCase();
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;
    private CommentedFileConfig configData;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.fileName = modId + "-" + type.extension() + ".toml";
    }

    public Type getType() {
        return type;
    }

    /** Loads (or creates) dir/fileName as TOML, corrects it against the spec and binds it; later sets autosave the file. */
    public void load(Path dir) {
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        unload();
        CommentedFileConfig data = CommentedFileConfig.builder(dir.resolve(fileName)).sync().preserveInsertionOrder()
                .autosave().writingMode(WritingMode.REPLACE).build();
        data.load();
        // No ModConfigEvent is posted here, unlike Forge after a load.
        spec.acceptConfig(data);
        configData = data;
    }

    public void unload() {
        if (configData == null) return;
        spec.acceptConfig(null);
        configData.close();
        configData = null;
    }
}
