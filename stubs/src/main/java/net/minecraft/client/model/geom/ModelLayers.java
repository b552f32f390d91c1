// Stand-in for net.minecraft.client.model.geom.ModelLayers (Minecraft 1.20.1): the vanilla player layers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = register("player");
    public static final ModelLayerLocation f_171164_ = register("player", "inner_armor");
    public static final ModelLayerLocation f_171165_ = register("player", "outer_armor");
    public static final ModelLayerLocation f_171166_ = register("player_slim");

    private static ModelLayerLocation register(String model) {
        return register(model, "main");
    }

    /**
     * The real one also records each location in an all-layers set.
     */
    private static ModelLayerLocation register(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }
}
