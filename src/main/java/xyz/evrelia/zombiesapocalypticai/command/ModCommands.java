/*
 * Builds the zombies_ai command tree on a Brigadier dispatcher so operators can switch the zombie
 * AI on or off, tune follow range, persistence, target weights and switching timing, print the
 * current settings, or remove every zombie. Each settings subcommand looks up the ModWorldData for
 * the source's world, writes the parsed arguments into it and echoes them back, while status only
 * reads from it. Bounds are declared on the argument nodes, so Brigadier rejects out-of-range
 * input before any executes block runs. kill bypasses ModWorldData and acts on the world's
 * entities directly.
 */
package xyz.evrelia.zombiesapocalypticai.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Locale;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.server.ServerWorld;

import xyz.evrelia.zombiesapocalypticai.world.ModWorldData;

/**
 * Holds no state; the single static register method does all the work, and none of these commands
 * exist until it has been run against a dispatcher.
 */
public class ModCommands {

    /**
     * Registers one root literal with nested literals and arguments, and a full command is one
     * path through the tree, such as zombies_ai target switching 20 5 16.0. Only nodes that carry
     * an executes block can end a command, so zombies_ai range or zombies_ai target on its own is
     * rejected as incomplete.
     */
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        // The requires predicate sits on the root node, so the func_197034_c(2) check on the
        // source gates every subcommand below it, including kill; a source that fails it cannot
        // run any of them.
        dispatcher.register(Commands.func_197057_a("zombies_ai")
                .requires(source -> source.func_197034_c(2))
                .then(Commands.func_197057_a("enable")
                        .executes(context -> {
                            // The world handed to ModWorldData.get is the source's ServerWorld, so
                            // a setting applies to the world the source is in; every settings
                            // subcommand repeats this same lookup.
                            ModWorldData data = ModWorldData.get(context.getSource().func_197023_e());
                            // When get yields null, nothing is changed and no feedback is sent,
                            // yet the command still reports success with 1; the other settings
                            // subcommands follow the same pattern.
                            if (data != null) {
                                data.setEnabled(true);
                                context.getSource().func_197030_a(new StringTextComponent(
                                        "Zombies Apocalyptic AI enabled."), true);
                            }
                            return 1;
                        })
                )
                .then(Commands.func_197057_a("disable")
                        .executes(context -> {
                            // Mirrors enable except for the flag and the message; each mixin here
                            // checks isEnabled before acting, so once this runs they leave vanilla
                            // AI results alone.
                            ModWorldData data = ModWorldData.get(context.getSource().func_197023_e());
                            if (data != null) {
                                data.setEnabled(false);
                                context.getSource().func_197030_a(new StringTextComponent(
                                        "Zombies Apocalyptic AI disabled."), true);
                            }
                            return 1;
                        })
                )
                .then(Commands.func_197057_a("status")
                        .executes(context -> {
                            // Reads all eight settings before formatting anything, and nothing is
                            // written, so running status never changes behaviour.
                            ModWorldData data = ModWorldData.get(context.getSource().func_197023_e());
                            if (data != null) {
                                boolean enabled = data.isEnabled();
                                double range = data.getFollowRange();
                                boolean persistent = data.isZombiesPersistent();
                                double distWeight = data.getTargetDistanceWeight();
                                double healthWeight = data.getTargetHealthWeight();
                                // The interval is printed with a ticks label and the commit time
                                // with a seconds label; ZombieTargetSwitchMixin compares against a
                                // separate per-zombie count from rollTargetCommitmentTicks, so no
                                // single zombie's current commitment appears here.
                                int switchInterval = data.getTargetSwitchInterval();
                                int commitTime = data.getTargetSwitchMinCommitTime(); // Show base commit time
                                double switchRange = data.getTargetSwitchQueryRange();

                                // Chains every piece onto an empty root with func_230529_a_, each
                                // carrying its own TextFormatting, with newline pieces between
                                // sections so the reply arrives as one message. Decimals use
                                // Locale.ROOT so the separator is a dot under any default locale:
                                // a follow range of 64 prints as 64.0 blocks, and a distance
                                // weight of 0.5 as 0.50.
                                IFormattableTextComponent message = new StringTextComponent("")
                                    .func_230529_a_(new StringTextComponent("Zombies Apocalyptic AI")
                                        .func_240701_a_(TextFormatting.GOLD, TextFormatting.BOLD))
                                    .func_230529_a_(new StringTextComponent(" status")
                                        .func_240699_a_(TextFormatting.GRAY))
                                    .func_230529_a_(new StringTextComponent("\n"))
                                    .func_230529_a_(new StringTextComponent("Status: ")
                                        .func_240699_a_(TextFormatting.YELLOW))
                                    .func_230529_a_(new StringTextComponent(enabled ? "ENABLED" : "DISABLED")
                                        .func_240701_a_(enabled ? TextFormatting.GREEN : TextFormatting.RED, TextFormatting.BOLD))
                                    .func_230529_a_(new StringTextComponent("\n"))
                                    .func_230529_a_(new StringTextComponent("Follow range: ")
                                        .func_240699_a_(TextFormatting.YELLOW))
                                    .func_230529_a_(new StringTextComponent(String.format(Locale.ROOT, "%.1f blocks", range))
                                        .func_240699_a_(TextFormatting.AQUA))
                                    .func_230529_a_(new StringTextComponent("\n"))
                                    .func_230529_a_(new StringTextComponent("Persistence: ")
                                        .func_240699_a_(TextFormatting.YELLOW))
                                    .func_230529_a_(new StringTextComponent(persistent ? "ENABLED" : "DISABLED")
                                        .func_240699_a_(persistent ? TextFormatting.GREEN : TextFormatting.RED))
                                    .func_230529_a_(new StringTextComponent("\n"))
                                    // Combined Targeting Section
                                    .func_230529_a_(new StringTextComponent("Targeting: ")
                                        .func_240699_a_(TextFormatting.YELLOW))
                                    .func_230529_a_(new StringTextComponent("DistWeight: ")
                                        .func_240699_a_(TextFormatting.GRAY))
                                    .func_230529_a_(new StringTextComponent(String.format(Locale.ROOT, "%.2f", distWeight))
                                        .func_240699_a_(TextFormatting.AQUA))
                                    .func_230529_a_(new StringTextComponent(" | HealthWeight: ")
                                        .func_240699_a_(TextFormatting.GRAY))
                                    .func_230529_a_(new StringTextComponent(String.format(Locale.ROOT, "%.2f", healthWeight))
                                        .func_240699_a_(TextFormatting.AQUA))
                                    .func_230529_a_(new StringTextComponent("\n"))
                                    // Combined Switching Section
                                    .func_230529_a_(new StringTextComponent("Switching: ")
                                        .func_240699_a_(TextFormatting.YELLOW))
                                    .func_230529_a_(new StringTextComponent("Interval: ")
                                        .func_240699_a_(TextFormatting.GRAY))
                                    .func_230529_a_(new StringTextComponent(switchInterval + " ticks")
                                        .func_240699_a_(TextFormatting.AQUA))
                                    .func_230529_a_(new StringTextComponent(" | Commit: ")
                                        .func_240699_a_(TextFormatting.GRAY))
                                    .func_230529_a_(new StringTextComponent(commitTime + " seconds")
                                        .func_240699_a_(TextFormatting.AQUA))
                                    .func_230529_a_(new StringTextComponent(" | Range: ")
                                        .func_240699_a_(TextFormatting.GRAY))
                                    .func_230529_a_(new StringTextComponent(String.format(Locale.ROOT, "%.1f", switchRange))
                                        .func_240699_a_(TextFormatting.AQUA));

                                // Unlike the other subcommands, this reply passes false to
                                // func_197030_a, so only the source sees it.
                                context.getSource().func_197030_a(message, false);
                            }
                            return 1;
                        })
                )
                .then(Commands.func_197057_a("range")
                        .then(Commands.func_197056_a("distance", DoubleArgumentType.doubleArg(1.0, 2048.0))
                                .executes(context -> {
                                    // Brigadier only reaches this block with a distance from 1.0
                                    // to 2048.0 inclusive; a value such as 4096 fails at parse
                                    // time and setFollowRange is never called.
                                    double range = DoubleArgumentType.getDouble(context, "distance");
                                    ModWorldData data = ModWorldData.get(context.getSource().func_197023_e());
                                    if (data != null) {
                                        // Both canSee hooks and the attribute override in
                                        // ZombieVisionMixin read this stored value, so one command
                                        // changes sight distance and the overridden attribute
                                        // together.
                                        data.setFollowRange(range);
                                        // The echo uses Java's default double-to-string rather
                                        // than the status formatting, so 64 shows as 64.0, but
                                        // 100.25 keeps all its digits instead of being rounded to
                                        // one decimal.
                                        context.getSource().func_197030_a(new StringTextComponent(
                                                "Zombies follow range set to " + range + " blocks."), true);
                                    }
                                    return 1;
                                })
                        )
                )
                .then(Commands.func_197057_a("persistent")
                        .then(Commands.func_197056_a("enabled", BoolArgumentType.bool())
                                .executes(context -> {
                                    // BoolArgumentType accepts only the words true and false, and
                                    // the echo prints the same word back.
                                    boolean persistent = BoolArgumentType.getBool(context, "enabled");
                                    ModWorldData data = ModWorldData.get(context.getSource().func_197023_e());
                                    if (data != null) {
                                        data.setZombiesPersistent(persistent);
                                        context.getSource().func_197030_a(new StringTextComponent(
                                                "Zombies persistence set to " + persistent + "."), true);
                                    }
                                    return 1;
                                })
                        )
                )
                .then(Commands.func_197057_a("target")
                        // Combined Weights Command
                        .then(Commands.func_197057_a("weights")
                            .then(Commands.func_197056_a("distance", DoubleArgumentType.doubleArg(0.0))
                                .then(Commands.func_197056_a("health", DoubleArgumentType.doubleArg(0.0))
                                    .executes(context -> {
                                        // Both weights must be at least 0.0, have no upper bound,
                                        // and are both required, so supplying only a distance
                                        // leaves the command incomplete.
                                        double distWeight = DoubleArgumentType.getDouble(context, "distance");
                                        double healthWeight = DoubleArgumentType.getDouble(context, "health");
                                        ModWorldData data = ModWorldData.get(context.getSource().func_197023_e());
                                        if (data != null) {
                                            // The scoring in both targeting mixins adds 0.1 to
                                            // each weighted term, so even 0 for both still gives a
                                            // finite positive score: a target 10 away with 20
                                            // health gets 1000 / (1 + 2 + 1) = 250.
                                            data.setTargetDistanceWeight(distWeight);
                                            data.setTargetHealthWeight(healthWeight);
                                            context.getSource().func_197030_a(new StringTextComponent(
                                                    "Zombies target weights set - Distance: " + distWeight +
                                                    ", Health: " + healthWeight), true);
                                        }
                                        return 1;
                                    })
                                )
                            )
                        )
                        // Combined Switching Command
                        .then(Commands.func_197057_a("switching")
                            .then(Commands.func_197056_a("interval", IntegerArgumentType.integer(1))
                                .then(Commands.func_197056_a("commitTime", IntegerArgumentType.integer(0))
                                    .then(Commands.func_197056_a("queryRange", DoubleArgumentType.doubleArg(1.0, 128.0))
                                        .executes(context -> {
                                            // interval must be at least 1, commitTime at least 0,
                                            // and queryRange from 1.0 to 128.0; all three are
                                            // positional and required together.
                                            int interval = IntegerArgumentType.getInteger(context, "interval");
                                            int commitTime = IntegerArgumentType.getInteger(context, "commitTime");
                                            double queryRange = DoubleArgumentType.getDouble(context, "queryRange");
                                            ModWorldData data = ModWorldData.get(context.getSource().func_197023_e());
                                            if (data != null) {
                                                // In ZombieTargetSwitchMixin the interval is the
                                                // value the cooldown resets to between switch
                                                // checks, and the query range is passed for every
                                                // axis when building the box searched for
                                                // candidates.
                                                data.setTargetSwitchInterval(interval);
                                                data.setTargetSwitchMinCommitTime(commitTime); // Sets base time
                                                data.setTargetSwitchQueryRange(queryRange);
                                                context.getSource().func_197030_a(new StringTextComponent(
                                                        "Zombies switching set - Interval: " + interval +
                                                        ", Commit (base): " + commitTime + "s, Range: " + queryRange), true);
                                            }
                                            return 1;
                                        })
                                    )
                                )
                            )
                        )
                )
                .then(Commands.func_197057_a("kill")
                        .executes(context -> {
                            // Works on the source's world without consulting ModWorldData, so it
                            // runs even when the AI is disabled or no data exists.
                            ServerWorld world = context.getSource().func_197023_e();

                            int count = 0;
                            // Every entity from func_241136_z_ is tested; instanceof also matches
                            // any subclass of ZombieEntity, and entities that fail func_70089_S
                            // are neither touched nor counted.
                            for (Entity entity : world.func_241136_z_()) {
                                if (entity instanceof ZombieEntity && entity.func_70089_S()) {
                                    entity.func_70106_y();
                                    count++;
                                }
                            }

                            context.getSource().func_197030_a(new StringTextComponent(
                                    "Killed " + count + " zombies."), true);
                            // Returns the count rather than 1, so the command's result is the
                            // number of zombies affected, and 0 when none matched, with feedback
                            // then reading Killed 0 zombies.
                            return count;
                        })
                )
        );
    }
}
