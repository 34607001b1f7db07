/*
 * Runs the cubone mod end to end on an in-process server. The mod is loaded once, and each test
 * gets a new server on which players join, run the mother command and move while the server ticks.
 * Messages to command sources and to joined players are collected in told, in order. The haunting
 * map is also checked on disk as a count followed by 32-byte entries. After each test, mother
 * found removes all cubones and the file so that nothing carries over.
 */
package org.lorsania.cubone;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.*;
import org.lorsania.cubone.client.renderer.HauntedCuboneRenderer;
import org.lorsania.cubone.entity.HauntedCubone;

class CuboneTest {
	static final Path FILE = Path.of("config/haunted_cubones.dat");
	static ModContainer mod;
	/**
	 * JUnit builds a new instance for each test, so each test starts with a fresh server and an
	 * empty told list.
	 */
	MinecraftServer server = new MinecraftServer();
	List<String> told = new ArrayList<>();

	@BeforeAll
	static void load() throws Exception {
		mod = Main.load();
	}

	@AfterEach
	void removeCubones() {
		// Level 4 passes the command's level-2 requirement even when a test leaves nothing to
		// remove.
		run(4, "mother found");
	}

	void run(int permission, String command) {
		server.dispatcher.execute(command, new CommandSourceStack(server.overworld(), permission, message -> told.add(message.getString())));
	}

	ServerPlayer join(String name) {
		// The override collects the messages this player receives instead of printing them.
		ServerPlayer player = new ServerPlayer(server.overworld(), name) {
			@Override
			public void sendSystemMessage(Component message) {
				told.add(message.getString());
			}
		};
		// placeNewPlayer fires the login event, and the login test shows that this is where a
		// mapped cubone is handed back.
		server.getPlayerList().placeNewPlayer(player);
		return player;
	}

	List<HauntedCubone> cubones() {
		return server.levels.values().stream().flatMap(level -> level.entities.stream()).filter(HauntedCubone.class::isInstance).map(HauntedCubone.class::cast).toList();
	}

	HauntedCubone haunt(ServerPlayer player) {
		run(2, "mother " + player.getName().getString());
		// Takes the last cubone found, on the assumption that the one just spawned is listed last.
		return cubones().get(cubones().size() - 1);
	}

	void moveAndTick(ServerPlayer player, double x, int ticks) {
		// The player stays in its current level, with y and z set to 0.
		player.teleportTo(player.serverLevel(), x, 0, 0, Set.of(), 0, 0);
		for (int i = 0; i < ticks; i++) server.tickServer();
	}

	@Test
	void loadingRegistersTypeConfigAndRenderer() {
		EntityType<HauntedCubone> type = Cubone.HAUNTED_CUBONE_TYPE.get();
		assertEquals(List.of(MobCategory.MISC, 0.6F, 0.7F), List.of(type.category(), type.width(), type.height()));
		assertEquals(List.of(ModConfig.Type.COMMON), mod.configs);
		assertTrue(Main.RENDERERS.get(type) instanceof HauntedCuboneRenderer);
	}

	@Test
	void motherNeedsLevelTwoAndSpawnsACuboneAtAnOnlinePlayer() throws Exception {
		ServerPlayer steve = join("Steve");
		moveAndTick(steve, 7, 0);
		assertThrows(IllegalArgumentException.class, () -> run(1, "mother Steve"));
		HauntedCubone cubone = haunt(steve);
		assertEquals(List.of(steve.getUUID(), 7.0), List.of(cubone.getTargetPlayerUUID(), cubone.getX()));
		// One entry: a 4-byte count plus four 8-byte longs, 4 + 32 = 36.
		assertEquals(36, Files.size(FILE));
		assertEquals(List.of("Cubone is now haunting Steve"), told);
	}

