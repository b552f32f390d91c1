// Stand-in for net.minecraft.world.phys.BlockHitResult (Minecraft 1.20.1): a ray hit on a block face, or a miss.
package net.minecraft.world.phys;

/**
 * This stub has no block position, face or inside flag, which the game's BlockHitResult has.
 */
public class BlockHitResult extends HitResult {
    private final boolean miss;

    public BlockHitResult(Vec3 location, boolean miss) {
        super(location);
        this.miss = miss;
    }

    @Override
    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
