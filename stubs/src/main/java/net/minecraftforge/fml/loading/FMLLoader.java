// Stand-in for net.minecraftforge.fml.loading.FMLLoader (Forge 47): the early loading mod list (usable before mods are constructed).
package net.minecraftforge.fml.loading;

public class FMLLoader {
    private static final LoadingModList LOADING_MOD_LIST = new LoadingModList();

    public static LoadingModList getLoadingModList() {
        return LOADING_MOD_LIST;
    }
}
