// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Player extends Entity {
	/**
	 * Minecraft's constructor takes a game profile, not a type.
	 */
	public Player(EntityType<? extends Player> type, Level level) { super(type, level); }
}
