// Stand-in for Minecraft's DimensionSavedDataManager: one instance per name, read from and saved to the world's data folder.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

public class DimensionSavedDataManager {

    private final Map<String, WorldSavedData> cache = new HashMap<>();
    private final File folder;

    public DimensionSavedDataManager(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> factory, String name) {
        T data = (T) cache.get(name);
        if (data == null) {
            data = factory.get();
            File file = getFile(name);
            if (file.exists()) {
                try {
                    data.func_76184_a(CompoundNBT.read(file));
                } catch (IOException e) {
                    // A read failure throws here; the game logs the error and goes on with fresh
                    // data from the factory.
                    throw new UncheckedIOException(e);
                }
            }
            cache.put(name, data);
        }
        return data;
    }

    public void save() throws IOException {
        for (WorldSavedData data : cache.values()) {
            if (data.isDirty()) {
                folder.mkdirs();
                data.func_189551_b(new CompoundNBT()).write(getFile(data.getName()));
                data.setDirty(false);
            }
        }
    }

    private File getFile(String name) {
        return new File(folder, name + ".dat");
    }
}
