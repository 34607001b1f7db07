// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class Entity {
	public int tickCount;
	protected UUID uuid = UUID.randomUUID();
	private final EntityType<?> type;
	private Level level;
	private boolean removed;
	private double x, y, z;
	private final CompoundTag persistentData = new CompoundTag();

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public void tick() {}
	public EntityType<?> getType() { return type; }
	public UUID getUUID() { return uuid; }
	public CompoundTag getPersistentData() { return persistentData; }
	public Level level() { return level; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	/**
	 * Rotation is always 0 here and moveTo drops it; Minecraft tracks it.
	 */
	public float getYRot() { return 0; }
	public float getXRot() { return 0; }

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void teleportTo(double x, double y, double z) { moveTo(x, y, z, 0, 0); }

	/**
	 * Moves this same object; Minecraft replaces a non-player entity with a new copy when its
	 * level changes.
	 */
	public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relativeMovements, float yRot, float xRot) {
		level.entities.add(this);
		((ServerLevel) this.level).entities.remove(this);
		this.level = level;
		moveTo(x, y, z, yRot, xRot);
	}

	public double distanceToSqr(Entity entity) {
		return Math.pow(entity.x - x, 2) + Math.pow(entity.y - y, 2) + Math.pow(entity.z - z, 2);
	}

	public void discard() {
		removed = true;
		((ServerLevel) level).entities.remove(this);
	}

	public boolean isRemoved() { return removed; }
	public void setInvulnerable(boolean invulnerable) {}
	public boolean skipAttackInteraction(Entity attacker) { return false; }
	public boolean canBeHitByProjectile() { return true; }
	public boolean isPickable() { return true; }
	public boolean isPushable() { return true; }

	public static class CompoundTag extends HashMap<String, UUID> {
		public void putUUID(String key, UUID value) { put(key, value); }
		public boolean hasUUID(String key) { return containsKey(key); }
		public UUID getUUID(String key) { return get(key); }
	}
}
