// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
	CONFIGDIR;

	public Path get() {
		// Relative to the working directory; NeoForge uses the game directory.
		Path.of("config").toFile().mkdirs();
		return Path.of("config");
	}
}
