// Stand-in for Minecraft's World: its entities and solid blocks, queried by box and sight line.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;

public abstract class World {

    private static final double EYE_HEIGHT = 1.5;

    public final boolean field_72995_K;
    protected final List<Entity> entities = new ArrayList<>();
    private final Set<List<Integer>> solidBlocks = new HashSet<>();

    protected World(boolean isClientSide) {
        this.field_72995_K = isClientSide;
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.func_70089_S() && type.isInstance(entity) && box.intersects(entity.func_174813_aQ())
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void setBlock(int x, int y, int z) {
        solidBlocks.add(Arrays.asList(x, y, z));
    }

    /** Whether no solid block stands on the line between the two entities' eyes. */
    public boolean isClearBetween(Entity from, Entity to) {
        // Samples about ten points per block, so entities 3 blocks apart give 30 steps, and uses
        // one eye height for every entity; the game traces block shapes from each entity's own eye
        // height.
        int steps = (int) Math.ceil(Math.sqrt(from.func_70068_e(to)) * 10);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            if (solidBlocks.contains(Arrays.asList((int) Math.floor(from.x + (to.x - from.x) * t),
                    (int) Math.floor(from.y + EYE_HEIGHT + (to.y - from.y) * t),
                    (int) Math.floor(from.z + (to.z - from.z) * t)))) {
                return false;
            }
        }
        return true;
    }
}
