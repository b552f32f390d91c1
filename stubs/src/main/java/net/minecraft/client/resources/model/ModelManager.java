// Stand-in for net.minecraft.client.resources.model.ModelManager (Minecraft 1.20.1): the texture atlases by location.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();

    public TextureAtlas m_119428_(ResourceLocation location) {
        // An unknown location gets a new atlas here; the game throws.
        return atlases.computeIfAbsent(location, l -> new TextureAtlas());
    }
}
