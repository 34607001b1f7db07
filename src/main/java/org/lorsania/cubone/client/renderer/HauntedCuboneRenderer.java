/*
 * Draws the haunted Cubone with the parent renderer's model and texture, but with a translucent
 * render type so that partial alpha in the texture or entity colour is blended.
 */
package org.lorsania.cubone.client.renderer;

import com.pixelmonmod.pixelmon.client.render.entity.renderers.PixelmonRenderer;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.jetbrains.annotations.Nullable;

public class HauntedCuboneRenderer extends PixelmonRenderer {
	public HauntedCuboneRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	@Nullable
	protected RenderType getRenderType(PixelmonEntity livingEntity, boolean bodyVisible, boolean translucent, boolean glowing) {
		// Ignores the visibility, translucency and glow flags and always returns a non-null type.
		return RenderType.entityTranslucentCull(this.getTextureLocation(livingEntity));
	}
}
