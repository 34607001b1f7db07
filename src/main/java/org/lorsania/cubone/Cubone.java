package org.lorsania.cubone;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.lorsania.cubone.client.renderer.HauntedCuboneRenderer;
import org.lorsania.cubone.command.MotherCommand;
import org.lorsania.cubone.entity.HauntedCubone;
import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(Cubone.MODID)
public class Cubone
{
	// Define mod id in a common place for everything to reference
	public static final String MODID = "cubone";
	// Directly reference a slf4j logger
	private static final Logger LOGGER = LogUtils.getLogger();
	// Create a Deferred Register to hold CreativeModeTabs which will all be registered under the "cubone" namespace
	public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(
		Registries.CREATIVE_MODE_TAB,
		MODID
	);

	public Cubone(IEventBus modEventBus, ModContainer modContainer)
	{
		// Register the commonSetup method for modloading
		modEventBus.addListener(this::commonSetup);

		// Register the Deferred Register to the mod event bus so tabs get registered
		CREATIVE_MODE_TABS.register(modEventBus);

		// ENTITIES is declared further down, but as a static field it is set up before any
		// instance exists, so it is not null here.
		ENTITIES.register(modEventBus);
		// Register ourselves for server and other game events we are interested in.
		NeoForge.EVENT_BUS.register(this);
		// Every living entity type needs attributes registered through this mod-bus event.
		// HauntedCubone gets the plain default mob attributes.
		modEventBus.addListener(this::registerAttributes);

		// Register our mod's ModConfigSpec so that FML can create and load the config file for us
		modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
	}

	private void commonSetup(FMLCommonSetupEvent event)
	{

	}

	public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, MODID);
	/**
	 * get() on this holder is only valid once entity types are registered. The hitbox is 0.6 wide
	 * and 0.7 tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<HauntedCubone>> HAUNTED_CUBONE_TYPE = ENTITIES.register("haunted_cubone",
		() -> EntityType.Builder.<HauntedCubone>of((type, level) -> new HauntedCubone(type, level),
				MobCategory.MISC)
			.sized(0.6F, 0.7F)
			.build("haunted_cubone"));
	private void registerAttributes(EntityAttributeCreationEvent event) {
		// get() is usable here because this event fires after the entity registry has been filled.
		event.put(HAUNTED_CUBONE_TYPE.get(), Mob.createMobAttributes().build());
	}


	// You can use SubscribeEvent and let the Event Bus discover methods to call
	@SubscribeEvent
	public void onRegisterCommands(RegisterCommandsEvent event)
	{
		// Adds the operator-only /mother command.
		MotherCommand.register(event.getDispatcher());
	}
	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
	{
		// Only server-side players are matched back to their cubone.
		if (event.getEntity() instanceof ServerPlayer player) {
			MotherCommand.onPlayerLogin(player);
		}
	}
	@SubscribeEvent
	public void onServerStarting(ServerStartingEvent event)
	{
		// Reads the saved player-to-cubone map before players can log in.
		MotherCommand.loadHaunted();
	}

	@EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientModEvents
	{
		@SubscribeEvent
		public static void onClientSetup(FMLClientSetupEvent event)
		{

		}
		@SubscribeEvent
		public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
			// Runs only on the client, because this class is restricted to Dist.CLIENT.
			event.registerEntityRenderer(HAUNTED_CUBONE_TYPE.get(), HauntedCuboneRenderer::new);
		}

	}

}
