// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder (Minecraft 1.20.1): collects cube definitions (texture offsets and mirroring are not kept: nothing is textured).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<float[]> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /**
     * Dropped here; the real builder textures later cubes from it.
     */
    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    /**
     * A no-op here; the real call mirrors later cubes' textures.
     */
    public CubeListBuilder m_171480_() {
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        cubes.add(new float[] {x - grow.growX, y - grow.growY, z - grow.growZ, x + w + grow.growX, y + h + grow.growY, z + d + grow.growZ});
        return this;
    }

    List<ModelPart.Cube> bake() {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (float[] c : cubes) baked.add(new ModelPart.Cube(c[0], c[1], c[2], c[3], c[4], c[5]));
        return baked;
    }
}
