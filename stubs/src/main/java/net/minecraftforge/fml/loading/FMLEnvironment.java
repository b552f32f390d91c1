// Stand-in for net.minecraftforge.fml.loading.FMLEnvironment (Forge 47): the physical side; the host is a client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Always CLIENT here; in Forge it depends on the launch side.
     */
    public static final Dist dist = Dist.CLIENT;
}
