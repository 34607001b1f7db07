// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.util.*;

import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public class ModContainer {
	public final String modId;
	public final List<ModConfig.Type> configs = new ArrayList<>();
	public ModContainer(String modId) { this.modId = modId; }
	/**
	 * Records only the type; NeoForge builds a config from the spec.
	 */
	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(type); }
}
