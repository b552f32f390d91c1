// Stand-in for virtuoel.pehkui.api.ScaleType (Pehkui 3.x): a kind of scale, holding each entity's ScaleData.
package virtuoel.pehkui.api;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;

public class ScaleType {
	private final Map<Entity, ScaleData> data = new WeakHashMap<>();

	public ScaleData getScaleData(Entity entity) {
		return data.computeIfAbsent(entity, ScaleData::new);
	}
}
