/*
 * Implements the operator-only mother command and keeps a map from each haunted player's UUID to
 * their cubone's UUID, mirrored to a binary file in the config folder. Spawning a cubone writes
 * the map to disk, while player login and server start reload it. The found subcommand discards
 * every haunted cubone in all levels and clears both the map and the file. On login the map is
 * used to reattach the player's existing cubone or spawn a replacement, and the entity calls
 * isHaunting to check whether it is still its player's registered cubone.
 */
package org.lorsania.cubone.command;

import com.mojang.brigadier.CommandDispatcher;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.loading.FMLPaths;

import org.lorsania.cubone.Cubone;
import org.lorsania.cubone.entity.HauntedCubone;

public class MotherCommand {
	/**
	 * Holds one cubone per player: a later spawn for the same player replaces the entry, so the
	 * older entity no longer passes isHaunting.
	 */
	private static final Map<UUID, UUID> hauntedPlayers = new HashMap<>();

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Permission level 2 is the standard operator level; mother followed by a player spawns a
		// cubone, and mother found removes them all.
		dispatcher.register(Commands.literal("mother")
			.requires(source -> source.hasPermission(2))
			.then(Commands.argument("target", EntityArgument.player())
				.executes(context -> {
					ServerPlayer target = EntityArgument.getPlayer(context, "target");
					spawnCubone(target);
					context.getSource().sendSuccess(() -> Component.literal("Cubone is now haunting " + target.getName().getString()), true);
					return 1;
				}))
			.then(Commands.literal("found")
				.executes(context -> {
					removeCubones(context.getSource().getLevel());
					// removeCubones has already deleted the file, so after this both the memory
					// map and the disk are empty.
					hauntedPlayers.clear();
					context.getSource().sendSuccess(() -> Component.literal("All haunting Cubones removed."), true);
					return 1;
				}))
		);
	}

	private static void spawnCubone(ServerPlayer player) {
		ServerLevel level = player.serverLevel();
		HauntedCubone cubone = new HauntedCubone(Cubone.HAUNTED_CUBONE_TYPE.get(), level);
		// The target is set before the entity joins the level, so aiStep sees a live player from
		// its first tick.
		cubone.setTargetPlayer(player); // Set player reference
		cubone.moveTo(player.getX(), player.getY(), player.getZ(), 0, 0);
		level.addFreshEntity(cubone);
		// The file is rewritten right away, so the pairing survives a server restart.
		hauntedPlayers.put(player.getUUID(), cubone.getUUID());
		saveHaunted();
	}

	public static boolean isHaunting(UUID player, UUID cubone) {
		// Calling equals on the cubone UUID handles players with no entry: get returns null, and
		// equals(null) is false.
		return cubone.equals(hauntedPlayers.get(player));
	}

	public static void onPlayerLogin(ServerPlayer player) {
		// Reloading replaces the memory map with the file's contents; if there is no file, the
		// current map is kept.
		loadHaunted();
		if (hauntedPlayers.containsKey(player.getUUID())) {
			UUID cuboneUuid = hauntedPlayers.get(player.getUUID());
			boolean found = false;
			// Try to find the Cubone by UUID
			for (ServerLevel level : player.getServer().getAllLevels()) {
				Entity existing = level.getEntity(cuboneUuid);
				if (existing != null && existing.getType() == Cubone.HAUNTED_CUBONE_TYPE.get()) {
					HauntedCubone haunted = (HauntedCubone) existing;
					haunted.setTargetPlayer(player);
					found = true;
					break;
				}
			}
			// If not found, scan all Cubones and check if playerTarget matches
			if (!found) {
				// Fallback: scan every loaded haunted cubone for one whose target is this player,
				// then repair the map entry to point at it.
				for (ServerLevel level : player.getServer().getAllLevels()) {
					for (Entity entity : level.getAllEntities()) {
						if (entity.getType() == Cubone.HAUNTED_CUBONE_TYPE.get()) {
							HauntedCubone haunted = (HauntedCubone) entity;
							if (player.getUUID().equals(haunted.getTargetPlayerUUID())) {
								haunted.setTargetPlayer(player);
								hauntedPlayers.put(player.getUUID(), entity.getUUID()); // Update map
								saveHaunted();
								found = true;
								break;
							}
						}
					}
					if (found) break;
				}
			}
			// If still not found, spawn a new one
			if (!found) {
				// spawnCubone overwrites the stale entry and saves, so the lost cubone's UUID is
				// dropped.
				spawnCubone(player);
			}
		}
	}

	private static void saveHaunted() {
		// The file holds an int count, then four longs per entry: the player's most and least
		// significant bits, then the cubone's. Two entries take 4 + 2×32 = 68 bytes.
		Path path = FMLPaths.CONFIGDIR.get().resolve("haunted_cubones.dat");
		// FileOutputStream truncates the file, so each save rewrites the whole map.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path.toFile()))) {
			out.writeInt(hauntedPlayers.size());
			for (Map.Entry<UUID, UUID> entry : hauntedPlayers.entrySet()) {
				out.writeLong(entry.getKey().getMostSignificantBits());
				out.writeLong(entry.getKey().getLeastSignificantBits());
				out.writeLong(entry.getValue().getMostSignificantBits());
				out.writeLong(entry.getValue().getLeastSignificantBits());
			}
		} catch (IOException e) {
			// Write errors are only printed; the memory map stays as it was.
			e.printStackTrace();
		}
	}

	public static void loadHaunted() {
		Path path = FMLPaths.CONFIGDIR.get().resolve("haunted_cubones.dat");
		if (!path.toFile().exists()) {
			return;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(path.toFile()))) {
			int size = in.readInt();
			// The map is cleared only after the count has been read, so a file whose count can't
			// be read leaves the map unchanged.
			hauntedPlayers.clear();
			for (int i = 0; i < size; i++) {
				// Java evaluates arguments left to right, so the longs come back in the same
				// most-significant-then-least order they were written.
				UUID player = new UUID(in.readLong(), in.readLong());
				UUID cubone = new UUID(in.readLong(), in.readLong());
				hauntedPlayers.put(player, cubone);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void removeCubones(ServerLevel level) {
		// The level argument only leads to the server; every dimension is swept, but only loaded
		// entities are seen.
		for (ServerLevel serverLevel : level.getServer().getAllLevels()) {
			serverLevel.getEntities().getAll().forEach(entity -> {
				if (entity.getType() == Cubone.HAUNTED_CUBONE_TYPE.get()) {
					entity.discard();
				}
			});
		}
		Path path = FMLPaths.CONFIGDIR.get().resolve("haunted_cubones.dat");
		// The return value of delete is ignored, so a missing file is not an error.
		path.toFile().delete();
	}
}
