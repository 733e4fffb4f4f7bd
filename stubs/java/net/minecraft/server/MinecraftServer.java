// Stand-in for Minecraft's dedicated server: one overworld, one op player, the command dispatcher and the host's own commands.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.AbstractVillagerEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.event.server.FMLServerStoppedEvent;

public class MinecraftServer {

    public final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
    private final ServerWorld overworld;
    public final ServerPlayerEntity player;

    public MinecraftServer(File worldFolder) {
        overworld = new ServerWorld(this, worldFolder);
        LiteralArgumentBuilder<CommandSource> summon = Commands.func_197057_a("summon");
        for (String type : new String[] {"zombie", "villager", "iron_golem", "player"}) {
            // Only these four types, with whole-number coordinates, no relative ~ forms and no
            // NBT; the game's summon takes any summonable type and refuses players.
            summon.then(Commands.func_197057_a(type).then(coordinates(context -> {
                LivingEntity entity = spawn(type, coordinate(context, "x"), coordinate(context, "y"), coordinate(context, "z"));
                context.getSource().func_197030_a(new StringTextComponent("Summoned " + entity), true);
                return 1;
            })));
        }
        dispatcher.register(summon);
        // Takes no block: each position given just becomes solid, where the game's setblock also
        // needs a block state.
        dispatcher.register(Commands.func_197057_a("setblock").then(coordinates(context -> {
            overworld.setBlock(coordinate(context, "x"), coordinate(context, "y"), coordinate(context, "z"));
            return 1;
        })));
        dispatcher.register(Commands.func_197057_a("tick").then(Commands.func_197056_a("count", IntegerArgumentType.integer(1))
                .executes(context -> {
                    int count = IntegerArgumentType.getInteger(context, "count");
                    for (int i = 0; i < count; i++) {
                        overworld.tick();
                    }
                    return count;
                })));
        // No server starting or started events are posted, only this one.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        player = new ServerPlayerEntity(overworld, 0, 64, 0);
        overworld.addEntity(player);
    }

    private static RequiredArgumentBuilder<CommandSource, Integer> coordinates(com.mojang.brigadier.Command<CommandSource> command) {
        return Commands.func_197056_a("x", IntegerArgumentType.integer(-30000000))
                .then(Commands.func_197056_a("y", IntegerArgumentType.integer(-30000000))
                        .then(Commands.func_197056_a("z", IntegerArgumentType.integer(-30000000)).executes(command)));
    }

    private static int coordinate(CommandContext<CommandSource> context, String name) {
        return IntegerArgumentType.getInteger(context, name);
    }

    public ServerWorld func_241755_D_() {
        return overworld;
    }

    public LivingEntity spawn(String type, double x, double y, double z) {
        LivingEntity entity = type.equals("zombie") ? new ZombieEntity(overworld, x, y, z)
                : type.equals("villager") ? new AbstractVillagerEntity(overworld, x, y, z) { }
                : type.equals("iron_golem") ? new IronGolemEntity(overworld, x, y, z)
                : new ServerPlayerEntity(overworld, x, y, z);
        overworld.addEntity(entity);
        return entity;
    }

    /** Runs a line as the op player's command, printing why it failed when it does. */
    public void execute(String command) {
        try {
            // Failures are printed, not sent to the player's chat, and only syntax exceptions are
            // caught, where the game reports any failure to the command's source.
            dispatcher.execute(command, new CommandSource(overworld, player, 4));
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        }
    }

    public void stop() throws IOException {
        overworld.func_217481_x().save();
        MinecraftForge.EVENT_BUS.post(new FMLServerStoppedEvent());
    }
}
