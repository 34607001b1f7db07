// Stand-in for Minecraft's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.*;

public class Commands {
	public static Node<CommandSourceStack> literal(String name) { return new Node<>(name, true); }
	/**
	 * The type is ignored; Minecraft parses the word by it.
	 */
	public static Node<CommandSourceStack> argument(String name, Object type) { return new Node<>(name, false); }
}
