// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
	public final List<Entity> entities = new ArrayList<>();
	public final String name;
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public MinecraftServer getServer() { return server; }
	public Entity getEntity(UUID uuid) { return entities.stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null); }
	public List<Entity> getAllEntities() { return new ArrayList<>(entities); }
	public EntityGetter getEntities() { return this::getAllEntities; }
	/**
	 * Adds even a duplicate; Minecraft refuses an entity whose UUID is already present.
	 */
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	public interface EntityGetter {
		Iterable<Entity> getAll();
	}
}
