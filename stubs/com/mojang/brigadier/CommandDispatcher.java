// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.*;
import java.util.function.*;

public class CommandDispatcher<S> {
	private final Node<S> root = new Node<>(null, false);
	public void register(Node<S> command) { root.then(command); }

	public int execute(String line, S source) {
		Node<S> node = root;
		Map<String, String> arguments = new HashMap<>();
		for (String word : line.trim().split(" +")) {
			Node<S> next = null;
			for (Node<S> child : node.children) {
				// An argument node here takes any word if no child before it matched; Brigadier
				// parses the word by its type.
				if (child.requirement.test(source) && (child.literal ? child.name.equals(word) : next == null)) next = child;
			}
			if (next != null && !next.literal) arguments.put(next.name, word);
			if ((node = next) == null) break;
		}
		// Brigadier throws CommandSyntaxException instead.
		if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + line);
		return node.command.applyAsInt(new CommandContext<>(source, arguments));
	}

	public static class Node<S> {
		private final String name;
		private final boolean literal;
		private final List<Node<S>> children = new ArrayList<>();
		private Predicate<S> requirement = source -> true;
		private ToIntFunction<CommandContext<S>> command;

		public Node(String name, boolean literal) {
			this.name = name;
			this.literal = literal;
		}

		public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
		public Node<S> then(Node<S> child) { children.add(child); return this; }
		public Node<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }
	}

	public record CommandContext<S>(S getSource, Map<String, String> arguments) {
	}
}
