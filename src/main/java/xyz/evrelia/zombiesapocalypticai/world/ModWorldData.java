/*
 * Holds the mod's zombie-AI settings as saved world data, so they persist with the save. get()
 * loads or creates one instance from the overworld's saved-data storage and keeps it in a static
 * cache shared by every caller and dimension. Settings are read back from NBT on load and written
 * out on save under the same key names. Each setter flags the data so the change is written on the
 * next save. clearCache() must run before a different save is loaded, or get() keeps returning the
 * old instance.
 */
package xyz.evrelia.zombiesapocalypticai.world;

import java.util.Random;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraft.world.storage.WorldSavedData;

public class ModWorldData extends WorldSavedData {

    /**
     * Key under which the data is registered in the storage; get() and the constructor must use
     * the same name so a load finds what a save wrote.
     */
    private static final String DATA_NAME = "zombies_apocalyptic_ai_data";

    /**
     * These defaults stay in effect for any key missing from the loaded NBT, and for a fresh
     * world.
     */
    private boolean enabled = true;
    private double followRange = 50.0;
    private boolean zombiesPersistent = false;
    private double targetDistanceWeight = 1.0;
    private double targetHealthWeight = 0.0;
    private int targetSwitchInterval = 20;
    /**
     * Stored in seconds; rollTargetCommitmentTicks converts it to ticks at 20 per second.
     */
    private int targetSwitchMinCommitTime = 10;
    private double targetSwitchQueryRange = 30.0;

    /**
     * Static, so it outlives any one world; only clearCache() resets it.
     */
    private static ModWorldData cachedData;

    public ModWorldData() {
        super(DATA_NAME);
    }

    /**
     * Each key is applied only if present, so a save written before a setting existed keeps that
     * setting's default instead of reading zero or false.
     */
    @Override
    public void func_76184_a(CompoundNBT nbt) {
        if (nbt.func_74764_b("enabled")) {
            this.enabled = nbt.func_74767_n("enabled");
        }
        if (nbt.func_74764_b("followRange")) {
            this.followRange = nbt.func_74769_h("followRange");
        }
        if (nbt.func_74764_b("zombiesPersistent")) {
            this.zombiesPersistent = nbt.func_74767_n("zombiesPersistent");
        }
        if (nbt.func_74764_b("targetDistanceWeight")) {
            this.targetDistanceWeight = nbt.func_74769_h("targetDistanceWeight");
        }
        if (nbt.func_74764_b("targetHealthWeight")) {
            this.targetHealthWeight = nbt.func_74769_h("targetHealthWeight");
        }
        if (nbt.func_74764_b("targetSwitchInterval")) {
            this.targetSwitchInterval = nbt.func_74762_e("targetSwitchInterval");
        }
        if (nbt.func_74764_b("targetSwitchMinCommitTime")) {
            this.targetSwitchMinCommitTime = nbt.func_74762_e("targetSwitchMinCommitTime");
        }
        if (nbt.func_74764_b("targetSwitchQueryRange")) {
            this.targetSwitchQueryRange = nbt.func_74769_h("targetSwitchQueryRange");
        }
    }

    /**
     * Key names and value types here must match the reads above, or a value is silently lost on
     * the next load.
     */
    @Override
    public CompoundNBT func_189551_b(CompoundNBT compound) {
        compound.func_74757_a("enabled", enabled);
        compound.func_74780_a("followRange", followRange);
        compound.func_74757_a("zombiesPersistent", zombiesPersistent);
        compound.func_74780_a("targetDistanceWeight", targetDistanceWeight);
        compound.func_74780_a("targetHealthWeight", targetHealthWeight);
        compound.func_74768_a("targetSwitchInterval", targetSwitchInterval);
        compound.func_74768_a("targetSwitchMinCommitTime", targetSwitchMinCommitTime);
        compound.func_74780_a("targetSwitchQueryRange", targetSwitchQueryRange);
        return compound;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Flags the data as changed; without it a new value may never reach disk.
        this.func_76185_a();
    }

    public double getFollowRange() {
        return followRange;
    }

    public void setFollowRange(double followRange) {
        this.followRange = followRange;
        this.func_76185_a();
    }

    public boolean isZombiesPersistent() {
        return zombiesPersistent;
    }

    public void setZombiesPersistent(boolean zombiesPersistent) {
        this.zombiesPersistent = zombiesPersistent;
        this.func_76185_a();
    }

    public double getTargetDistanceWeight() {
        return targetDistanceWeight;
    }

    public void setTargetDistanceWeight(double targetDistanceWeight) {
        this.targetDistanceWeight = targetDistanceWeight;
        this.func_76185_a();
    }

    public double getTargetHealthWeight() {
        return targetHealthWeight;
    }

    public void setTargetHealthWeight(double targetHealthWeight) {
        this.targetHealthWeight = targetHealthWeight;
        this.func_76185_a();
    }

    public int getTargetSwitchInterval() {
        return targetSwitchInterval;
    }

    public void setTargetSwitchInterval(int targetSwitchInterval) {
        this.targetSwitchInterval = targetSwitchInterval;
        this.func_76185_a();
    }

    // Minimum commit time is in seconds; 80% base, 15% double, 4.5% quadruple, 0.5% never switch.
    public int rollTargetCommitmentTicks(Random random) {
        // One uniform draw picks the band, e.g. with a minimum commit of 10 seconds: r = 0.5 gives
        // 200 ticks, r = 0.9 gives 400, r = 0.97 gives 800, and r = 0.998 gives Integer.MAX_VALUE.
        double r = random.nextDouble();
        int baseTicks = this.targetSwitchMinCommitTime * 20;
        if (r < 0.8) {
            return baseTicks;
        } else if (r < 0.95) {
            return baseTicks * 2;
        } else if (r < 0.995) {
            return baseTicks * 4;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public int getTargetSwitchMinCommitTime() {
        return targetSwitchMinCommitTime;
    }

    public void setTargetSwitchMinCommitTime(int targetSwitchMinCommitTime) {
        this.targetSwitchMinCommitTime = targetSwitchMinCommitTime;
        this.func_76185_a();
    }

    public double getTargetSwitchQueryRange() {
        return targetSwitchQueryRange;
    }

    public void setTargetSwitchQueryRange(double targetSwitchQueryRange) {
        this.targetSwitchQueryRange = targetSwitchQueryRange;
        this.func_76185_a();
    }

    public static void clearCache() {
        cachedData = null;
    }

    // Data is stored in the overworld's saved-data storage and cached until cleared.
    public static ModWorldData get(World world) {
        // Client-side worlds get null, so callers must handle a missing result.
        if (!(world instanceof ServerWorld)) {
            return null;
        }
        // The cached instance is returned whatever world is passed in.
        if (cachedData != null) {
            return cachedData;
        }
        ServerWorld serverWorld = (ServerWorld) world;
        // Goes through the server to the overworld, so every dimension reads and writes the same
        // single instance.
        DimensionSavedDataManager storage = serverWorld.func_73046_m().func_241755_D_().func_217481_x();
        // Creates a default instance with the constructor when nothing has been saved under this
        // name yet.
        cachedData = storage.func_215752_a(ModWorldData::new, DATA_NAME);
        return cachedData;
    }
}
