// Stand-in for net.minecraft.client.renderer.texture.TextureAtlas (Minecraft 1.20.1): an atlas whose sprites are made on request (nothing stitched).
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    private final Map<ResourceLocation, TextureAtlasSprite> texturesByName = new HashMap<>();

    public TextureAtlasSprite m_118316_(ResourceLocation name) {
        // Any name gets a new sprite here; the game gives its missing sprite instead.
        return texturesByName.computeIfAbsent(name, n -> new TextureAtlasSprite(n));
    }
}
