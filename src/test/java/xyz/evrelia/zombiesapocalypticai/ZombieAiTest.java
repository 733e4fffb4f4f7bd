/*
 * Runs zombies in the host and checks what the settings change. The tests cover despawning unless
 * persistence is on, sight through a block only within the follow range, a weighted first choice
 * between two golems, and a switch of target only after the commitment ends or the target is gone.
 */
package xyz.evrelia.zombiesapocalypticai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.passive.IronGolemEntity;

class ZombieAiTest extends HostTest {

    @Test
    void farZombiesDespawnUnlessPersistent() throws Exception {
        // With persistence off, a zombie 300 blocks away is gone after one tick.
        ZombieEntity first = zombie(300, 64, 0);
        tick(1);
        assertFalse(first.func_70089_S());
        run("zombies_ai persistent true");
        ZombieEntity second = zombie(300, 64, 0);
        tick(3);
        assertTrue(second.func_70089_S());
    }

    @Test
    void zombiesSeeThroughBlocksWithinTheFollowRangeOnly() throws Exception {
        // The zombie at 45 is inside the default follow range of 50 and sees through the block,
        // while the one at 60 lies outside it.
        world.setBlock(5, 65, 0);
        ZombieEntity near = zombie(45, 64, 0);
        ZombieEntity far = zombie(60, 64, 0);
        assertTrue(near.canSee(server.player));
        assertTrue(near.getSensing().canSee(server.player));
        assertFalse(far.canSee(server.player));
        assertFalse(far.getSensing().canSee(server.player));

        run("zombies_ai range 80");
        // The new range reaches a zombie spawned before the command, which then targets the player
        // within one tick.
        assertEquals(80.0, far.func_233637_b_(Attributes.field_233819_b_));
        assertTrue(far.canSee(server.player));
        tick(1);
        assertSame(server.player, far.func_70638_az());
    }

    /** Zombies that each pick once between a near strong golem and a far weak one; returns how many took the near one. */
    private int nearPicks(String weights) throws Exception {
        // Clearing the last call's zombies keeps each count to this call's 200.
        run("zombies_ai kill");
        run("zombies_ai target weights " + weights);
        List<ZombieEntity> zombies = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            // All zombies share one spot, so each faces the same scores and only the weighted
            // random pick sets them apart.
            zombies.add(zombie(0, 64, 100));
        }
        LivingEntity near = server.spawn("iron_golem", 0, 64, 101);
        LivingEntity weak = new IronGolemEntity(world, 0, 64, 110) {
            {
                health = 10.0F;
            }
        };
        world.addEntity(weak);
        tick(1);
        int count = 0;
        for (ZombieEntity zombie : zombies) {
            count += zombie.func_70638_az() == near ? 1 : 0;
            assertTrue(zombie.func_70638_az() == near || zombie.func_70638_az() == weak);
        }
        near.func_70106_y();
        weak.func_70106_y();
        return count;
    }

    @Test
    void firstPickIsWeightedByDistanceAndHealth() throws Exception {
        // Scores with weights 5/0: near 1000/16.1, weak 1000/53 (77% near); with 0/1: near 1000/511, weak 1000/53 (9% near).
        int byDistance = nearPicks("5 0");
        int byHealth = nearPicks("0 1");
        // The bounds sit around the expected 154 and 18 picks out of 200.
        assertTrue(byDistance > 130 && byDistance < 175, "near picks with distance weight: " + byDistance);
        assertTrue(byHealth > 5 && byHealth < 35, "near picks with health weight: " + byHealth);

        // With nothing left in range the plain search runs and clears the golem each goal found before.
        tick(1);
        // The player's box grown by 100 on z reaches the zombies at z 100.
        assertTrue(world.func_175647_a(ZombieEntity.class, server.player.func_174813_aQ().func_72314_b(0, 0, 100),
                zombie -> zombie.func_70638_az() != null).isEmpty());
    }

    @Test
    void switchingWaitsForCommitmentAndFollowsADeadTarget() throws Exception {
        // These settings mean a check every tick, a one-second base commitment and a 5-block query
        // range, and weights of 100 and 0 rank targets by distance alone.
        run("zombies_ai target switching 1 1 5");
        run("zombies_ai target weights 100 0");
        ZombieEntity zombie = zombie(0, 64, 100);
        LivingEntity first = server.spawn("player", 0, 64, 105);
        tick(1);
        assertSame(first, zombie.func_70638_az());

        // Scores: closer 1000/3, first 1000/503.5, so a check switches 99% of the time.
        LivingEntity closer = server.spawn("player", 0, 64, 100);
        // 15 ticks stay under the shortest commitment, which is 20 ticks for a one-second base.
        tick(15);
        assertSame(first, zombie.func_70638_az(), "switched within the one-second commitment");
        run("zombies_ai target switching 1 1000 5");
        // 200 ticks outlast a first commitment of 20, 40 or 80 ticks, so the check has had time to
        // move the zombie to the closer player.
        tick(200);
        assertSame(closer, zombie.func_70638_az());

        // The villager lies beyond the query range, so only the zombie's forced re-pick takes the golem.
        LivingEntity golem = server.spawn("iron_golem", 0, 64, 102);
        server.spawn("villager", 0, 64, 125);
        // With both players gone the target is dead, and one tick later the zombie holds the golem
        // despite the long commitment set above.
        first.func_70106_y();
        closer.func_70106_y();
        tick(1);
        assertSame(golem, zombie.func_70638_az());
    }
}
