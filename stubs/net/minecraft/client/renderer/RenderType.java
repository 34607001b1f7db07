// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

public record RenderType(String name, String texture) {
	/**
	 * Takes a String here; Minecraft's takes a ResourceLocation.
	 */
	public static RenderType entityTranslucentCull(String texture) { return new RenderType("entity_translucent_cull", texture); }
}
