// Stand-in for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public abstract class Goal {
	public abstract boolean canUse();
	public boolean canContinueToUse() { return canUse(); }
	public void start() {}
	public void tick() {}
	/**
	 * Dropped here; Minecraft's selector uses flags to bar clashing goals.
	 */
	public void setFlags(EnumSet<Flag> flags) {}

	public enum Flag {
		MOVE, LOOK
	}
}
