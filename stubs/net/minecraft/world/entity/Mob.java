// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class Mob extends Entity {
	public static final Map<EntityType<?>, AttributeSupplier> DEFAULT_ATTRIBUTES = new HashMap<>();
	protected final GoalSelector goalSelector = new GoalSelector();
	private final AttributeSupplier attributes;
	private final LookControl lookControl = new LookControl();
	private final PathNavigation navigation = new PathNavigation();

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		attributes = Objects.requireNonNull(DEFAULT_ATTRIBUTES.get(type), "No attributes for " + type.id());
		if (!level.isClientSide) registerGoals();
	}

	public static AttributeSupplier createMobAttributes() { return new AttributeSupplier(0.7); }
	public void setPersistenceRequired() {}
	public InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
	public boolean canBeLeashed() { return true; }
	protected void registerGoals() {}
	public void tick() { aiStep(); }

	public void aiStep() {
		goalSelector.tick();
		navigation.tick();
	}

	public LookControl getLookControl() { return lookControl; }
	public int getMaxHeadXRot() { return 40; }
	public PathNavigation getNavigation() { return navigation; }

	public record AttributeSupplier(double movementSpeed) {
		public AttributeSupplier build() { return this; }
	}

	public static class GoalSelector {
		private final Map<Goal, Boolean> running = new LinkedHashMap<>();
		/**
		 * Priority is ignored and every goal may run at once; Minecraft's selector orders goals by
		 * priority and bars goals that share flags.
		 */
		public void addGoal(int priority, Goal goal) { running.put(goal, false); }

		void tick() {
			running.replaceAll((goal, wasRunning) -> {
				boolean runs = wasRunning ? goal.canContinueToUse() : goal.canUse();
				if (runs && !wasRunning) goal.start();
				if (runs) goal.tick();
				return runs;
			});
		}
	}

	public class LookControl {
		/**
		 * Does nothing here; Minecraft turns the head.
		 */
		public void setLookAt(Entity entity, float maxYRotSpeed, float maxXRot) {}
	}

	public class PathNavigation {
		private Entity target;
		private double speed;

		public boolean moveTo(Entity entity, double speed) {
			this.target = entity;
			this.speed = speed;
			return true;
		}

		void tick() {
			if (target == null) return;
			// Moves straight toward the target; Minecraft follows a computed path.
			double part = Math.min(1, speed * attributes.movementSpeed() / Math.sqrt(distanceToSqr(target)));
			teleportTo(getX() + (target.getX() - getX()) * part, getY() + (target.getY() - getY()) * part, getZ() + (target.getZ() - getZ()) * part);
			if (part == 1) target = null;
		}
	}
}
