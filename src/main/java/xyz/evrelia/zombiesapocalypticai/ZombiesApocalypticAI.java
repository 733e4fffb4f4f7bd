/*
 * Connects the mod to Forge's event bus: one instance registers itself, then its handlers pass the
 * command dispatcher to ModCommands, call ModWorldData.clearCache once the server has stopped, and
 * answer each despawn check for a zombie from the settings of the world it is in.
 */
package xyz.evrelia.zombiesapocalypticai;

import net.minecraft.entity.monster.ZombieEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;

import xyz.evrelia.zombiesapocalypticai.command.ModCommands;
import xyz.evrelia.zombiesapocalypticai.world.ModWorldData;

/**
 * The mod's start class: registers the /zombies_ai command, clears the settings cache when the
 * server stops, and keeps zombies from despawning while persistence is on.
 */
@Mod("zombiesapocalypticai")
public class ZombiesApocalypticAI {

    public ZombiesApocalypticAI() {
        // Registering the instance rather than the class is what lets the non-static
        // @SubscribeEvent methods below receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStopped(FMLServerStoppedEvent event) {
        ModWorldData.clearCache();
    }

    @SubscribeEvent
    public void onAllowDespawn(LivingSpawnEvent.AllowDespawn event) {
        if (event.getEntityLiving() instanceof ZombieEntity) {
            ModWorldData data = ModWorldData.get(event.getEntityLiving().field_70170_p);
            // With no data, or with persistence off, the result is left alone and the usual
            // despawn rules decide.
            if (data != null && data.isZombiesPersistent()) {
                event.setResult(Event.Result.DENY);
            }
        }
    }
}
