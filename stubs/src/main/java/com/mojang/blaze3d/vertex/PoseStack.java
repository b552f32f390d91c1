// Stand-in for com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1): stack of pose matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.add(new Pose(new Matrix4f()));
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        poseStack.getLast().pose.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        poseStack.getLast().pose.scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        poseStack.getLast().pose.rotate(rotation);
    }

    public void m_85836_() {
        poseStack.addLast(new Pose(new Matrix4f(poseStack.getLast().pose)));
    }

    public void m_85849_() {
        poseStack.removeLast();
    }

    public Pose m_85850_() {
        return poseStack.getLast();
    }

    public boolean m_85851_() {
        return poseStack.size() == 1;
    }

    /**
     * Holds only the pose matrix; Minecraft's Pose also carries a normal matrix, which scaling and
     * rotation update.
     */
    public static final class Pose {
        final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
