// Stand-in for the Kashimo addon's mod class (Kashimo addon, 1.20.1): attaches its player variables.
package com.wagyuniam.kashimoaddon;

import com.wagyuniam.kashimoaddon.network.KashimoModVariables;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;

@Mod("kashimo")
public class KashimoMod {
	public KashimoMod() {
		MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, EntityJoinLevelEvent.class, KashimoModVariables::attachPlayerVariables);
	}
}
