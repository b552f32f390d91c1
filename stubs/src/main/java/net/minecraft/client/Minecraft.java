// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.20.1 + Forge 47 client init): the client singleton, nothing rasterised.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window = new Window();
    private final ModelManager modelManager = new ModelManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private EntityRenderDispatcher entityRenderDispatcher;

    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Host: client setup as Forge runs it: layer definitions, then the player renderers and AddLayers (mod bus). */
    public void initClient() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(entityModels));
        entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
        modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.playerRenderers()));
    }

    /** Host: the client joins the world of a server player: a ClientLevel of its dimension and a LocalPlayer of its name (same UUID). */
    public LocalPlayer joinWorld(Player serverPlayer) {
        f_91073_ = new ClientLevel(serverPlayer.m_9236_().m_46472_());
        f_91074_ = new LocalPlayer(f_91073_, serverPlayer.m_20148_(), serverPlayer.m_7755_().getString());
        f_91073_.m_7967_(f_91074_);
        return f_91074_;
    }

    /**
     * Setting null only closes the screen here; the game opens the title screen when no world is
     * loaded, or the death screen when the player is dead.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** Host: one frame of the open screen (null when none), drawn into a recording GuiGraphics. */
    public GuiGraphics renderScreen() {
        if (f_91080_ == null) return null;
        GuiGraphics graphics = new GuiGraphics();
        f_91080_.m_88315_(graphics, -1, -1, 0F);
        return graphics;
    }

    /** Host: one HUD frame: RenderGuiEvent.Pre on the Forge bus. */
    public GuiGraphics renderHud() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(window, graphics));
        return graphics;
    }

    /** Host: renders one player at the origin into the shared buffer source, cleared first; returns what was drawn. */
    public MultiBufferSource.BufferSource renderPlayer(AbstractClientPlayer player) {
        if (entityRenderDispatcher == null) throw new IllegalStateException("initClient() has not run");
        MultiBufferSource.BufferSource buffer = renderBuffers.m_110104_();
        buffer.m_109911_();
        PoseStack poseStack = new PoseStack();
        entityRenderDispatcher.m_114384_(player, 0D, 0D, 0D, 0F, 1F, poseStack, buffer, 0xF000F0);
        if (!poseStack.m_85851_()) throw new IllegalStateException("Pose stack not empty");
        return buffer;
    }

    public EntityModelSet m_167973_() {
        return entityModels;
    }

    public ModelManager m_91304_() {
        return modelManager;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }
}
