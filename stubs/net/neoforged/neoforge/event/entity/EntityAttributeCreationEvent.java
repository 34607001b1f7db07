// Stand-in for NeoForge's EntityAttributeCreationEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class EntityAttributeCreationEvent extends Event {
	/**
	 * Duplicates overwrite silently here, whereas NeoForge throws.
	 */
	public void put(EntityType<?> type, Mob.AttributeSupplier attributes) { Mob.DEFAULT_ATTRIBUTES.put(type, attributes); }
}
