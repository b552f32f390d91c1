// Stand-in for net.minecraft.client.player.AbstractClientPlayer (Minecraft 1.20.1): a player on the client, with its skin model.
package net.minecraft.client.player;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /** Host: the skin's model, "default" (wide arms) or "slim". */
    public String modelName = "default";
    /** Host: skin customisation parts switched off (hat, jacket, left_sleeve, right_sleeve, left_pants_leg, right_pants_leg). */
    public final Set<String> hiddenModelParts = new HashSet<>();

    protected AbstractClientPlayer(ClientLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    public String m_108564_() {
        return modelName;
    }

    /**
     * Always a built-in skin by model, never a downloaded one.
     */
    public ResourceLocation m_108560_() {
        return new ResourceLocation("minecraft", "slim".equals(modelName)
                ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
    }

    public boolean isModelPartShown(String part) {
        return !hiddenModelParts.contains(part);
    }
}
