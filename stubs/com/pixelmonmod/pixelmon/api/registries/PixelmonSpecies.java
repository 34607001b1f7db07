// Stand-in for Pixelmon's PixelmonSpecies.
package com.pixelmonmod.pixelmon.api.registries;

import java.util.function.*;

public class PixelmonSpecies {
	public static final Supplier<String> CUBONE = () -> "cubone";
}
