// Stand-in for Minecraft's ServerWorld: a server-side world that ticks its entities and keeps saved data.
package net.minecraft.world.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class ServerWorld extends World {

    private final MinecraftServer server;
    private final DimensionSavedDataManager dataStorage;

    public ServerWorld(MinecraftServer server, File folder) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionSavedDataManager(new File(folder, "data"));
    }

    /** A copy, so that entities can be removed while it is walked. */
    public Iterable<Entity> func_241136_z_() {
        return new ArrayList<>(entities);
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public DimensionSavedDataManager func_217481_x() {
        return dataStorage;
    }

    public void tick() {
        for (Entity entity : func_241136_z_()) {
            if (entity.func_70089_S()) {
                entity.tick();
            }
        }
        entities.removeIf(entity -> !entity.func_70089_S());
    }
}