	@Test
	void foundNeedsLevelTwoAndRemovesEveryCuboneTheFileAndTheMap() throws Exception {
		// Moving the cubone to the nether checks that found searches every level, not only the
		// overworld.
		haunt(join("Steve")).teleportTo(server.levels.get("the_nether"), 0, 0, 0, Set.of(), 0, 0);
		run(2, "mother found");
		assertEquals(List.of(), cubones());
		assertFalse(Files.exists(FILE));
		// Index 0 holds the message from haunting.
		assertEquals("All haunting Cubones removed.", told.get(1));
		join("Steve");
		// The rejoin spawns nothing, so the map entry is gone as well.
		assertEquals(List.of(), cubones());
	}

	@Test
	void theFileHoldsACountThenFourLongsAnEntryReadAtServerStart() throws Exception {
		haunt(join("Alex"));
		haunt(join("Steve"));
		ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(FILE));
		// Two entries: 4 + 2 × 32 = 68 bytes, with the count read as a big-endian int at offset 0.
		assertEquals(List.of(68, 2), List.of(file.capacity(), file.getInt(0)));
		run(2, "mother found");
		// Puts back the bytes that found deleted, so the next server reads them when it starts.
		Files.write(FILE, file.array());
		server = new MinecraftServer();
		// With no file at login, the map read at server start is kept.
		Files.delete(FILE);
		assertEquals(join("Steve").getUUID(), cubones().get(0).getTargetPlayerUUID());
	}

	@Test
	void loginGivesBackTheMappedCuboneElseOneTargetingThePlayer() throws Exception {
		ServerPlayer steve = join("Steve");
		HauntedCubone first = haunt(steve);
		server.getPlayerList().remove(steve);
		// A new player object for the same name; x = 80 is more than 50 blocks from the cubone, so
		// one tick brings it over.
		moveAndTick(steve = join("Steve"), 80, 1);
		// Alex has no cubone, so his login adds none.
		join("Alex");
		assertEquals(List.of(first), cubones());
		assertEquals(80, first.getX());
		// The second cubone is discarded at once, so after the relogin first is the only cubone
		// left, and it is the one handed back.
		haunt(steve).discard();
		server.getPlayerList().remove(steve);
		join("Steve");
		assertEquals(List.of(first), cubones());
		ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(FILE));
		// The entry's third and fourth longs, at offsets 20 and 28, hold the cubone's UUID.
		assertEquals(first.getUUID(), new UUID(file.getLong(20), file.getLong(28)));
	}

	@Test
	void cuboneWalksBeyondThreeBlocksTeleportsBeyondFiftyChangesLevelAndWhispersEvery6000Ticks() {
		ServerPlayer steve = join("Steve");
		HauntedCubone cubone = haunt(steve);
		moveAndTick(steve, 3, 1);
		// Exactly 3 blocks is not beyond three, so the cubone stays put.
		assertEquals(0, cubone.getX());
		moveAndTick(steve, 50, 1);
		// At 50 blocks the cubone walks rather than teleports, and one tick covers 0.7 blocks.
		assertEquals(0.7, cubone.getX(), 1e-9);
		moveAndTick(steve, 60, 1);
		// Beyond 50 blocks it lands on the player's x.
		assertEquals(60, cubone.getX());
		steve.teleportTo(server.levels.get("the_nether"), 0, 0, 0, Set.of(), 0, 0);
		moveAndTick(steve, 5, 1);
		// After the player changes level, one tick puts the cubone in that level at the player's
		// position.
		assertEquals(List.of(steve.level(), 5.0), List.of(cubone.level(), cubone.getX()));
		// Ticks since the haunt: 1 + 1 + 1 + 1 + 5995 = 5999, so only the haunting message has
		// been told so far; the next tick is the 6000th.
		moveAndTick(steve, 20, 5995);
		assertEquals(1, told.size());
		moveAndTick(steve, 20, 1);
		assertEquals("Are you my Mother?", told.get(1));
	}

	@Test
	void cuboneIsDrawnTranslucentAtAlpha128() {
		HauntedCubone cubone = haunt(join("Steve"));
		// The expected text is the renderer's description: a translucent render type, the cubone
		// texture and a colour alpha of 128 out of 255.
		assertEquals("RenderType[name=entity_translucent_cull, texture=pixelmon:textures/pokemon/cubone.png] alpha 128", Main.RENDERERS.get(cubone.getType()).render(cubone));
	}
}
