// Stand-in for net.minecraft.world.entity.EntityType (Minecraft 1.20.1): an entity kind with its id and box size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player", 0.6F, 1.8F);
    public static final EntityType<Arrow> ARROW = new EntityType<>("minecraft:arrow", 0.5F, 0.5F);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("minecraft:zombie", 0.6F, 1.95F);

    private final String id;
    private final float width;
    private final float height;

    public EntityType(String id, float width, float height) {
        this.id = id;
        this.width = width;
        this.height = height;
    }

    public float m_20678_() { return width; }
    public float m_20679_() { return height; }

    @Override
    public String toString() { return id; }
}
