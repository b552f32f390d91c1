// Stand-in for net.minecraft.client.model.geom.ModelPart (Minecraft 1.20.1): posed part with cubes (polygons, vertices) and named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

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

    public static class Cube {
        private final Polygon[] polygons;

        public Cube(int texU, int texV, float x, float y, float z, float dimX, float dimY, float dimZ, float growX,
                float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            float x2 = x + dimX + growX, y2 = y + dimY + growY, z2 = z + dimZ + growZ;
            x -= growX;
            y -= growY;
            z -= growZ;
            if (mirror) {
                float t = x2;
                x2 = x;
                x = t;
            }
            Vertex v0 = new Vertex(x, y, z, 0F, 0F), v1 = new Vertex(x2, y, z, 0F, 8F);
            Vertex v2 = new Vertex(x2, y2, z, 8F, 8F), v3 = new Vertex(x, y2, z, 8F, 0F);
            Vertex v4 = new Vertex(x, y, z2, 0F, 0F), v5 = new Vertex(x2, y, z2, 0F, 8F);
            Vertex v6 = new Vertex(x2, y2, z2, 8F, 8F), v7 = new Vertex(x, y2, z2, 8F, 0F);
            float u0 = texU, u1 = texU + dimZ, u2 = texU + dimZ + dimX, u3 = texU + dimZ + dimX + dimX;
            float u4 = texU + dimZ + dimX + dimZ, u5 = texU + dimZ + dimX + dimZ + dimX;
            float t0 = texV, t1 = texV + dimZ, t2 = texV + dimZ + dimY;
            polygons = new Polygon[] {
                    new Polygon(new Vertex[] {v5, v1, v2, v6}, u2, t1, u4, t2, texWidth, texHeight, mirror, new Vector3f(1, 0, 0)),
                    new Polygon(new Vertex[] {v0, v4, v7, v3}, u0, t1, u1, t2, texWidth, texHeight, mirror, new Vector3f(-1, 0, 0)),
                    new Polygon(new Vertex[] {v5, v4, v0, v1}, u1, t0, u2, t1, texWidth, texHeight, mirror, new Vector3f(0, -1, 0)),
                    new Polygon(new Vertex[] {v2, v3, v7, v6}, u2, t1, u3, t0, texWidth, texHeight, mirror, new Vector3f(0, 1, 0)),
                    new Polygon(new Vertex[] {v1, v0, v3, v2}, u1, t1, u2, t2, texWidth, texHeight, mirror, new Vector3f(0, 0, -1)),
                    new Polygon(new Vertex[] {v4, v5, v6, v7}, u4, t1, u5, t2, texWidth, texHeight, mirror, new Vector3f(0, 0, 1))};
        }

        public void m_171332_(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float red,
                float green, float blue, float alpha) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            for (Polygon polygon : polygons) {
                Vector3f n = normalMatrix.transform(new Vector3f(polygon.f_104261_));
                for (Vertex vertex : polygon.f_104259_) {
                    Vector4f p = matrix.transform(new Vector4f(vertex.f_104371_.x() / 16F,
                            vertex.f_104371_.y() / 16F, vertex.f_104371_.z() / 16F, 1F));
                    consumer.m_5954_(p.x(), p.y(), p.z(), red, green, blue, alpha, vertex.f_104372_,
                            vertex.f_104373_, overlay, light, n.x(), n.y(), n.z());
                }
            }
        }
    }

    static class Polygon {
        public final Vertex[] f_104259_;
        public final Vector3f f_104261_;

        Polygon(Vertex[] vertices, float u1, float v1, float u2, float v2, float texWidth, float texHeight,
                boolean mirror, Vector3f normal) {
            vertices[0] = vertices[0].m_104384_(u2 / texWidth, v1 / texHeight);
            vertices[1] = vertices[1].m_104384_(u1 / texWidth, v1 / texHeight);
            vertices[2] = vertices[2].m_104384_(u1 / texWidth, v2 / texHeight);
            vertices[3] = vertices[3].m_104384_(u2 / texWidth, v2 / texHeight);
            if (mirror) {
                for (int i = 0; i < vertices.length / 2; ++i) {
                    Vertex t = vertices[i];
                    vertices[i] = vertices[vertices.length - 1 - i];
                    vertices[vertices.length - 1 - i] = t;
                }
                normal.mul(-1F, 1F, 1F);
            }
            f_104259_ = vertices;
            f_104261_ = normal;
        }
    }

    static class Vertex {
        public final Vector3f f_104371_;
        public final float f_104372_;
        public final float f_104373_;

        Vertex(float x, float y, float z, float u, float v) {
            this(new Vector3f(x, y, z), u, v);
        }

        Vertex(Vector3f pos, float u, float v) {
            f_104371_ = pos;
            f_104372_ = u;
            f_104373_ = v;
        }

        Vertex m_104384_(float u, float v) {
            return new Vertex(f_104371_, u, v);
        }
    }
}
