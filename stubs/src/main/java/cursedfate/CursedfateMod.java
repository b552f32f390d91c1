// Stand-in for cursedfate.CursedfateMod (cursedfate 1.20.1, MCreator): mod entry, server work queue, network channel.
package cursedfate;

import cursedfate.init.CursedfateModItems;
import cursedfate.init.CursedfateModMobEffects;
import cursedfate.init.CursedfateModSounds;
import cursedfate.network.CursedfateModVariables;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(CursedfateMod.MODID)
public class CursedfateMod {
	public static final String MODID = "cursedfate";
	private static final String PROTOCOL_VERSION = "1";
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	private static final ConcurrentLinkedQueue<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	public CursedfateMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		CursedfateModSounds.REGISTRY.register(bus);
		CursedfateModMobEffects.REGISTRY.register(bus);
		CursedfateModItems.REGISTRY.register(bus);
		CursedfateModVariables.register();
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ServerTickEvent.class, this::tick);
		// MCreator mods attach player variables through Forge's AttachCapabilitiesEvent, whereas
		// here they attach when an entity joins a level.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, net.minecraftforge.event.entity.EntityJoinLevelEvent.class,
				CursedfateModVariables::attachPlayerVariables);
	}

	/** Runs the action after the given number of server ticks (counted at the END of each server tick). */
	public static void queueServerWork(int tick, Runnable action) {
		// MCreator's generated mods queue only when called on the server thread group, whereas
		// this stub queues from any thread.
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	private void tick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
		workQueue.forEach(work -> {
			work.setValue(work.getValue() - 1);
			if (work.getValue() <= 0)
				actions.add(work);
		});
		workQueue.removeAll(actions);
		actions.forEach(e -> e.getKey().run());
	}
}
