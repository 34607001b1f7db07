// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.server.*;

public abstract class Level {
	/**
	 * Always false; Minecraft's client levels set it true.
	 */
	public final boolean isClientSide = false;

	public abstract MinecraftServer getServer();
}
