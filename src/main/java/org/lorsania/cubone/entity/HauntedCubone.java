/*
 * A Cubone entity that cannot be hit, pushed, leashed or interacted with, drawn at half alpha,
 * that follows one player. The target is held both as a live field and as a UUID in persistent
 * data. After a reload, aiStep restores the field from that UUID, asking MotherCommand whether
 * this entity is still the player's registered cubone and discarding it if not. On the server it
 * whispers on a fixed tick interval, re-finds the player after a respawn or dimension change, and
 * teleports to the player when more than 50 blocks away, while FollowTargetGoal walks it closer.
 */
package org.lorsania.cubone.entity;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.awt.Color;
import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lorsania.cubone.command.MotherCommand;

public class HauntedCubone extends PixelmonEntity {
	/**
	 * Not saved itself; it is null after loading until aiStep rebuilds it from the persistent
	 * UUID.
	 */
	private ServerPlayer targetPlayer;
	private long lastWhisperTime;

	public HauntedCubone(EntityType<HauntedCubone> type, Level level) {
		super(type, level);
		// Persistence keeps the entity from despawning while it waits for its player.
		this.setInvulnerable(true);
		this.setPersistenceRequired();
		if (!level.isClientSide) {
			// The species data is built only on the server side.
			Pokemon cubone = PokemonFactory.create(PixelmonSpecies.CUBONE.get());
			this.setPokemon(cubone);
		}
		// An alpha of 128 out of 255 is about half opacity, which the translucent render type
		// makes visible.
		this.setColor(new Color(255, 255, 255, 128));
	}

	@Override
	public boolean skipAttackInteraction(Entity entity) { return true; }

	@Override
	public InteractionResult mobInteract(Player player,
										 InteractionHand hand) { return InteractionResult.PASS; }

	@Override
	public boolean canBeHitByProjectile() { return false; }

	@Override
	public boolean isPickable() { return false; }

	@Override
	public boolean isPushable() { return false; }

	@Override
	public boolean canBeLeashed() { return false; }

	public boolean isAttackable() { return false; }

	public void setTargetPlayer(ServerPlayer player) {
		this.targetPlayer = player;
		// Stored in persistent data so it survives a save and load; aiStep reads it back.
		this.getPersistentData().putUUID("TargetPlayer", player.getUUID());
	}

	public UUID getTargetPlayerUUID() {
		// Returns null while the field is unrestored, even if persistent data holds a UUID.
		return this.targetPlayer != null ? this.targetPlayer.getUUID() : null;
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		this.goalSelector.addGoal(1, new FollowTargetGoal(this, 1.0D, 3.0F, 10.0F));
	}

	@Override
	public void aiStep() {
		super.aiStep();
		// Runs only while the live reference is missing, which happens after the entity is loaded
		// from disk.
		if (this.targetPlayer == null && this.getPersistentData().hasUUID("TargetPlayer")) {
			UUID target = this.getPersistentData().getUUID("TargetPlayer");
			if (MotherCommand.isHaunting(target, this.getUUID())) {
				// getPlayer returns null if the player is offline, so the field stays null and
				// this check repeats every tick until they log in.
				this.targetPlayer = this.level().getServer().getPlayerList().getPlayer(target);
			} else {
				// Reached when the map names a different cubone, or none at all, for example after
				// a replacement was spawned or found cleared the map.
				this.discard();
			}
		}
		if (!this.level().isClientSide && this.targetPlayer != null) {
			// Whispering every 5 minutes (6000 ticks)
			if (this.tickCount % 6000 == 0) {
				this.targetPlayer.sendSystemMessage(Component.literal("Are you my Mother?"));
			}
			// Ensure targetPlayer is up-to-date
			if (this.targetPlayer.isRemoved() || this.targetPlayer.level() != this.level()) {
				ServerPlayer newRef = this.level().getServer().getPlayerList().getPlayer(this.targetPlayer.getUUID());
				if (newRef != null) {
					this.targetPlayer = newRef;
					if (newRef.level() != this.level()) {
						// An empty flag set means the coordinates are absolute; returning skips
						// the distance check for this tick.
						this.teleportTo((ServerLevel) newRef.level(), newRef.getX(), newRef.getY(), newRef.getZ(), Set.of(), newRef.getYRot(), newRef.getXRot());
						return;
					}
				}
			}
			// Teleport if too far
			if (this.distanceToSqr(this.targetPlayer) > 50.0 * 50.0) {
				this.teleportTo(this.targetPlayer.getX(), this.targetPlayer.getY(), this.targetPlayer.getZ());
			}
		}
	}

	static class FollowTargetGoal extends Goal {
		private final HauntedCubone cubone;
		private final double speedModifier;
		private final float startDistance;
		private final float stopDistance;
		private int timeToRecalcPath;

		public FollowTargetGoal(HauntedCubone cubone, double speedModifier, float startDistance, float stopDistance) {
			this.cubone = cubone;
			this.speedModifier = speedModifier;
			this.startDistance = startDistance;
			this.stopDistance = stopDistance;
			this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean canUse() {
			// The goal starts once the player is more than 3 blocks away, which is 9 when squared.
			return cubone.targetPlayer != null && cubone.distanceToSqr(cubone.targetPlayer) > startDistance * startDistance;
		}

		@Override
		public boolean canContinueToUse() {
			// The goal keeps running only while the player is farther than 10 blocks, which is 100
			// when squared.
			return cubone.targetPlayer != null && cubone.distanceToSqr(cubone.targetPlayer) > stopDistance * stopDistance;
		}

		@Override
		public void start() {
			this.timeToRecalcPath = 0;
		}

		@Override
		public void tick() {
			cubone.getLookControl().setLookAt(cubone.targetPlayer, 10.0F, cubone.getMaxHeadXRot());
			// start sets the counter to 0, so the path is computed on the first tick and then
			// every 10 ticks after that.
			if (--this.timeToRecalcPath <= 0) {
				this.timeToRecalcPath = 10;
				cubone.getNavigation().moveTo(cubone.targetPlayer, this.speedModifier);
			}
		}
	}
}
