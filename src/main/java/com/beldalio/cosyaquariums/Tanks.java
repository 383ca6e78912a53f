/*
 * Static helpers that find, fill, drain and inspect the water pocket of an aquarium, and scrub its
 * glass. interior climbs the clicked glass column and collects seed cells from the panel's
 * neighbours, each moved down to the bottom of its own column. It then flood-fills from each seed
 * under ceilings tried from the column top downward, returning the first bounded pocket that
 * touches the column and does not hold the given player. fill, drain, bounds and hasFish all work
 * on that cell list. clean spreads through connected glass, and isDirty scans a fixed box;
 * MAX_CELLS and MAX_REACH bound the searches.
 */
package com.beldalio.cosyaquariums;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The water of an aquarium.
 *
 * <p>A tank is the pocket of air, water and decor enclosed by glass. Fill and drain work on that pocket
 * as found by a flood-fill seeded next to a glass panel. Decor blocks in the pocket are waterlogged on
 * fill and dried on drain instead of being replaced.
 */
public final class Tanks {

    /**
     * The class only holds static helpers and is never instantiated.
     */
    private Tanks() {}

    /** Upper limit on fish. */
    public static final int MAX_FISH = 12;
    /** Distance around a point within which tank fish are counted. */
    public static final double FISH_RADIUS = 6.0;
    /** Largest pocket the flood-fill accepts, and the most positions a cleaning visits. */
    public static final int MAX_CELLS = 4096;
    /** How far glass columns are climbed, seeds descend, and a pocket may reach from its seed. */
    public static final int MAX_REACH = 24;

    /**
     * Used as the six flood-fill directions, horizontal ones first; interior also builds its seed
     * order from it, leaving out UP.
     */
    private static final Direction[] FLOOD = {
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.DOWN, Direction.UP
    };

    /** Whether a block counts as "inside the tank": air, a decor in the tank, or water. */
    public static boolean isInside(BlockState state) {
        // Decor counts as inside so the flood passes through it and fill can waterlog it. Every
        // other block, glass included, acts as a wall.
        return state.isAir() || state.getBlock() instanceof DecorBlock || state.is(Blocks.WATER);
    }

    /**
     * Finds the pocket inside the aquarium beside {@code glassPos}, or null if the panel doesn't
     * enclose a bounded pocket.
     */
    public static List<BlockPos> interior(Level level, BlockPos glassPos, Direction inward) {
        // A null player turns off the check for a player inside the pocket.
        return interior(level, glassPos, inward, null);
    }

