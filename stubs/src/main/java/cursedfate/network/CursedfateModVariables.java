// Stand-in for cursedfate.network.CursedfateModVariables (cursedfate 1.20.1, MCreator): per-player and world variables, synced to the client.
package cursedfate.network;

import cursedfate.CursedfateMod;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class CursedfateModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>("cursedfate:player_variables");

	public static void register() {
		CursedfateMod.PACKET_HANDLER.registerMessage(0, PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::encode,
				PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handle);
	}

	/** Gives every player its variables when it joins a level (cursedfate attaches them as a Forge capability). */
	public static void attachPlayerVariables(EntityJoinLevelEvent event) {
		Entity entity = event.getEntity();
		if (!(entity instanceof Player) || entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).isPresent())
			return;
		PlayerVariables variables = new PlayerVariables();
		entity.attachCapability(PLAYER_VARIABLES_CAPABILITY, variables);
		variables.syncPlayerVariables(entity);
	}

	public static class MapVariables {
		private static final Map<Object, MapVariables> BY_SERVER = new WeakHashMap<>();
		public static final MapVariables clientSide = new MapVariables();
		public double DamageMultiplier = 1.0;

		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevel level)
				return BY_SERVER.computeIfAbsent(level.m_7654_(), server -> new MapVariables());
			return clientSide;
		}
	}

	public static class PlayerVariables {
		public String Technique = "";
		public double CursedEnegry = 0, CursedEnegryMax = 100, CEMastery = 0, Output = 0, Focus = 0, ChantDamageBoost = 1,
				InnateMastery = 0, StrengthMastery = 0, WeaponMastery = 0, InnateDamageBoost = 0, MeleeDamageBoost = 0,
				WeaponDamageBoost = 0, AbilityNumHeld = 1, AbilityToCast = 0, CurrentBindingVow = 0, BlackFlashCounter = 0,
				BlackFlashScreenNum = 0;
		public boolean PerfectBody, FleshArms, SixEyes, BlessedByTheSparks, DivergenFist, BlackFlashBool;
		public boolean toggledability1, toggledability2, toggledability3, toggledability4, toggledability5, toggledability6,
				toggledability7, toggledability8, toggledability9, toggledability10, toggledability11, toggledability12,
				toggledability13, toggledability14, toggledability15, toggledability16, toggledability17, toggledability18,
				toggledability19, toggledability20, toggledability21, toggledability22;
		public double AbilityToggleNum1, AbilityToggleNum2, AbilityToggleNum3, AbilityToggleNum4, AbilityToggleNum5,
				AbilityToggleNum6, AbilityToggleNum7, AbilityToggleNum8, AbilityToggleNum9, AbilityToggleNum10, AbilityToggleNum11,
				AbilityToggleNum12, AbilityToggleNum13, AbilityToggleNum14, AbilityToggleNum15, AbilityToggleNum16,
				AbilityToggleNum17, AbilityToggleNum18, AbilityToggleNum19, AbilityToggleNum20, AbilityToggleNum21,
				AbilityToggleNum22;
		/** Cooldown (seconds) of each ability slot. */
		public double AbilityCooldown1, AbilityCooldown2, AbilityCooldown3, AbilityCooldown4, AbilityCooldown5,
				AbilityCooldown6, AbilityCooldown7, AbilityCooldown8, AbilityCooldown9, AbilityCooldown10, AbilityCooldown11,
				AbilityCooldown12, AbilityCooldown13, AbilityCooldown14, AbilityCooldown15, AbilityCooldown16,
				AbilityCooldown17, AbilityCooldown18, AbilityCooldown19, AbilityCooldown20, AbilityCooldown21,
				AbilityCooldown22;

		/** Reads a variable by name (e.g. "toggledability3"). */
		public Object get(String name) {
			try {
				return PlayerVariables.class.getField(name).get(this);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("no player variable " + name, e);
			}
		}

		/** Writes a variable by name. */
		public void set(String name, Object value) {
			try {
				PlayerVariables.class.getField(name).set(this, value);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException("no player variable " + name, e);
			}
		}

		/** Sends these variables to the player's client, as cursedfate does after every change. */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				CursedfateMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
						new PlayerVariablesSyncMessage(this, serverPlayer.m_20148_()));
		}

		private void copyFrom(PlayerVariables other) {
			for (Field f : PlayerVariables.class.getFields())
				set(f.getName(), other.get(f.getName()));
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;
		private final java.util.UUID player;

		public PlayerVariablesSyncMessage(PlayerVariables data, java.util.UUID player) {
			this.data = data;
			this.player = player;
		}

		public PlayerVariablesSyncMessage(FriendlyByteBuf buf) {
			this.player = new java.util.UUID(buf.readLong(), buf.readLong());
			this.data = new PlayerVariables();
			for (Field f : PlayerVariables.class.getFields()) {
				Class<?> t = f.getType();
				data.set(f.getName(), t == double.class ? (Object) buf.readDouble() : t == boolean.class ? (Object) buf.readBoolean()
						: buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
			}
		}

		public static void encode(PlayerVariablesSyncMessage message, FriendlyByteBuf buf) {
			buf.writeLong(message.player.getMostSignificantBits());
			buf.writeLong(message.player.getLeastSignificantBits());
			for (Field f : PlayerVariables.class.getFields()) {
				Object v = message.data.get(f.getName());
				if (v instanceof Double d)
					buf.writeDouble(d);
				else if (v instanceof Boolean b)
					buf.writeBoolean(b);
				else {
					byte[] bytes = ((String) v).getBytes(StandardCharsets.UTF_8);
					buf.writeInt(bytes.length);
					buf.writeBytes(bytes);
				}
			}
		}

		public static void handle(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (context.getSender() != null)
					return;
				Player client = Minecraft.m_91087_().f_91074_;
				if (client == null || !client.m_20148_().equals(message.player))
					return;
				PlayerVariables variables = client.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
				if (variables == null)
					client.attachCapability(PLAYER_VARIABLES_CAPABILITY, variables = new PlayerVariables());
				variables.copyFrom(message.data);
			});
			context.setPacketHandled(true);
		}
	}
}
