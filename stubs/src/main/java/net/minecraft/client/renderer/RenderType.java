// Stand-in for net.minecraft.client.renderer.RenderType (Minecraft 1.20.1): a named render type with its texture (no GL state).
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final ResourceLocation ENCHANTED_GLINT_ENTITY = new ResourceLocation("minecraft", "textures/misc/enchanted_glint_entity.png");
    public final String name;
    public final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType m_110431_(ResourceLocation texture) {
        return new RenderType("armor_cutout_no_cull", texture);
    }

    public static RenderType m_110484_() {
        return new RenderType("armor_entity_glint", ENCHANTED_GLINT_ENTITY);
    }

    /**
     * Equal by name and texture here; real render types keep identity equality, with the factories
     * caching one per texture.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
