/*
 * Drives the /zombies_ai command tree through the host's dispatcher. Replies come back as the op
 * player's last chat line, stored values come back through ModWorldData, and the effects show in
 * zombie sight, follow range and target choice. One test instead boots the whole host from
 * Main.main with a scripted console, swapping System.in and System.out around the call. Refused
 * commands must throw CommandSyntaxException and leave the stored values as they were.
 */
package xyz.evrelia.zombiesapocalypticai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.junit.jupiter.api.Test;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.server.Main;

class CommandsTest extends HostTest {

    @Test
    void hostStartsTheModWithItsCommandAndMixins() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The scripted console checks status, summons a zombie 40 blocks out along x, runs one
        // tick and ends with stop.
        System.setIn(new ByteArrayInputStream("zombies_ai status\nsummon zombie 40 64 0\ntick 1\nstop\n".getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Main.main(new String[] {ZombiesApocalypticAI.class.getName(), folder.getPath() + "/main"});
        } finally {
            // Restored even if the host throws, so later tests print to the real console again.
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("Status: ENABLED"), printed::toString);
        // 40 blocks lies beyond the plain follow range of 32: only the mixins let the zombie target the player.
        assertTrue(printed.toString().matches("(?s).*zombie#\\d+ targets player#\\d+.*"), printed::toString);
    }

    @Test
    void disableFallsBackToPlainBehaviourAndEnableRestoresIt() throws Exception {
        ZombieEntity zombie = zombie(10, 64, 0);
        // The block stands between this zombie and the player near the origin, so whether it sees
        // the player depends on the mod.
        world.setBlock(5, 65, 0);
        assertEquals("Zombies Apocalyptic AI disabled.", run("zombies_ai disable"));
        assertFalse(data().isEnabled());
        assertFalse(zombie.canSee(server.player));
        // Disabled gives the plain follow range of 32, and enabling later brings back the mod's
        // 50.
        assertEquals(32.0, zombie.func_233637_b_(Attributes.field_233819_b_));
        // Each of the twenty zombies at x 100 is 2 blocks from this villager and 4 from the one at
        // 104.
        LivingEntity near = server.spawn("villager", 102, 64, 0);
        server.spawn("villager", 104, 64, 0);
        for (int i = 0; i < 20; i++) {
            zombie(100, 64, 0);
        }
        tick(1);
        // The villager's box grown by 3 on x takes in every zombie at x 100 and no other, and with
        // the mod off each one must hold the nearest villager.
        for (ZombieEntity each : world.func_175647_a(ZombieEntity.class, near.func_174813_aQ().func_72314_b(3, 0, 0), e -> true)) {
            assertSame(near, each.func_70638_az());
        }

        assertEquals("Zombies Apocalyptic AI enabled.", run("zombies_ai enable"));
        assertTrue(data().isEnabled());
        assertTrue(zombie.canSee(server.player));
        assertEquals(50.0, zombie.func_233637_b_(Attributes.field_233819_b_));
    }

    @Test
    void statusShowsTheValuesJustSet() throws Exception {
        // Every setting except switching moves off its default, and disable runs last to show that
        // status still answers with the mod off.
        run("zombies_ai range 80");
        run("zombies_ai persistent true");
        run("zombies_ai target weights 0.5 2");
        run("zombies_ai disable");
        // Switching was never set, so its line shows the defaults, and weights print with two
        // decimals, so 0.5 reads as 0.50.
        assertEquals("Zombies Apocalyptic AI status\n"
                + "Status: DISABLED\n"
                + "Follow range: 80.0 blocks\n"
                + "Persistence: ENABLED\n"
                + "Targeting: DistWeight: 0.50 | HealthWeight: 2.00\n"
                + "Switching: Interval: 20 ticks | Commit: 10 seconds | Range: 30.0", run("zombies_ai status"));

        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // With no player, the source prints the reply to standard output, and the command
            // returns 1.
            assertEquals(1, server.dispatcher.execute("zombies_ai status", new CommandSource(world, null, 4)));
        } finally {
            System.setOut(console);
        }
        assertTrue(printed.toString().contains("Follow range: 80.0 blocks"), printed::toString);
    }

    @Test
    void settingsAreStoredEchoedAndBounded() throws Exception {
        assertEquals("Zombies follow range set to 64.0 blocks.", run("zombies_ai range 64"));
        assertEquals("Zombies persistence set to true.", run("zombies_ai persistent true"));
        assertEquals("Zombies target weights set - Distance: 0.0, Health: 1.5", run("zombies_ai target weights 0 1.5"));
        // A commit of 0 seconds is accepted, so 0 is allowed there.
        assertEquals("Zombies switching set - Interval: 5, Commit (base): 0s, Range: 128.0",
                run("zombies_ai target switching 5 0 128"));
        assertEquals(64.0, data().getFollowRange());
        assertTrue(data().isZombiesPersistent());
        assertEquals(0.0, data().getTargetDistanceWeight());
        assertEquals(1.5, data().getTargetHealthWeight());
        assertEquals(5, data().getTargetSwitchInterval());
        assertEquals(0, data().getTargetSwitchMinCommitTime());
        assertEquals(128.0, data().getTargetSwitchQueryRange());

        // Each refused line breaks one rule: a range outside its limits or not a number, a word
        // that is not a boolean, a negative weight, interval 0, commit -1, query range 200 where
        // 128 passed, and a switching line missing its range.
        for (String refused : new String[] {"range 0", "range 3000", "range far", "persistent maybe", "target weights -1 0",
                "target switching 0 10 30", "target switching 20 -1 30", "target switching 20 10 200", "target switching 20 10"}) {
            assertThrows(CommandSyntaxException.class, () -> run("zombies_ai " + refused), refused);
        }
        // The earlier values survive, so a refused command stores nothing.
        assertEquals(64.0, data().getFollowRange());
        assertEquals(5, data().getTargetSwitchInterval());
    }

    @Test
    void sourcesBelowLevelTwoCannotRunAnySubcommand() throws Exception {
        zombie(3, 64, 0);
        for (String command : new String[] {"enable", "disable", "status", "range 80", "persistent true",
                "target weights 1 1", "target switching 20 10 30", "kill"}) {
            // At level 1 every subcommand is refused, as if the command were unknown.
            CommandSource guest = new CommandSource(world, server.player, 1);
            assertThrows(CommandSyntaxException.class, () -> server.dispatcher.execute("zombies_ai " + command, guest), command);
        }
        assertTrue(data().isEnabled());
        // Level 2 is enough: kill runs and returns 1 for the one live zombie.
        assertEquals(1, server.dispatcher.execute("zombies_ai kill", new CommandSource(world, server.player, 2)));
    }

    @Test
    void killRemovesOnlyLiveZombiesAndReportsTheCount() throws Exception {
        ZombieEntity first = zombie(3, 64, 0);
        zombie(500, 64, 0);
        zombie(4, 64, 0).func_70106_y();
        LivingEntity villager = server.spawn("villager", 5, 64, 0);
        // The zombie removed beforehand is not counted, the one 500 blocks away is, and the
        // villager is left alive.
        assertEquals(2, server.dispatcher.execute("zombies_ai kill", new CommandSource(world, server.player, 4)));
        assertEquals("Killed 2 zombies.", server.player.chat.get(0));
        assertFalse(first.func_70089_S());
        assertTrue(villager.func_70089_S());
        // A second kill finds nothing and still reports its count of 0.
        assertEquals("Killed 0 zombies.", run("zombies_ai kill"));
    }
}