    /**
     * Like {@link #interior(Level, BlockPos, Direction)}, but a pocket containing the given player's
     * feet or eyes is rejected.
     */
    public static List<BlockPos> interior(Level level, BlockPos glassPos, Direction inward, Player player) {
        // Seeds are only collected here; the flood work happens in the ceiling loop below.
        List<BlockPos> seeds = new ArrayList<>();

        // Top of the glass column this panel belongs to.
        int panelTop = glassPos.getY();
        // Climbs while there is glass directly above, at most MAX_REACH steps. For example, a
        // panel at y=64 with two more panes above it gives panelTop 66.
        while (panelTop - glassPos.getY() < MAX_REACH
                && level.getBlockState(new BlockPos(glassPos.getX(), panelTop + 1, glassPos.getZ()))
                        .getBlock() instanceof AquariumGlassBlock) {
            panelTop++;
        }

        // Seed from the neighbours of the panel, the inward side first.
        List<Direction> seedOrder = new ArrayList<>();
        // Putting the inward neighbour first means that, at each ceiling, its pocket is tried
        // before any other seed. The cell above the panel is never used as a seed.
        if (inward != null && inward != Direction.UP) {
            seedOrder.add(inward);
        }
        for (Direction d : FLOOD) {
            if (d != Direction.UP && !seedOrder.contains(d)) {
                seedOrder.add(d);
            }
        }
        for (Direction d : seedOrder) {
            // addSeed drops neighbours that are not inside, so a panel walled in on every side
            // gets no seeds.
            addSeed(level, glassPos.relative(d), seeds);
        }
        // Where both adjacent sides are closed, also try the diagonal cell.
        for (Direction a : new Direction[] { Direction.NORTH, Direction.SOUTH }) {
            for (Direction b : new Direction[] { Direction.EAST, Direction.WEST }) {
                // For a corner panel whose north or south neighbour and east or west neighbour are
                // both closed, the cell diagonal to it may be the only way into the tank.
                if (!isInside(level.getBlockState(glassPos.relative(a)))
                        && !isInside(level.getBlockState(glassPos.relative(b)))) {
                    addSeed(level, glassPos.relative(a).relative(b), seeds);
                }
            }
        }

        // Try ceilings from the panel top down to six below it; a pocket holding the player is refused.
        BlockPos playerFeet = player == null ? null : player.blockPosition();
        BlockPos playerEye = player == null ? null : BlockPos.containing(player.getEyePosition());
        // If there are no seeds, lowestSeed stays Integer.MAX_VALUE, the lower bound of the
        // ceiling loop lies above panelTop, the loop never runs, and null is returned.
        int lowestSeed = Integer.MAX_VALUE;
        for (BlockPos seed : seeds) {
            lowestSeed = Math.min(lowestSeed, seed.getY());
        }
        // The ceiling drops from panelTop to panelTop - 6, but never below the lowest seed. With
        // panelTop 66 it tries 66 down to 62 when the lowest seed is at 62, and 66 down to 60 when
        // it is at 55. A lower ceiling acts as a lid, cutting off leaks over the rim that made
        // flood return null at higher ceilings.
        for (int y = panelTop; y >= Math.max(lowestSeed, panelTop - 6); y--) {
            for (BlockPos seed : seeds) {
                // A seed above the ceiling would begin outside the allowed space, so it waits for
                // a later ceiling.
                if (seed.getY() > y) {
                    continue;
                }
                List<BlockPos> pocket = flood(level, seed, y);
                // A pocket that contains the player is skipped rather than ending the search, so a
                // lower ceiling that leaves out the player's cells can still succeed.
                if (pocket != null && (playerFeet == null
                        || (!pocket.contains(playerFeet) && !pocket.contains(playerEye)))
                        && besideColumn(level, glassPos, pocket)) {
                    return pocket;
                }
            }
        }
        return null;
    }

    /** Whether the pocket touches the cells right beside the glass column the panel belongs to. */
    private static boolean besideColumn(Level level, BlockPos glass, List<BlockPos> pocket) {
        // The column is measured up to MAX_REACH panes both below and above the panel.
        int bottom = glass.getY(), top = glass.getY();
        while (glass.getY() - bottom < MAX_REACH
                && level.getBlockState(new BlockPos(glass.getX(), bottom - 1, glass.getZ())).getBlock() instanceof AquariumGlassBlock) {
            bottom--;
        }
        while (top - glass.getY() < MAX_REACH
                && level.getBlockState(new BlockPos(glass.getX(), top + 1, glass.getZ())).getBlock() instanceof AquariumGlassBlock) {
            top++;
        }
        // A cell qualifies when it lies within the column's height and in the 3 by 3 block of
        // columns centred on the glass, diagonals included.
        for (BlockPos cell : pocket) {
            if (cell.getY() >= bottom && cell.getY() <= top
                    && Math.abs(cell.getX() - glass.getX()) <= 1 && Math.abs(cell.getZ() - glass.getZ()) <= 1) {
                return true;
            }
        }
        return false;
    }

    /** Walks an inside cell down to the lowest inside cell in its own column. Bounded: at most
     * MAX_REACH steps, and never down to the world bottom. */
    private static void addSeed(Level level, BlockPos cell, List<BlockPos> seeds) {
        // Cells that are not inside never become seeds.
        if (!isInside(level.getBlockState(cell))) {
            return;
        }
        BlockPos lowest = cell;
        int descended = 0;
        // The cell directly above the world bottom is the lowest it can reach: with a minimum Y of
        // -64 the descent stops at -63. This matches flood, which rejects cells at or below the
        // minimum Y.
        while (descended < MAX_REACH && lowest.getY() - 1 > level.getMinY() && isInside(level.getBlockState(lowest.below()))) {
            lowest = lowest.below();
            descended++;
        }
        // Keeps seeds unique, so the same start is never flooded twice at one ceiling.
        if (!seeds.contains(lowest)) {
            seeds.add(lowest);
        }
    }

