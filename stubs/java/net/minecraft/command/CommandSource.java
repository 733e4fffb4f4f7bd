// Stand-in for Minecraft's CommandSource: who runs a command, in which world, at which permission level.
package net.minecraft.command;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.Util;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.world.server.ServerWorld;

public class CommandSource {

    private final ServerWorld world;
    private final ServerPlayerEntity player;
    private final int permissionLevel;

    public CommandSource(ServerWorld world, ServerPlayerEntity player, int permissionLevel) {
        this.world = world;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean func_197034_c(int level) {
        return permissionLevel >= level;
    }

    public ServerWorld func_197023_e() {
        return world;
    }

    /**
     * Ignores allowLogging, which in Minecraft also informs other operators, and with no player it
     * prints to standard output.
     */
    public void func_197030_a(IFormattableTextComponent message, boolean allowLogging) {
        if (player != null) {
            player.func_145747_a(message, Util.field_240973_b_);
        } else {
            System.out.println(message.getString());
        }
    }
}
