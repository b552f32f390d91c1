// Stand-in for net.minecraft.client.model.geom.ModelPart (Minecraft 1.20.1): posed part with cubes (polygons, vertices) and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public float f_233553_ = 1F, f_233554_ = 1F, f_233555_ = 1F;
    public boolean f_104207_ = true;
    public boolean f_233556_;
    private List<Cube> cubes;
    private final Map<String, ModelPart> children;
    /** Host bookkeeping: the name this part was baked under ("root" for a layer's root). */
    public String name = "?";

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_171327_(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
        f_233553_ = f_233554_ = f_233555_ = 1F;
    }

    public void m_104315_(ModelPart other) {
        f_233553_ = other.f_233553_;
        f_233554_ = other.f_233554_;
        f_233555_ = other.f_233555_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
        if (f_104203_ != 0F || f_104204_ != 0F || f_104205_ != 0F)
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        if (f_233553_ != 1F || f_233554_ != 1F || f_233555_ != 1F)
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red,
            float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!f_233556_ && !cubes.isEmpty()) {
            PoseStack.Pose pose = poseStack.m_85850_();
            consumer.beginPart(this, pose.m_252922_(), red, green, blue, alpha, null);
            for (Cube cube : cubes) cube.m_171332_(pose, consumer, light, overlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values())
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    /** Host bookkeeping: the cubes this part currently draws. */
    public List<Cube> cubes() {
        return List.copyOf(cubes);
    }

    /** A box as its six faces, each four corner positions (model pixels). */
    public static class Cube {
        private final Polygon[] polygons;

        /**
         * Takes only two corners; the real cube also takes texture offsets, mirroring and texture
         * size to build each face's UVs.
         */
        public Cube(float x1, float y1, float z1, float x2, float y2, float z2) {
            Vertex[] c = new Vertex[8];
            for (int i = 0; i < 8; i++)
                c[i] = new Vertex(new Vector3f((i & 1) == 0 ? x1 : x2, (i & 2) == 0 ? y1 : y2, (i & 4) == 0 ? z1 : z2));
            int[][] faces = {{0, 2, 6, 4}, {1, 5, 7, 3}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 1, 3, 2}, {4, 6, 7, 5}};
            polygons = new Polygon[6];
            for (int f = 0; f < 6; f++)
                polygons[f] = new Polygon(new Vertex[] {c[faces[f][0]], c[faces[f][1]], c[faces[f][2]], c[faces[f][3]]});
        }

        public void m_171332_(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float red,
                float green, float blue, float alpha) {
            for (Polygon polygon : polygons)
                for (Vertex vertex : polygon.vertices) {
                    Vector3f p = pose.m_252922_().transformPosition(new Vector3f(vertex.pos).div(16F));
                    // U, v and the normal are written as zero here; the real cube passes each
                    // vertex's texture coordinates and its face normal transformed by the pose.
                    consumer.m_5954_(p.x(), p.y(), p.z(), red, green, blue, alpha, 0F, 0F, overlay, light, 0F, 0F, 0F);
                }
        }
    }

    record Polygon(Vertex[] vertices) { }

    record Vertex(Vector3f pos) { }
}
