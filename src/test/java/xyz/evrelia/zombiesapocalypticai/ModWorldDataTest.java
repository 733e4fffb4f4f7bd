/*
 * Checks where ModWorldData settings live and how they load. Values set by command survive a
 * restart on the same folder and are shared by a second world there. A save holding only some keys
 * fills in the rest with defaults. The commitment roll spreads its results in fixed shares.
 */
package xyz.evrelia.zombiesapocalypticai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;

import xyz.evrelia.zombiesapocalypticai.world.ModWorldData;

class ModWorldDataTest extends HostTest {

    @Test
    void settingsComeBackFromTheSameFolderOnlyAndAreSharedByDimensions() throws Exception {
        run("zombies_ai range 70");
        run("zombies_ai target switching 7 3 12");
        // After clearCache, a world on a DIM-1 subfolder of the same server still reads the 70 set
        // above.
        ModWorldData.clearCache();
        assertEquals(70.0, ModWorldData.get(new ServerWorld(server, new File(folder, "DIM-1"))).getFollowRange());
        server.stop();

        // A server on another folder starts from the default of 50.
        server = new MinecraftServer(new File(folder, "other"));
        assertEquals(50.0, ModWorldData.get(server.func_241755_D_()).getFollowRange());
        server.stop();

        // Back on the first folder, every value set before the restart returns.
        server = new MinecraftServer(folder);
        world = server.func_241755_D_();
        assertEquals("Follow range: 70.0 blocks", run("zombies_ai status").split("\n")[2]);
        assertEquals(7, data().getTargetSwitchInterval());
        assertEquals(3, data().getTargetSwitchMinCommitTime());
        assertEquals(12.0, data().getTargetSwitchQueryRange());
    }

    @Test
    void anOlderSaveKeepsTheDefaultsForMissingKeys() throws Exception {
        // The server stops first so that the hand-written file is what the next server reads.
        server.stop();
        CompoundNBT old = new CompoundNBT();
        old.func_74757_a("enabled", false);
        old.func_74780_a("followRange", 20.0);
        new File(folder, "data").mkdirs();
        old.write(new File(folder, "data/zombies_apocalyptic_ai_data.dat"));
        server = new MinecraftServer(folder);
        world = server.func_241755_D_();
        assertFalse(data().isEnabled());
        assertEquals(20.0, data().getFollowRange());
        assertEquals(20, data().getTargetSwitchInterval());
        assertEquals(10, data().getTargetSwitchMinCommitTime());
        assertEquals(30.0, data().getTargetSwitchQueryRange());
        assertEquals(1.0, data().getTargetDistanceWeight());
    }

    @Test
    void commitmentRollsFollowTheStatedFractions() throws Exception {
        // A 10-second base is 200 ticks, and a roll gives 200 about 80% of the time, 400 15%, 800
        // 4.5% and Integer.MAX_VALUE 0.5%.
        run("zombies_ai target switching 20 10 30");
        Map<Integer, Integer> counts = new HashMap<>();
        // A fixed seed makes the 200000 rolls the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < 200000; i++) {
            counts.merge(data().rollTargetCommitmentTicks(random), 1, Integer::sum);
        }
        assertEquals(4, counts.size());
        assertEquals(0.80, counts.get(200) / 200000.0, 0.005);
        assertEquals(0.15, counts.get(400) / 200000.0, 0.005);
        assertEquals(0.045, counts.get(800) / 200000.0, 0.002);
        assertEquals(0.005, counts.get(Integer.MAX_VALUE) / 200000.0, 0.001);
    }
}
