// Stand-in for virtuoel.pehkui.api.ScaleData (Pehkui 3.x): an entity's scale, easing to its target over scaleTickDelay ticks of game time.
package virtuoel.pehkui.api;

import net.minecraft.world.entity.Entity;

public class ScaleData {
	private final Entity entity;
	private float initialScale = 1.0F, targetScale = 1.0F;
	/**
	 * Fixed in this stub, unlike Pehkui, where setScaleTickDelay changes it.
	 */
	private final int scaleTickDelay = 20;
	private long changedAt = Long.MIN_VALUE / 2;

	public ScaleData(Entity entity) {
		this.entity = entity;
	}

	private long now() {
		return entity.m_9236_().m_46467_();
	}

	public float getScale() {
		long elapsed = now() - changedAt;
		return elapsed >= scaleTickDelay ? targetScale : initialScale + (targetScale - initialScale) * elapsed / scaleTickDelay;
	}

	public float getTargetScale() {
		return targetScale;
	}

	public void setTargetScale(float targetScale) {
		initialScale = getScale();
		this.targetScale = targetScale;
		changedAt = now();
	}
}
