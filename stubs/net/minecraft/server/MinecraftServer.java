// Stand-in for Minecraft's server.
package net.minecraft.server;

import com.mojang.brigadier.*;

import java.util.*;

import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.server.*;

public class MinecraftServer {
	public final Map<String, ServerLevel> levels = new LinkedHashMap<>();
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final PlayerList playerList = new PlayerList();

	public MinecraftServer() {
		// Only two levels; Minecraft also has the_end.
		for (String name : List.of("overworld", "the_nether")) levels.put(name, new ServerLevel(this, name));
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
		NeoForge.EVENT_BUS.post(new ServerStartingEvent());
	}

	public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
	public ServerLevel overworld() { return levels.get("overworld"); }
	public PlayerList getPlayerList() { return playerList; }

	public void tickServer() {
		List<Entity> entities = new ArrayList<>();
		levels.values().forEach(level -> entities.addAll(level.entities));
		for (Entity entity : entities) {
			if (!entity.isRemoved()) {
				entity.tickCount++;
				entity.tick();
			}
		}
	}

	public static class PlayerList {
		private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();
		public ServerPlayer getPlayer(UUID uuid) { return players.get(uuid); }

		public ServerPlayer getPlayerByName(String name) {
			return players.values().stream().filter(player -> player.getName().getString().equals(name)).findFirst().orElse(null);
		}

		public void placeNewPlayer(ServerPlayer player) {
			players.put(player.getUUID(), player);
			player.serverLevel().addFreshEntity(player);
			NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		}

		public void remove(ServerPlayer player) {
			players.remove(player.getUUID());
			// Only discards the entity; Minecraft's remove also saves the player's data.
			player.discard();
		}
	}
}
