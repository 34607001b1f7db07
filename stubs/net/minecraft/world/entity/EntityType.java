// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.function.*;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public record EntityType<T extends Entity>(String id, MobCategory category, float width, float height) {
	public static final EntityType<Player> PLAYER = new EntityType<>("player", MobCategory.MISC, 0.6F, 1.8F);

	public record Builder<T extends Entity>(MobCategory category, float width, float height) {
		/**
		 * The factory is ignored; Minecraft's builder uses it to create entities.
		 */
		public static <T extends Entity> Builder<T> of(BiFunction<EntityType<T>, Level, T> factory, MobCategory category) { return new Builder<>(category, 0.6F, 1.8F); }
		public Builder<T> sized(float width, float height) { return new Builder<>(category, width, height); }
		public EntityType<T> build(String id) { return new EntityType<>(id, category, width, height); }
	}
}
