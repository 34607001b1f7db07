// Stand-in for Pixelmon's PixelmonEntity.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.*;

import java.awt.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class PixelmonEntity extends Mob {
	private Pokemon pokemon;
	private Color color;

	public PixelmonEntity(EntityType<? extends PixelmonEntity> type, Level level) { super(type, level); }
	public Pokemon getPokemon() { return pokemon; }
	public void setPokemon(Pokemon pokemon) { this.pokemon = pokemon; }
	public Color getColor() { return color; }
	public void setColor(Color color) { this.color = color; }
}