    /**
     * Breadth-first flood over inside cells at or below topY, returning cells in visit order
     * starting with the seed. It returns null if the pocket grows past MAX_CELLS, spreads more
     * than MAX_REACH sideways or below the seed, or reaches the world bottom. The seed itself is
     * not tested here, because addSeed only yields inside cells.
     */
    private static List<BlockPos> flood(Level level, BlockPos seed, int topY) {
        Set<BlockPos> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        List<BlockPos> cells = new ArrayList<>();
        visited.add(seed);
        queue.add(seed);

        while (!queue.isEmpty()) {
            BlockPos cell = queue.poll();
            cells.add(cell);
            // The size is checked after adding, so exactly 4096 cells is accepted and 4097 is
            // refused.
            if (cells.size() > MAX_CELLS) {
                return null; // too big to be an enclosed pocket
            }
            for (Direction d : FLOOD) {
                BlockPos next = cell.relative(d);
                // Cells above topY are treated as wall; this is the ceiling interior lowers step
                // by step.
                if (next.getY() > topY || visited.contains(next) || !isInside(level.getBlockState(next))) {
                    continue;
                }
                // Leaking out of the seed's reach or off the world ends the pocket.
                if (Math.abs(next.getX() - seed.getX()) > MAX_REACH || Math.abs(next.getZ() - seed.getZ()) > MAX_REACH
                        || seed.getY() - next.getY() > MAX_REACH || next.getY() <= level.getMinY()) {
                    return null;
                }
                // Marking cells when they are queued, not when they are polled, keeps each cell in
                // the queue at most once.
                visited.add(next);
                queue.add(next);
            }
        }
        return cells;
    }

