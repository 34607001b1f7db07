// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

public class Registries {
	/**
	 * Plain strings here; Minecraft's are ResourceKeys.
	 */
	public static final String CREATIVE_MODE_TAB = "creative_mode_tab";
	public static final String ENTITY_TYPE = "entity_type";
}
