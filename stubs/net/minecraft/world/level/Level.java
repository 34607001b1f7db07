// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.server.*;

public abstract class Level {
	// Every level here is the server's.
	public final boolean isClientSide = false;

	public abstract MinecraftServer getServer();
}
