// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, shown the messages sent to it.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {

    public final List<String> chat = new ArrayList<>();

    public ServerPlayerEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public void func_145747_a(IFormattableTextComponent message, UUID sender) {
        chat.add(message.getString());
        System.out.println(message.getString());
    }
}
