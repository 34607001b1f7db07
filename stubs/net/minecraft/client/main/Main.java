// Stand-in for the game, client and server in one: it loads the mod, then runs console lines.
package net.minecraft.client.main;

import java.nio.file.*;
import java.util.*;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.commands.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.registries.*;

public class Main {
	public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

	public static void main(String[] args) throws Exception {
		ModContainer mod = load();
		System.out.println("Loaded mod " + mod.modId + " with configs " + mod.configs);
		MinecraftServer server = new MinecraftServer();
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
			try {
				run(server, in.nextLine().trim());
			} catch (Exception e) {
				System.out.println("Error: " + e.getMessage());
			}
		}
	}

	public static ModContainer load() throws Exception {
		ModContainer container = null;
		IEventBus modBus = BusBuilder.builder().build();
		Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		for (Path file : Files.walk(root).filter(file -> file.toString().endsWith(".class")).toList()) {
			Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""));
			Mod mod = type.getAnnotation(Mod.class);
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (mod != null) type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container = new ModContainer(mod.value()));
			if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
				modBus.register(type);
			}
		}
		modBus.post(new DeferredRegister.RegisterEvent());
		modBus.post(new EntityAttributeCreationEvent());
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new FMLClientSetupEvent());
		modBus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
		return container;
	}

	static void run(MinecraftServer server, String line) throws Exception {
		String[] words = line.split(" +");
		MinecraftServer.PlayerList players = server.getPlayerList();
		ServerPlayer player = players.getPlayerByName(words.length > 1 ? words[1] : "");
		switch (words[0]) {
			case "join" -> players.placeNewPlayer(new ServerPlayer(server.overworld(), words[1]));
			case "leave" -> players.remove(player);
			case "tp" -> player.teleportTo(words.length > 5 ? server.levels.get(words[5]) : player.serverLevel(),
				Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Set.of(), 0, 0);
			case "tick" -> {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tickServer();
			}
			case "look" -> {
				for (ServerLevel level : server.getAllLevels()) {
					for (Entity entity : level.getAllEntities()) {
						EntityRenderer<?> renderer = RENDERERS.get(entity.getType());
						System.out.printf("%s %s in %s at %.1f %.1f %.1f%s%n", entity.getType().id(), entity instanceof ServerPlayer named ? named.getName().getString() : entity.getUUID(),
							level.name, entity.getX(), entity.getY(), entity.getZ(), renderer == null ? "" : ", drawn as " + renderer.render(entity));
					}
				}
			}
			default -> {
				int colon = line.indexOf(": ");
				ServerPlayer source = players.getPlayerByName(line.substring(0, Math.max(colon, 0)));
				// Console lines run at level 4 and "name: command" lines at level 0; Minecraft
				// gives a player its operator level.
				server.dispatcher.execute(line.substring(colon + 1).trim(), colon < 0 ? new CommandSourceStack(server.overworld(), 4, message -> System.out.println(message.getString()))
					: new CommandSourceStack(source.serverLevel(), 0, source::sendSystemMessage));
			}
		}
	}
}
