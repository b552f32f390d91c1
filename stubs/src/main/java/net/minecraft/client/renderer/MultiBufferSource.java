// Stand-in for net.minecraft.client.renderer.MultiBufferSource (Minecraft 1.20.1): hands out a buffer per render type; BufferSource records them.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** Records every render type asked for (in order) and every part drawn into it; endBatch clears the record. */
    class BufferSource implements MultiBufferSource {
        public final List<RenderType> requested = new ArrayList<>();
        public final List<BufferBuilder.PartDraw> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            requested.add(renderType);
            return new BufferBuilder(renderType, drawn);
        }

        /**
         * Only clears the record; the real one draws buffered vertices.
         */
        public void m_109911_() {
            requested.clear();
            drawn.clear();
        }
    }
}
