// Stand-in for Minecraft's EntityArgument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher.*;

import net.minecraft.commands.*;
import net.minecraft.server.level.*;

public class EntityArgument {
	public static EntityArgument player() { return new EntityArgument(); }

	public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) {
		// Matches by name only; Minecraft also resolves selectors and throws
		// CommandSyntaxException.
		ServerPlayer player = context.getSource().getLevel().getServer().getPlayerList().getPlayerByName(context.arguments().get(name));
		if (player == null) throw new IllegalArgumentException("No player was found");
		return player;
	}
}
