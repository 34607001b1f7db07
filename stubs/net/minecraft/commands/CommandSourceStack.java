// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(ServerLevel getLevel, int permissionLevel, Consumer<Component> output) {
	public boolean hasPermission(int level) { return permissionLevel >= level; }
	/**
	 * Ignores allowLogging; Minecraft also tells operators when it is true.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) { output.accept(message.get()); }
}
