// Stand-in for net.minecraftforge.fml.loading.moddiscovery.ModFileInfo (Forge 47): a discovered mod file, here known by its mod id.
package net.minecraftforge.fml.loading.moddiscovery;

public class ModFileInfo {
    private final String modId;

    public ModFileInfo(String modId) {
        this.modId = modId;
    }

    @Override
    public String toString() {
        return "ModFileInfo[" + modId + "]";
    }
}
