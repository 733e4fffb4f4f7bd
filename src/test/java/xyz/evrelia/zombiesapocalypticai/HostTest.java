package xyz.evrelia.zombiesapocalypticai;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.server.ServerWorld;

import xyz.evrelia.zombiesapocalypticai.world.ModWorldData;

/** Starts the stand-in server with the mod constructed once, as the host does, in a fresh world folder. */
abstract class HostTest {

    static {
        new ZombiesApocalypticAI();
    }

    @TempDir
    File folder;
    MinecraftServer server;
    ServerWorld world;

    @BeforeEach
    void start() {
        server = new MinecraftServer(folder);
        world = server.func_241755_D_();
    }

    @AfterEach
    void stop() throws IOException {
        server.stop();
    }

    /** Runs a command as the op player and returns the last line it was sent. */
    String run(String command) throws CommandSyntaxException {
        server.dispatcher.execute(command, new CommandSource(world, server.player, 4));
        List<String> chat = server.player.chat;
        return chat.isEmpty() ? null : chat.get(chat.size() - 1);
    }

    ModWorldData data() {
        return ModWorldData.get(world);
    }

    ZombieEntity zombie(double x, double y, double z) {
        return (ZombieEntity) server.spawn("zombie", x, y, z);
    }

    void tick(int count) throws CommandSyntaxException {
        run("tick " + count);
    }
}