    /** Fills the pocket: air and flowing water become source blocks, decor becomes waterlogged. */
    public static int fill(Level level, List<BlockPos> cells) {
        // Counts only the blocks that actually changed, so filling a full tank again returns 0.
        int done = 0;
        for (BlockPos cell : cells) {
            // State is read fresh for each cell, so cells that changed after interior ran are only
            // touched if they are air, water or decor.
            BlockState state = level.getBlockState(cell);
            // Flowing water is replaced by a source block, and existing source blocks are left
            // alone.
            if (state.isAir() || (state.is(Blocks.WATER) && !state.getFluidState().isSource())) {
                level.setBlock(cell, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
                done++;
            } else if (state.getBlock() instanceof DecorBlock && !state.getValue(BlockStateProperties.WATERLOGGED)) {
                level.setBlock(cell, state.setValue(BlockStateProperties.WATERLOGGED, true), Block.UPDATE_ALL);
                done++;
            }
        }
        return done;
    }

    /** Drains the tank top-down: water empties, decor goes dry in place. */
    public static int drain(Level level, List<BlockPos> cells) {
        int done = 0;
        // Sorting a copy leaves the caller's list in its original order.
        List<BlockPos> top = new ArrayList<>(cells);
        // Highest Y first: for cells at y=70, 65 and 68 the order is 70, 68, 65.
        top.sort((a, b) -> Integer.compare(b.getY(), a.getY()));
        for (BlockPos cell : top) {
            BlockState state = level.getBlockState(cell);
            if (state.is(Blocks.WATER)) {
                // UPDATE_CLIENTS sends the change to clients without notifying neighbours, unlike
                // the UPDATE_ALL used in fill.
                level.setBlock(cell, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
                done++;
            } else if (state.getBlock() instanceof DecorBlock && state.getValue(BlockStateProperties.WATERLOGGED)) {
                level.setBlock(cell, state.setValue(BlockStateProperties.WATERLOGGED, false), Block.UPDATE_CLIENTS);
                done++;
            }
        }
        return done;
    }

    /** Bounding box of a pocket — for counting fish belonging to the tank. */
    public static AABB bounds(List<BlockPos> cells) {
        // Needs at least one cell. Each cell is a unit cube, and minmax grows the box to cover it.
        AABB box = new AABB(cells.get(0));
        for (BlockPos cell : cells) {
            box = box.minmax(new AABB(cell));
        }
        return box;
    }

    /**
     * Whether this tank already holds fish. Only fish INSIDE the pocket count — a fish near the glass
     * but outside the pocket does not.
     */
    public static boolean hasFish(Level level, List<BlockPos> pocket) {
        Set<BlockPos> cells = new HashSet<>(pocket);
        // The box query is coarse. Checking each fish's block position against the pocket set
        // removes fish that are in the box but outside the pocket, such as those beside an
        // L-shaped tank.
        for (Mob fish : level.getEntitiesOfClass(Mob.class, bounds(pocket), CosyFish::countsAsTankFish)) {
            if (cells.contains(fish.blockPosition())) {
                return true;
            }
        }
        return false;
    }

    /** Counts tank fish within {@link #FISH_RADIUS} of a point. */
    public static int countFish(Level level, Vec3 center) {
        // The search area is a cube of side 12, not a sphere, so fish near its corners, about 10.4
        // blocks away, still count.
        return level.getEntitiesOfClass(Mob.class,
                new AABB(center, center).inflate(FISH_RADIUS),
                CosyFish::countsAsTankFish).size();
    }

    /**
     * Scrubs the algae off all aquarium glass connected to {@code start}, visiting at most about
     * MAX_CELLS positions. Returns how many panes were cleaned.
     */
    public static int clean(ServerLevel level, BlockPos start) {
        // Breadth-first search over glass only: non-glass cells are taken off the queue but never
        // expanded. They still fill the visited set, so the MAX_CELLS cap counts them as well.
        Set<BlockPos> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        visited.add(start);
        queue.add(start);
        int wiped = 0;
        // The cap is checked once per step, so one step can push visited up to six past MAX_CELLS
        // before the loop stops.
        while (!queue.isEmpty() && visited.size() <= MAX_CELLS) {
            BlockPos cell = queue.poll();
            BlockState state = level.getBlockState(cell);
            if (!(state.getBlock() instanceof AquariumGlassBlock)) {
                continue;
            }
            if (state.getValue(AquariumGlassBlock.ALGAE) > 0) {
                level.setBlock(cell, state.setValue(AquariumGlassBlock.ALGAE, 0), Block.UPDATE_CLIENTS);
                // wiped is compared before it is incremented, so the first 24 panes wiped (counts
                // 0 to 23) send particles.
                if (wiped++ < 24) {
                    // Particles only for the first 24 panes.
                    level.sendParticles(ParticleTypes.WAX_OFF,
                            cell.getX() + 0.5, cell.getY() + 0.5, cell.getZ() + 0.5, 3, 0.4, 0.4, 0.4, 0.0);
                }
            }
            for (Direction d : FLOOD) {
                BlockPos next = cell.relative(d);
                // Immutable copies are stored, so the keys in the set and the queue are fixed
                // positions.
                if (visited.add(next.immutable())) {
                    queue.add(next.immutable());
                }
            }
        }
        return wiped;
    }

    /** Whether any aquarium glass near {@code around} has algae of level 2 or more. */
    public static boolean isDirty(Level level, BlockPos around) {
        // Scans a box of 9 by 7 by 9, which is 567 positions, and returns on the first match.
        for (BlockPos p : BlockPos.betweenClosed(around.offset(-4, -3, -4), around.offset(4, 3, 4))) {
            BlockState state = level.getBlockState(p);
            if (state.getBlock() instanceof AquariumGlassBlock && state.getValue(AquariumGlassBlock.ALGAE) >= 2) {
                return true;
            }
        }
        return false;
    }

}
