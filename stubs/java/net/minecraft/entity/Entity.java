// Stand-in for Minecraft's Entity: something at a position in a world, there until removed.
package net.minecraft.entity;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class Entity {

    private static int lastId;

    public World field_70170_p;
    public final int id = ++lastId;
    /**
     * Final here, so stub entities never move, unlike Minecraft's.
     */
    public final double x, y, z;
    private final String type;
    private boolean removed;

    public Entity(String type, World world, double x, double y, double z) {
        this.type = type;
        this.field_70170_p = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean func_70089_S() {
        return !removed;
    }

    public void func_70106_y() {
        removed = true;
    }

    public double func_70068_e(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public AxisAlignedBB func_174813_aQ() {
        // One 0.6 by 1.8 box for every entity type.
        return new AxisAlignedBB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public void tick() {
    }

    @Override
    public String toString() {
        return type + "#" + id;
    }
}
