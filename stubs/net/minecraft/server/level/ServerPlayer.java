// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
	private final String name;

	public ServerPlayer(ServerLevel level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
		// The UUID comes from the name alone; Minecraft takes it from the game profile.
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes());
	}

	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	public Component getName() { return Component.literal(name); }
	public MinecraftServer getServer() { return serverLevel().getServer(); }

	public void sendSystemMessage(Component message) {
		if (!isRemoved()) System.out.println("[to " + name + "] " + message.getString());
	}
}
