// Stand-in for Pixelmon's PixelmonRenderer.
package com.pixelmonmod.pixelmon.client.render.entity.renderers;

import com.pixelmonmod.pixelmon.entities.pixelmon.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;

public class PixelmonRenderer extends EntityRenderer<PixelmonEntity> {
	public PixelmonRenderer(EntityRendererProvider.Context context) { super(context); }
	public String getTextureLocation(PixelmonEntity entity) { return "pixelmon:textures/pokemon/" + entity.getPokemon().species() + ".png"; }

	protected RenderType getRenderType(PixelmonEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		return new RenderType("entity_cutout_no_cull", getTextureLocation(entity));
	}

	/**
	 * Returns a text description instead of drawing, unlike Minecraft's render, which returns
	 * void.
	 */
	public String render(Entity entity) {
		return getRenderType((PixelmonEntity) entity, true, false, false) + " alpha " + ((PixelmonEntity) entity).getColor().getAlpha();
	}
}
