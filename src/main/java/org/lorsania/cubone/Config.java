package org.lorsania.cubone;

import net.neoforged.neoforge.common.ModConfigSpec;

// Common config for the mod; currently defines no entries.
public class Config {
	/**
	 * Any config entries must be defined on BUILDER before SPEC is built from it below.
	 */
	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

	public static final ModConfigSpec SPEC = BUILDER.build();
}
