// Stand-in for software.bernie.geckolib.renderer.GeoArmorRenderer (GeckoLib 4, 1.20.1): an armor model that renders itself with its own texture.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class GeoArmorRenderer extends HumanoidModel<LivingEntity> {
	private final ResourceLocation texture;
	protected HumanoidModel<?> baseModel;

	public GeoArmorRenderer(ResourceLocation texture) {
		super(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171164_));
		this.texture = texture;
	}

	/** Called by the item's client extension before the model is handed out: remembers the vanilla model it stands for. */
	public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
		// Unlike GeckoLib, entity, stack and slot are not kept.
		this.baseModel = baseModel;
	}

	/** Takes the base model's part poses and visibility, then draws its visible parts into its own armor render type (the given consumer is ignored, as in GeckoLib). */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		if (baseModel != null) {
			f_102610_ = baseModel.f_102610_;
			ModelPart[] own = {f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_};
			ModelPart[] base = {baseModel.f_102808_, baseModel.f_102809_, baseModel.f_102810_, baseModel.f_102811_, baseModel.f_102812_, baseModel.f_102813_, baseModel.f_102814_};
			for (int i = 0; i < own.length; i++) {
				own[i].m_104315_(base[i]);
				own[i].f_104207_ = base[i].f_104207_;
			}
		}
		// A fixed texture; GeckoLib takes it from the GeoModel for the animatable.
		VertexConsumer consumer = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.m_110431_(texture));
		super.m_7695_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
