// Stand-in for Pixelmon's Pokemon.
package com.pixelmonmod.pixelmon.api.pokemon;

public record Pokemon(String species) {
}
