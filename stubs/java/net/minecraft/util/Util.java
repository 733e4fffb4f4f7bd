// Stand-in for Minecraft's Util: the empty sender id.
package net.minecraft.util;

import java.util.UUID;

public class Util {

    public static final UUID field_240973_b_ = new UUID(0L, 0L);
}
