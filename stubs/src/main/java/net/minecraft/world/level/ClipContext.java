// Stand-in for net.minecraft.world.level.ClipContext (Minecraft 1.20.1): a block ray from-to with its block/fluid modes.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;

    /** The host's blocks are all solid full cubes with no fluids, so the modes and entity change nothing. */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 m_45702_() { return from; }
    public Vec3 m_45693_() { return to; }

    public enum Block { COLLIDER }

    public enum Fluid { NONE }
}
