/*
 * Builds a seedless maze of stacked tunnel floors, where every block is decided by stateAt from
 * its coordinates alone through the deterministic hash function, so repeated queries for the same
 * block always agree. stateAt tests its layers in a fixed order: void holes under floor 0, the
 * bedrock shell, stairs between floors, rooms placed per region of cells, and then tunnel air or
 * wall. All layers share the CELL/WIDTH grid and the floorY spacing. m_213974_ runs each column of
 * a chunk through stateAt and writes the blocks, block-entity tags and heightmaps, while m_214184_
 * and m_214096_ answer column and height queries from the same data. No state is kept between
 * calls, so blocks can be evaluated in any order, as findSpawn does before any chunk exists.
 */
package com.syronix.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

import org.jetbrains.annotations.Nullable;

public class TunnelChunkGenerator extends ChunkGenerator {
    /**
     * Serializes the generator as a single biome_source field, read through BiomeSource.f_47888_
     * and written from m_62218_; no other setting exists, because the layout is fixed by the
     * constants below.
     */
    public static final Codec<TunnelChunkGenerator> CODEC = RecordCodecBuilder.create(i ->
            i.group(BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_))
                    .apply(i, i.stable(TunnelChunkGenerator::new)));

    /**
     * Horizontal grid step: each CELL x CELL column of blocks holds a junction at its low x/z
     * corner, with lanes running east and south from it.
     */
    public static final int CELL = 8;
    /**
     * Lane width. Local coordinates 0..WIDTH-1 of a cell form the lane band, and everything from
     * WIDTH to CELL-1 is wall unless something carves it.
     */
    public static final int WIDTH = 3;
    public static final int FLOORS = 8;
    public static final int BASE_FLOOR = 10;
    /**
     * Vertical distance between floor levels. With TUNNEL_HEIGHT 7 this leaves solid rock between
     * floors, and floor 7 sits at y 108, below the top bedrock layer at y 127.
     */
    public static final int SPACING = 14;

    private static final int HEIGHT = 128;
    /**
     * Chance that a lane leaves a junction in each direction, applied separately to the east and
     * south lanes.
     */
    private static final double OPEN_CHANCE = 0.6;
    private static final int TUNNEL_HEIGHT = 7;
    /**
     * Side length, in cells, of the square region that can hold at most one room per floor.
     */
    private static final int REGION = 4;
    private static final double ROOM_CHANCE = 0.4;
    private static final double STAIR_CHANCE = 0.05;
    private static final double HOLE_CHANCE = 0.02;
    /**
     * Length of a stair run in blocks. It equals SPACING, so a run climbs exactly from one floor
     * to the next.
     */
    private static final int STAIR_STEPS = 14;
    /**
     * Loot table id written into the tag of every generated chest by m_213974_.
     */
    private static final ResourceLocation HOME_LOOT = new ResourceLocation("rot", "chests/home");

    /**
     * Room type ids. roomIn picks one with hash * ROOM_TYPES, so each of the 16 ids is equally
     * likely, and roomState switches on them.
     */
    private static final int PILLARS = 0;
    private static final int WHITE = 1;
    private static final int CHAIRS = 2;
    private static final int FLESH = 3;
    private static final int SHRINE = 4;
    private static final int WARD = 5;
    private static final int UPSIDE_DOWN = 6;
    private static final int RITUAL = 7;
    private static final int DOORS = 8;
    private static final int CAGE = 9;
    private static final int HOME = 10;
    private static final int LIBRARY = 11;
    private static final int STAIRWAYS = 12;
    private static final int BOX = 13;
    private static final int HEDGE_MAZE = 14;
    private static final int GALLERY = 15;
    private static final int ROOM_TYPES = 16;

    private static final BlockState AIR = Blocks.f_50016_.m_49966_();
    private static final BlockState COBBLE = Blocks.f_50652_.m_49966_();
    private static final BlockState MOSSY = Blocks.f_50079_.m_49966_();
    private static final BlockState BEDROCK = Blocks.f_50752_.m_49966_();
    private static final BlockState WHITE_WALL = Blocks.f_50542_.m_49966_();
    private static final BlockState FLESH_A = Blocks.f_50451_.m_49966_();
    private static final BlockState FLESH_B = Blocks.f_50301_.m_49966_();
    private static final BlockState SHRINE_POST = Blocks.f_50274_.m_49966_();
    private static final BlockState SHRINE_LIGHT = Blocks.f_50682_.m_49966_();
    private static final BlockState CHAIR = Blocks.f_50086_.m_49966_().m_61124_(StairBlock.f_56841_, Direction.EAST);
    private static final BlockState STAIRS_EAST = Blocks.f_50157_.m_49966_()
            .m_61124_(StairBlock.f_56841_, Direction.EAST);
    private static final BlockState STAIRS_SOUTH = Blocks.f_50157_.m_49966_()
            .m_61124_(StairBlock.f_56841_, Direction.SOUTH);
    private static final BlockState DOOR_LOWER = Blocks.f_50488_.m_49966_()
            .m_61124_(DoorBlock.f_52726_, Direction.WEST)
            .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
    private static final BlockState DOOR_UPPER = DOOR_LOWER.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);
    /**
     * Upside-down chair hung from the ceiling in UPSIDE_DOWN rooms, paired with CEILING_TABLE and
     * TABLE_LEG.
     */
    private static final BlockState CEILING_CHAIR = CHAIR.m_61124_(StairBlock.f_56842_, Half.TOP);
    private static final BlockState CEILING_TABLE = Blocks.f_50398_.m_49966_()
            .m_61124_(SlabBlock.f_56353_, SlabType.TOP);
    private static final BlockState TABLE_LEG = Blocks.f_50132_.m_49966_();
    private static final BlockState RITUAL_FLOOR = Blocks.f_50108_.m_49966_();
    private static final BlockState BARS = Blocks.f_50183_.m_49966_();
    private static final BlockState SKULL = Blocks.f_50310_.m_49966_();
    private static final BlockState PLANKS = Blocks.f_50705_.m_49966_();
    private static final BlockState DARK_PLANKS = Blocks.f_50745_.m_49966_();
    private static final BlockState BOOKSHELF = Blocks.f_50078_.m_49966_();
    private static final BlockState COBWEB = Blocks.f_50033_.m_49966_();
    private static final BlockState CRAFTING_TABLE = Blocks.f_50091_.m_49966_();
    private static final BlockState FURNACE = Blocks.f_50094_.m_49966_()
            .m_61124_(FurnaceBlock.f_48683_, Direction.WEST);
    private static final BlockState CHEST = Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.WEST);

    private static final BlockState POST = Blocks.f_50004_.m_49966_();
    private static final BlockState BEAM_ACROSS_Z = Blocks.f_50009_.m_49966_()
            .m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.Z);
    private static final BlockState BEAM_ACROSS_X = Blocks.f_50009_.m_49966_()
            .m_61124_(RotatedPillarBlock.f_55923_, Direction.Axis.X);
    private static final BlockState CHAIN = Blocks.f_50184_.m_49966_();

    private static final BlockState STAIRWAY_STEP = Blocks.f_50157_.m_49966_()
            .m_61124_(StairBlock.f_56841_, Direction.EAST);
    private static final BlockState CEILING_TRAPDOOR = Blocks.f_50376_.m_49966_()
            .m_61124_(TrapDoorBlock.f_57515_, Half.TOP);
    private static final BlockState HEDGE = Blocks.f_50050_.m_49966_()
            .m_61124_(LeavesBlock.f_54419_, true);
    private static final BlockState LADDER = Blocks.f_50155_.m_49966_()
            .m_61124_(LadderBlock.f_54337_, Direction.EAST);
    private static final BlockState BALCONY_FLOOR = Blocks.f_50399_.m_49966_()
            .m_61124_(SlabBlock.f_56353_, SlabType.TOP);

    /**
     * Height of the gallery balcony above the room floor. GALLERY rooms are at least 10 tall, so
     * the balcony and its door fit below the ceiling.
     */
    private static final int BALCONY_Y = 5;

    public TunnelChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    /**
     * Mixes the three coordinates and a salt into a 64-bit value, scrambles it with shift-xor and
     * multiply rounds, and keeps the top 53 bits as a double in [0, 1). Different salts give
     * independent decisions at the same coordinates, and every call with the same inputs returns
     * the same value.
     */
    private static double hash(int x, int y, int z, int salt) {
        long h = x * -7046029254386353131L ^ y * -4417276706812531889L ^ z * 2870177450012600261L
                ^ salt * 1609587929392839161L;
        h ^= h >>> 33;
        h *= -49064778989728563L;
        h ^= h >>> 33;
        h *= -4265267296055464877L;
        h ^= h >>> 33;
        return (h >>> 11) * (1.0D / (1L << 53));
    }

    /**
     * Y of the floor block of floor f: floor 0 is at y 10, floor 1 at y 24, and floor 7 at y 108.
     */
    public static int floorY(int f) {
        return BASE_FLOOR + f * SPACING;
    }

    /** The floor under the feet at this height — which tunnels you are standing in. */
    public static int floorOf(double y) {
        // Subtracts one more than BASE_FLOOR so that standing on the floor block counts as that
        // floor. For example y 24.0 gives floorDiv(13, 14) = 0 and y 25.0 gives 1. The result is
        // clamped to 0..FLOORS-1.
        return Math.max(0, Math.min(FLOORS - 1, Math.floorDiv((int) Math.floor(y) - BASE_FLOOR - 1, SPACING)));
    }

    /**
     * Raw coin flips for a cell's lanes. hasEast may override the east lane, but south lanes are
     * always taken raw.
     */
    private static boolean rawEast(int cx, int cz, int f) {
        return hash(cx, cz, f, 1) < OPEN_CHANCE;
    }

    private static boolean rawSouth(int cx, int cz, int f) {
        return hash(cx, cz, f, 2) < OPEN_CHANCE;
    }

    /** Forces the east tunnel open when no other tunnel touches the cell, so no junction is
        left isolated. */
    private static boolean hasEast(int cx, int cz, int f) {
        if (rawEast(cx, cz, f)) {
            return true;
        }
        // Opens the east lane only when all four lanes meeting at this junction are closed: this
        // cell's south lane, the west neighbour's east lane and the north neighbour's south lane.
        // Neighbours are read raw, not through hasEast.
        return !rawSouth(cx, cz, f) && !rawEast(cx - 1, cz, f) && !rawSouth(cx, cz - 1, f);
    }

    /** Whether the block lies inside a tunnel lane or junction of some floor. */
    private static boolean isCorridor(int x, int y, int z) {
        // Floor index counted from one above the floor block. On floor 0, y 11 to 24 map to f 0,
        // but only dy 1..7 (y 11..17) can be tunnel.
        int f = Math.floorDiv(y - BASE_FLOOR - 1, SPACING);
        if (f < 0 || f >= FLOORS) {
            return false;
        }
        int dy = y - floorY(f);
        int lx = Math.floorMod(x, CELL);
        int lz = Math.floorMod(z, CELL);

        if (dy > TUNNEL_HEIGHT) {
            return false;
        }
        boolean inX = lx < WIDTH;
        boolean inZ = lz < WIDTH;
        // The WIDTH x WIDTH corner of every cell is always open, so a junction exists even when no
        // lane is.
        if (inX && inZ) {
            return true;
        }
        // In the z band but outside the x band means the east lane; in the x band only means the
        // south lane. Each is open according to its own cell's flag.
        if (inZ) {
            return hasEast(Math.floorDiv(x, CELL), Math.floorDiv(z, CELL), f);
        }
        if (inX) {
            return rawSouth(Math.floorDiv(x, CELL), Math.floorDiv(z, CELL), f);
        }
        return false;
    }

    /**
     * Axis-aligned room with inclusive block bounds x0..x1 and z0..z1, floor holding the floor
     * block's y, height counting interior air layers, and type holding one of the room type ids.
     */
    private record Room(int x0, int x1, int z0, int z1, int floor, int height, int type) {
        /** The clear box plus a one-block ring of its wall. */
        boolean inShell(int x, int y, int z) {
            return x >= x0 - 1 && x <= x1 + 1
                    && z >= z0 - 1 && z <= z1 + 1
                    && y >= floor && y <= floor + height + 1;
        }

        /**
         * Excludes the floor block itself, so interior layers run from dy 1 to dy height.
         */
        boolean inside(int x, int y, int z) {
            return x >= x0 && x <= x1 && z >= z0 && z <= z1 && y > floor && y <= floor + height;
        }
    }

    @Nullable
    private static Room roomIn(int rx, int rz, int f) {
        // On average 40% of region-floor pairs hold a room. Each dimension and offset below uses
        // its own salt, so the choices are independent.
        if (hash(rx, rz, f, 10) >= ROOM_CHANCE) {
            return null;
        }
        // Width and depth in cells are 2, 3 or 4. The offset then ranges over 0..REGION-w, which
        // keeps the room inside its region: with w 4 the offset is always 0.
        int w = 2 + (int) (hash(rx, rz, f, 11) * 3);
        int d = 2 + (int) (hash(rx, rz, f, 12) * 3);
        int ox = (int) (hash(rx, rz, f, 13) * (REGION - w + 1));
        int oz = (int) (hash(rx, rz, f, 14) * (REGION - d + 1));
        int type = (int) (hash(rx, rz, f, 16) * ROOM_TYPES);
        // PILLARS and GALLERY rooms get 10 to 12 interior layers; all other types match the tunnel
        // height of 7.
        int height = type != PILLARS && type != GALLERY
                ? TUNNEL_HEIGHT : TUNNEL_HEIGHT + 3 + (int) (hash(rx, rz, f, 15) * 3);

        int cx = rx * REGION + ox;
        int cz = rz * REGION + oz;
        // Bounds start at a junction corner and end at the far edge of the last cell's lane band.
        // For example w 2 at cell 4 spans x 32 to 42, which is 11 blocks.
        return new Room(cx * CELL, (cx + w - 1) * CELL + WIDTH - 1,
                cz * CELL, (cz + d - 1) * CELL + WIDTH - 1, floorY(f), height, type);
    }

    /** The room whose shell contains this block, checking the regions diagonally around it on
        this floor and the one below. */
    @Nullable
    private static Room roomAround(int x, int y, int z) {
        // Floor index from the floor block itself. The loop also tries the floor below, and
        // returns the first room found whose shell holds the block.
        int f0 = Math.floorDiv(y - BASE_FLOOR, SPACING);
        int span = REGION * CELL;
        for (int f = f0; f >= f0 - 1; f--) {
            if (f < 0 || f >= FLOORS) {
                continue;
            }
            // Probes the regions holding x±1 and z±1. A room lies inside its region and its shell
            // reaches only one block past it, so any shell block lies within one block of the
            // region that owns the room.
            for (int dx = -1; dx <= 1; dx += 2) {
                for (int dz = -1; dz <= 1; dz += 2) {
                    Room room = roomIn(Math.floorDiv(x + dx, span), Math.floorDiv(z + dz, span), f);
                    if (room != null && room.inShell(x, y, z)) {
                        return room;
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private static BlockState roomState(Room room, int x, int y, int z) {
        if (room.inside(x, y, z)) {
            int dx = x - room.x0;
            int dz = z - room.z0;
            int dy = y - room.floor;
            int w = room.x1 - room.x0 + 1;
            int d = room.z1 - room.z0 + 1;

            return switch (room.type) {
                // A pillar stands every fourth block on both axes, leaving the last row and column
                // clear. For example w 11 puts pillars at dx 3 and 7.
                case PILLARS -> (dx % 4 == 3 && dz % 4 == 3 && dx < w - 1 && dz < d - 1) ? wall(x, y, z) : AIR;

                case WHITE -> {
                    // Two-block door placed on the room's east edge, five blocks in from z0.
                    if (x == room.x1 && z == room.z0 + 5) {
                        if (dy == 1) {
                            yield DOOR_LOWER;
                        }
                        if (dy == 2) {
                            yield DOOR_UPPER;
                        }
                    }
                    yield AIR;
                }

                // Chair rows every third z, on odd dx from 4 to w-3, facing east like CHAIR.
                case CHAIRS -> (dy == 1 && dz % 3 == 1 && dx % 2 == 1 && dx >= 4 && dx <= w - 3) ? CHAIR : AIR;

                case SHRINE -> {
                    if (x == (room.x0 + room.x1) / 2 && z == (room.z0 + room.z1) / 2) {
                        if (dy <= 2) {
                            yield SHRINE_POST;
                        }
                        if (dy == 3) {
                            yield SHRINE_LIGHT;
                        }
                    }
                    yield AIR;
                }

                case WARD -> {
                    // Beds in pairs along both x ends on every third z. Each head sits against a
                    // side wall and its foot points inward.
                    if (dy == 1 && dz % 3 == 1 && dz < d - 1) {
                        if (dx == 0) {
                            yield bed(Direction.WEST, BedPart.HEAD);
                        }
                        if (dx == 1) {
                            yield bed(Direction.WEST, BedPart.FOOT);
                        }
                        if (dx == w - 1) {
                            yield bed(Direction.EAST, BedPart.HEAD);
                        }
                        if (dx == w - 2) {
                            yield bed(Direction.EAST, BedPart.FOOT);
                        }
                    }
                    yield AIR;
                }

                case UPSIDE_DOWN -> {
                    int top = room.height;
                    // Furniture fixed to the top interior layer (dy == height): chairs and tables
                    // alternate along x in rows every third z, and each table has a leg one layer
                    // below.
                    if (dz % 3 == 1 && dx % 3 == 1 && dy == top) {
                        yield CEILING_CHAIR;
                    }
                    if (dz % 3 == 1 && dx % 3 == 2) {
                        yield dy == top ? CEILING_TABLE : dy == top - 1 ? TABLE_LEG : AIR;
                    }
                    yield AIR;
                }

                case RITUAL -> {
                    // Ring radius is half the smaller side minus 2, but never below 3. For example
                    // 11 x 19 gives 3.5. Candles go on blocks within 0.5 of that radius, on 75% of
                    // them, each with a value from 1 to 4 on CandleBlock.f_152790_.
                    double r = Math.max(3.0, Math.min(w, d) / 2.0 - 2.0);
                    double dist = Math.sqrt(Mth.m_144944_(x - centerX(room)) + Mth.m_144944_(z - centerZ(room)));
                    if (dy == 1 && Math.abs(dist - r) < 0.5 && hash(x, y, z, 31) < 0.75) {
                        yield Blocks.f_152523_.m_49966_()
                                .m_61124_(CandleBlock.f_152790_, 1 + (int) (hash(x, y, z, 32) * 4))
                                .m_61124_(CandleBlock.f_152791_, true);
                    }
                    yield AIR;
                }

                case DOORS -> {
                    if (dy != 1 && dy != 2) {
                        yield AIR;
                    }
                    DoubleBlockHalf half = dy == 1 ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER;
                    // Door slots sit on odd offsets along each edge, skipped where the outside
                    // coordinate lies in a lane band. The doors open onto wall rather than tunnel.
                    boolean wallSlotZ = dz % 2 == 1 && Math.floorMod(z, CELL) >= WIDTH;
                    boolean wallSlotX = dx % 2 == 1 && Math.floorMod(x, CELL) >= WIDTH;
                    if (dx == 0 && wallSlotZ) {
                        yield door(Direction.EAST, half);
                    }
                    if (dx == w - 1 && wallSlotZ) {
                        yield door(Direction.WEST, half);
                    }
                    if (dz == 0 && wallSlotX) {
                        yield door(Direction.SOUTH, half);
                    }
                    if (dz == d - 1 && wallSlotX) {
                        yield door(Direction.NORTH, half);
                    }
                    yield AIR;
                }

                case CAGE -> {
                    // Chebyshev distance from the centre: bars form a square at distance 2 up to
                    // dy 4, a bar roof at dy 5 covers it, and a skull sits on the centre floor.
                    int ring = Math.max(Math.abs(x - centerX(room)), Math.abs(z - centerZ(room)));
                    if (ring == 2 && dy <= 4) {
                        yield BARS;
                    }
                    if (ring < 2 && dy == 5) {
                        yield BARS;
                    }
                    if (ring == 0 && dy == 1) {
                        yield SKULL;
                    }
                    yield AIR;
                }

                case HOME -> {
                    if (dy == 1) {
                        if (x == room.x1 && z == room.z0 + 4) {
                            yield bed(Direction.EAST, BedPart.HEAD);
                        }
                        if (x == room.x1 - 1 && z == room.z0 + 4) {
                            yield bed(Direction.EAST, BedPart.FOOT);
                        }
                        if (x == room.x1 && z == room.z0 + 6) {
                            yield CRAFTING_TABLE;
                        }
                        if (x == room.x1 && z == room.z0 + 7) {
                            yield FURNACE;
                        }
                        if (x == room.x1 - 1 && z == room.z0 + 7) {
                            yield CHEST;
                        }
                    }
                    if (x == room.x0 && z == room.z0 + 5) {
                        if (dy == 1) {
                            yield door(Direction.EAST, DoubleBlockHalf.LOWER);
                        }
                        if (dy == 2) {
                            yield door(Direction.EAST, DoubleBlockHalf.UPPER);
                        }
                    }
                    yield AIR;
                }

                case LIBRARY -> {
                    // Shelf rows every fourth z, at most three blocks tall, kept out of lane-band
                    // columns and away from the x ends so aisles remain.
                    if (dz % 4 == 2 && dz < d - 2 && dx >= 2 && dx <= w - 3
                            && dy <= 3 && Math.floorMod(x, CELL) >= WIDTH) {
                        yield BOOKSHELF;
                    }
                    // Webs fill the top two tunnel layers (dy 5 and up) on about 8% of blocks.
                    yield dy >= TUNNEL_HEIGHT - 2 && hash(x, y, z, 33) < 0.08 ? COBWEB : AIR;
                }

                case STAIRWAYS -> {
                    // Rows every five blocks in z, starting two in from the x0 side and reaching into
                    // lane columns. With height 7, steps 0 to 5 stand at dy 1 to 6 on wall fill,
                    // and step 6 gets the ceiling trapdoor at dy 7.
                    if (dz % 5 != 2 || dz > d - 3 || dx < 2) {
                        yield AIR;
                    }
                    int step = dx - 2;
                    int top = room.height;
                    if (step < top - 1) {
                        if (dy == 1 + step) {
                            yield STAIRWAY_STEP;
                        }
                        yield dy <= step ? wall(x, y, z) : AIR;
                    }
                    yield step == top - 1 && dy == top ? CEILING_TRAPDOOR : AIR;
                }

                case BOX -> {
                    // An inner box inset three blocks from every side, whose top shell layer is dy
                    // 6. A room only 2 cells deep (d 11) gives bz0 3 and bz1 7.
                    int bx0 = 3;
                    int bx1 = w - 4;
                    int bz0 = 3;
                    int bz1 = d - 4;
                    if (dx < bx0 || dx > bx1 || dz < bz0 || dz > bz1 || dy > TUNNEL_HEIGHT - 1) {
                        yield AIR;
                    }
                    boolean shell = dx == bx0 || dx == bx1 || dz == bz0 || dz == bz1 || dy == TUNNEL_HEIGHT - 1;
                    int midZ = (bz0 + bz1) / 2;
                    // The door test comes before the shell test, so the door replaces two shell
                    // blocks on the west face at mid z.
                    if (dx == bx0 && dz == midZ && dy <= 2) {
                        yield door(Direction.WEST, dy == 1 ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER);
                    }
                    if (shell) {
                        // Shell blocks are 20% one block and 80% another, picked per block.
                        yield hash(x, y, z, 34) < 0.2 ? Blocks.f_50224_.m_49966_() : Blocks.f_50222_.m_49966_();
                    }
                    yield dy == 1 && dx == (bx0 + bx1) / 2 && dz == midZ ? CHEST : AIR;
                }

                case HEDGE_MAZE -> {
                    if (dx < 2 || dx > w - 3 || dz < 2 || dz > d - 3 || dy > 3) {
                        yield AIR;
                    }
                    boolean postX = dx % 2 == 0;
                    boolean postZ = dz % 2 == 0;
                    if (postX && postZ) {
                        yield HEDGE;
                    }
                    // Even-even grid points are always hedge; segments between them are hedge half
                    // the time. The hash uses room.floor instead of y, so a segment is solid or
                    // open through all three layers at once.
                    if (postX != postZ && hash(x, room.floor, z, 35) < 0.5) {
                        yield HEDGE;
                    }
                    yield AIR;
                }

                case GALLERY -> {
                    // Distance to the nearest side. Values 0 and 1 form a two-block-wide balcony
                    // ring, and the railing stands on its inner row.
                    int edgeDist = Math.min(Math.min(dx, w - 1 - dx), Math.min(dz, d - 1 - dz));
                    int ladderZ = 5;
                    // The ladder is tested before the balcony floor, so its column runs through
                    // the balcony at dy 5 on the west wall.
                    if (dx == 0 && dz == ladderZ && dy <= BALCONY_Y) {
                        yield LADDER;
                    }
                    if (dy == BALCONY_Y && edgeDist <= 1) {
                        yield BALCONY_FLOOR;
                    }
                    if (dy == BALCONY_Y + 1 && edgeDist == 1) {
                        yield Blocks.f_50479_.m_49966_();
                    }
                    // Door on the east edge at balcony level, filling dy 6 and 7.
                    if (dx == w - 1 && dz == ladderZ && (dy == BALCONY_Y + 1 || dy == BALCONY_Y + 2)) {
                        yield door(Direction.WEST, dy == BALCONY_Y + 1 ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER);
                    }
                    yield AIR;
                }

                default -> AIR;
            };
        }
        // Shell blocks that tunnels pass through stay open, so rooms never seal off a lane or
        // junction.
        if (isCorridor(x, y, z)) {
            return AIR;
        }
        // True only for the ring's bottom layer; RITUAL and LIBRARY use it to treat the floor
        // apart from the walls.
        boolean floor = y == room.floor;
        return switch (room.type) {
            case WHITE, WARD -> {
                double stain = blob(x, y, z, 63);
                double n = hash(x, y, z, 64);
                // Blob stains cover about 10% of the wall in 3x3x3 patches, with two rarer speckle
                // blocks on top of that, and white wall elsewhere.
                yield stain < 0.1 ? Blocks.f_50498_.m_49966_()
                        : n < 0.04 ? Blocks.f_50497_.m_49966_()
                        : n < 0.07 ? Blocks.f_50287_.m_49966_() : WHITE_WALL;
            }

            case FLESH -> hash(x, y, z, 30) < 0.6 ? FLESH_A : FLESH_B;

            // Only a floor disc of radius 1.6 around the centre gets a special block. Every other
            // shell block returns null and becomes ordinary wall.
            case RITUAL -> floor
                    && Math.sqrt(Mth.m_144944_(x - centerX(room)) + Mth.m_144944_(z - centerZ(room))) <= 1.6
                    ? RITUAL_FLOOR : null;

            case HOME -> {
                double n = hash(x, y, z, 65);
                yield n < 0.1 ? Blocks.f_50010_.m_49966_()
                        : n < 0.18 ? Blocks.f_50741_.m_49966_()
                        : n < 0.22 ? MOSSY : PLANKS;
            }

            // Walls between floor and ceiling are bookshelves, and the floor and ceiling rings are
            // dark planks.
            case LIBRARY -> !floor && y != room.floor + room.height + 1 ? BOOKSHELF : DARK_PLANKS;

            default -> null;
        };
    }

    /**
     * Integer midpoint rounded toward zero; the RITUAL and CAGE layouts measure from it.
     */
    private static int centerX(Room room) {
        return (room.x0 + room.x1) / 2;
    }

    private static int centerZ(Room room) {
        return (room.z0 + room.z1) / 2;
    }

    private static BlockState bed(Direction facing, BedPart part) {
        return Blocks.f_50066_.m_49966_()
                .m_61124_(BedBlock.f_54117_, facing)
                .m_61124_(BedBlock.f_49440_, part);
    }

    private static BlockState door(Direction facing, DoubleBlockHalf half) {
        return Blocks.f_50488_.m_49966_()
                .m_61124_(DoorBlock.f_52726_, facing)
                .m_61124_(DoorBlock.f_52730_, half);
    }

    /**
     * The top floor never gets a stair, since there is no floor above it to reach.
     */
    private static boolean hasStair(int cx, int cz, int f) {
        return f < FLOORS - 1 && hash(cx, cz, f, 20) < STAIR_CHANCE;
    }

    private static boolean stairRunsEast(int cx, int cz, int f) {
        return hash(cx, cz, f, 21) < 0.5;
    }

    /** Stairs climbing from floor f up to floor f+1 along a tunnel lane. */
    @Nullable
    private static BlockState stairState(int x, int y, int z) {
        // Because a run climbs a full SPACING, a block can belong to a run starting on its own
        // floor or on the one below, so both are tried. East runs are checked before south runs.
        int f0 = Math.floorDiv(y - BASE_FLOOR, SPACING);
        for (int f = f0; f >= f0 - 1; f--) {
            if (f < 0 || f >= FLOORS - 1) {
                continue;
            }
            BlockState s = stairAlong(x, z, y, f, true);
            if (s == null) {
                s = stairAlong(z, x, y, f, false);
            }
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /**
     * Finds a stair run in the lane band that holds across, starting WIDTH blocks into some cell
     * c, just past its junction, and running STAIR_STEPS blocks along. It returns the step, its
     * cobble fill, its headroom air, or null.
     */
    @Nullable
    private static BlockState stairAlong(int along, int across, int y, int f, boolean east) {
        if (Math.floorMod(across, CELL) >= WIDTH) {
            return null;
        }
        int cAcross = Math.floorDiv(across, CELL);
        // Only cells whose run could reach along are scanned. For along 20 this is c 0 to 2: c 1
        // gives step 9, c 2 gives step 1 and c 0 is rejected at step 17.
        for (int c = Math.floorDiv(along - WIDTH - STAIR_STEPS, CELL); c <= Math.floorDiv(along - WIDTH, CELL); c++) {
            int cx = east ? c : cAcross;
            int cz = east ? cAcross : c;
            if (!hasStair(cx, cz, f) || stairRunsEast(cx, cz, f) != east) {
                continue;
            }
            // Step s stands at y floorY(f) + 1 + s, so each block along rises one level.
            int step = along - (c * CELL + WIDTH);
            if (step < 0 || step >= STAIR_STEPS) {
                continue;
            }
            int base = floorY(f);
            int stepY = base + 1 + step;
            // The last step (13) gets no stair block at its own height; only its fill and headroom
            // apply.
            if (step < STAIR_STEPS - 1 && y == stepY) {
                BlockState stairs = east ? STAIRS_EAST : STAIRS_SOUTH;
                double n = hash(along, y, across, 66);
                // About 8% of steps become one block and 27% a different stair block with the same
                // facing; the rest use the plain stair state.
                if (n < 0.08) {
                    return Blocks.f_50409_.m_49966_();
                }
                if (n < 0.35) {
                    return Blocks.f_50633_.m_49966_()
                            .m_61124_(StairBlock.f_56841_, east ? Direction.EAST : Direction.SOUTH);
                }
                return stairs;
            }
            // Solid cobble under each step down to the floor, and WIDTH + 1 blocks of air above it
            // so the run can be climbed.
            if (y > base && y < stepY) {
                return COBBLE;
            }
            if (y > stepY && y <= stepY + WIDTH + 1) {
                return AIR;
            }
        }
        return null;
    }

    /** Noise that stays constant over 3x3x3 blocks, for blotchy patterns. */
    private static double blob(int x, int y, int z, int salt) {
        // floorDiv rounds toward negative infinity, so patches line up on multiples of 3 on both
        // sides of zero.
        return hash(Math.floorDiv(x, 3), Math.floorDiv(y, 3), Math.floorDiv(z, 3), salt);
    }

    /**
     * Default solid block: a wall feature if one applies, else mossy on about 14% of blocks and
     * cobble elsewhere.
     */
    private static BlockState wall(int x, int y, int z) {
        BlockState feature = wallFeature(x, y, z);
        return feature != null ? feature : hash(x, y, z, 7) < 0.14 ? MOSSY : COBBLE;
    }

    /** Wall cells that aren't plain stone: posts under the ceiling beams, and occasional doors
        set into the tunnel walls facing an open tunnel. */
    @Nullable
    private static BlockState wallFeature(int x, int y, int z) {
        // Features exist only in the tunnel layers dy 1..7 of a floor, computed the same way as in
        // isCorridor.
        int f = Math.floorDiv(y - BASE_FLOOR - 1, SPACING);
        if (f < 0 || f >= FLOORS) {
            return null;
        }
        int dy = y - floorY(f);
        if (dy < 1 || dy > TUNNEL_HEIGHT) {
            return null;
        }
        int lx = Math.floorMod(x, CELL);
        int lz = Math.floorMod(z, CELL);
        int cx = Math.floorDiv(x, CELL);
        int cz = Math.floorDiv(z, CELL);

        // Wall blocks at lx WIDTH+2 just south of this cell's east lane (lz WIDTH) or just north
        // of the next cell's east lane (lz CELL-1). They become posts when that lane is open and
        // has an axis-0 beam, matching the beam column that corridorAir places.
        if (lx == WIDTH + 2 && (lz == WIDTH || lz == CELL - 1)) {
            int bandZ = lz == WIDTH ? cz : cz + 1;
            if (hasEast(cx, bandZ, f) && hasBeam(cx, bandZ, f, 0)) {
                return POST;
            }
        }
        // The same rule for south lanes, at lz WIDTH+2 beside the lane of this cell or the next
        // cell east.
        if (lz == WIDTH + 2 && (lx == WIDTH || lx == CELL - 1)) {
            int bandX = lx == WIDTH ? cx : cx + 1;
            if (rawSouth(bandX, cz, f) && hasBeam(bandX, cz, f, 1)) {
                return POST;
            }
        }
        // Doors fill only dy 1 and 2. The chance is hashed on (x, f, z) without y, so both halves
        // agree and form a full door, on about 1.2% of wall columns.
        if (dy > 2 || hash(x, f, z, 90) >= 0.012) {
            return null;
        }
        DoubleBlockHalf half = dy == 1 ? DoubleBlockHalf.LOWER : DoubleBlockHalf.UPPER;
        int corridorY = floorY(f) + 1;
        // Each check needs the wall block to be the first solid one beside a tunnel block at that
        // floor's first air layer; the door then faces that tunnel.
        if (lz == WIDTH && lx >= WIDTH && isCorridor(x, corridorY, z - 1)) {
            return door(Direction.NORTH, half);
        }
        if (lz == CELL - 1 && lx >= WIDTH && isCorridor(x, corridorY, z + 1)) {
            return door(Direction.SOUTH, half);
        }
        if (lx == WIDTH && lz >= WIDTH && isCorridor(x - 1, corridorY, z)) {
            return door(Direction.WEST, half);
        }
        if (lx == CELL - 1 && lz >= WIDTH && isCorridor(x + 1, corridorY, z)) {
            return door(Direction.EAST, half);
        }
        return null;
    }

    /**
     * Axis 0 is for east lanes and axis 1 for south lanes; each cell-floor-axis has a beam 75% of
     * the time.
     */
    private static boolean hasBeam(int cx, int cz, int f, int axis) {
        return hash(cx, cz, f, 70 + axis) < 0.75;
    }

    /** Tunnel air with props: beams across the ceiling, hanging chains and webs, and floor
        clutter. */
    private static BlockState corridorAir(int x, int y, int z) {
        // Called only for blocks that isCorridor or a room accepted as open, so f is assumed to be
        // a valid floor.
        int f = Math.floorDiv(y - BASE_FLOOR - 1, SPACING);
        int dy = y - floorY(f);
        int lx = Math.floorMod(x, CELL);
        int lz = Math.floorMod(z, CELL);
        int cx = Math.floorDiv(x, CELL);
        int cz = Math.floorDiv(z, CELL);
        boolean inX = lx < WIDTH;
        boolean inZ = lz < WIDTH;
        boolean eastCorridor = inZ && !inX;
        boolean southCorridor = inX && !inZ;
        // Edge means off the centre line of the lane (local 1 for WIDTH 3); at a junction only the
        // single centre column is not an edge. Cobwebs and clutter appear only on edges.
        boolean edge = eastCorridor ? lz != WIDTH / 2
                : southCorridor ? lx != WIDTH / 2
                : lx != WIDTH / 2 || lz != WIDTH / 2;
        double n = hash(x, y, z, 80);

        // Beams sit in the ceiling layer at lx or lz WIDTH+2, in line with the posts. Each needs
        // hasBeam plus a second 75% roll.
        if (dy == TUNNEL_HEIGHT) {
            if (eastCorridor && lx == WIDTH + 2 && hasBeam(cx, cz, f, 0) && hash(cx, cz, f, 72) > 0.25) {
                return BEAM_ACROSS_Z;
            }
            if (southCorridor && lz == WIDTH + 2 && hasBeam(cx, cz, f, 1) && hash(cx, cz, f, 73) > 0.25) {
                return BEAM_ACROSS_X;
            }
        }

        // Hanging props take priority; below them only the first layer above the floor gets
        // clutter.
        BlockState hanging = hanging(x, z, f, dy, TUNNEL_HEIGHT, n, edge);
        if (hanging != null) {
            return hanging;
        }
        return dy == 1 ? floorClutter(n, edge) : AIR;
    }

    @Nullable
    private static BlockState hanging(int x, int z, int f, int dy, int top, double n, boolean edge) {
        // About 1.2% of columns per floor hang a chain 1 to 4 blocks long from the top. For
        // example length 3 with top 7 fills dy 5, 6 and 7.
        if (hash(x, z, f, 81) < 0.012) {
            int length = 1 + (int) (hash(x, z, f, 82) * 4);
            if (dy > top - length) {
                return CHAIN;
            }
        }
        // Webs are denser in the top layer (10%) than one layer below (4%), and only on edge
        // blocks.
        if (dy == top && edge && n < 0.1) {
            return COBWEB;
        }
        if (dy == top - 1 && edge && n < 0.04) {
            return COBWEB;
        }
        return null;
    }

    /**
     * Thresholds are checked from the top down, so the three rare blocks take bands (0.997, 1),
     * (0.993, 0.997] and (0.99, 0.993], and a fourth block takes n below 0.035.
     */
    private static BlockState floorClutter(double n, boolean edge) {
        if (!edge) {
            return AIR;
        }
        if (n < 0.035) {
            return Blocks.f_50409_.m_49966_();
        }
        if (n > 0.997) {
            return Blocks.f_50174_.m_49966_();
        }
        if (n > 0.993) {
            return Blocks.f_50453_.m_49966_();
        }
        if (n > 0.99) {
            return Blocks.f_152482_.m_49966_();
        }
        return AIR;
    }

    /** Air inside a room, with chains and webs hung from the room's own ceiling. */
    private static BlockState roomAir(Room room, int x, int y, int z) {
        // Open shell blocks where tunnels pass through are not inside, so they are decorated as
        // tunnel.
        if (!room.inside(x, y, z)) {
            return corridorAir(x, y, z);
        }
        int dy = y - room.floor;
        // The room's floor index feeds the chain hash, so chain columns follow the same per-floor
        // pattern as in tunnels while hanging from the room's own ceiling.
        int f = Math.floorDiv(room.floor - BASE_FLOOR, SPACING);
        double n = hash(x, y, z, 83);
        // Edge here is the room's outer perimeter, not a lane centre line, so room clutter hugs
        // the room's walls.
        boolean edge = x == room.x0 || x == room.x1 || z == room.z0 || z == room.z1;
        BlockState hanging = hanging(x, z, f, dy, room.height, n, edge);
        if (hanging != null) {
            return hanging;
        }
        return dy == 1 ? floorClutter(n, edge) : AIR;
    }

    /** Rare holes under floor-0 junctions that open through the bedrock into the void. */
    private static boolean isVoidHole(int x, int y, int z) {
        // Only y at or below the floor-0 floor block, including the bottom bedrock, since stateAt
        // tests holes before bedrock.
        if (y > BASE_FLOOR) {
            return false;
        }
        if (Math.floorMod(x, CELL) >= WIDTH || Math.floorMod(z, CELL) >= WIDTH) {
            return false;
        }
        // About 2% of junctions get a hole. The floor argument is fixed at 0, so the choice
        // depends on the cell alone.
        return hash(Math.floorDiv(x, CELL), Math.floorDiv(z, CELL), 0, 40) < HOLE_CHANCE;
    }

    /**
     * Layers are tested in priority order: holes cut through everything, bedrock caps y 0 and y
     * 127, stairs override rooms and walls, rooms override plain tunnels, and any block left over
     * becomes tunnel air or wall.
     */
    public static BlockState stateAt(int x, int y, int z) {
        if (isVoidHole(x, y, z)) {
            return AIR;
        }
        if (y <= 0 || y >= HEIGHT - 1) {
            return BEDROCK;
        }
        BlockState stair = stairState(x, y, z);
        if (stair != null) {
            return stair;
        }
        Room room = roomAround(x, y, z);
        if (room != null) {
            BlockState s = roomState(room, x, y, z);
            if (s != null) {
                // A room result that passes m_60795_ is handed to roomAir so that room interiors
                // get chains, webs and clutter; any other result is placed as given.
                return s.m_60795_() ? roomAir(room, x, y, z) : s;
            }
        }
        return isCorridor(x, y, z) ? corridorAir(x, y, z) : wall(x, y, z);
    }

    /** Picks a random junction with solid ground and two blocks of headroom. */
    public static BlockPos findSpawn(RandomSource random) {
        for (int i = 0; i < 64; i++) {
            // Each coordinate is a whole number of cells plus 1, which puts the spawn on the
            // centre column of a junction.
            int x = (random.m_188503_(4000) - 2000) * CELL + 1;
            int z = (random.m_188503_(4000) - 2000) * CELL + 1;
            // Picks a floor from 1 to FLOORS-2 at its first air layer; the checks then need a
            // solid block below and open blocks at feet and head.
            int y = floorY(1 + random.m_188503_(FLOORS - 2)) + 1;
            if (!stateAt(x, y - 1, z).m_60795_() && stateAt(x, y, z).m_60795_() && stateAt(x, y + 1, z).m_60795_()) {
                return new BlockPos(x, y, z);
            }
        }
        // After 64 failed tries, falls back to the centre of cell 0's junction on floor 4, at y
        // 67.
        return new BlockPos(1, floorY(4) + 1, 1);
    }

    /**
     * All work is done on the calling thread and an already completed future is returned, so
     * callers never wait on the executor.
     */
    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random,
                                                    StructureManager structures, ChunkAccess chunk) {
        ChunkPos chunkPos = chunk.m_7697_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Both heightmaps are updated per placed block below, because blocks are written directly
        // rather than through the normal placement path.
        Heightmap ocean = chunk.m_6005_(Heightmap.Types.OCEAN_FLOOR_WG);
        Heightmap surface = chunk.m_6005_(Heightmap.Types.WORLD_SURFACE_WG);
        for (int lx = 0; lx < 16; lx++) {
            for (int lz = 0; lz < 16; lz++) {
                int x = chunkPos.m_45604_() + lx;
                int z = chunkPos.m_45605_() + lz;
                // Covers y 0 to HEIGHT-1 for each of the 256 columns. States that pass m_60795_
                // are skipped, leaving those positions untouched in the chunk.
                for (int y = 0; y < HEIGHT; y++) {
                    BlockState state = stateAt(x, y, z);
                    if (!state.m_60795_()) {
                        chunk.m_6978_(pos.m_122178_(x, y, z), state, false);
                        // Block entities get a tag carrying their position. Chests, recognised by
                        // CHEST's block, get the home loot table and a seed of hash times
                        // Long.MAX_VALUE, which is non-negative and fixed per position.
                        if (state.m_155947_()) {
                            CompoundTag tag = new CompoundTag();
                            tag.m_128405_("x", x);
                            tag.m_128405_("y", y);
                            tag.m_128405_("z", z);
                            if (state.m_60713_(Blocks.f_50087_)) {
                                tag.m_128359_("id", "minecraft:chest");
                                tag.m_128359_("LootTable", HOME_LOOT.toString());
                                tag.m_128356_("LootTableSeed", (long) (hash(x, y, z, 50) * Long.MAX_VALUE));
                            } else {
                                tag.m_128359_("id", "DUMMY");
                            }
                            chunk.m_5604_(tag);
                        }
                        // Heightmaps are told about every placed block so their tops follow the
                        // generated solid blocks.
                        ocean.m_64249_(lx, y, lz, state);
                        surface.m_64249_(lx, y, lz, state);
                    }
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        // Reports the same blocks as m_213974_, starting at y 0.
        BlockState[] states = new BlockState[HEIGHT];
        for (int y = 0; y < HEIGHT; y++) {
            states[y] = stateAt(x, y, z);
        }
        return new NoiseColumn(0, states);
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Returns HEIGHT for every column and heightmap type, whatever blocks the column holds.
        return HEIGHT;
    }

    /**
     * Leaves the chunk unchanged; every block comes from stateAt in m_213974_.
     */
    @Override
    public void m_213679_(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes,
                          StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    @Override
    public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk) {
    }

    @Override
    public void m_6929_(WorldGenRegion region) {
    }

    @Override
    public int m_6331_() {
        // Reports a HEIGHT-tall range starting at 0, which matches the y loops in m_213974_ and
        // m_214184_.
        return HEIGHT;
    }

    @Override
    public int m_6337_() {
        return 0;
    }

    @Override
    public int m_142062_() {
        return 0;
    }

    @Override
    public void m_213600_(List<String> info, RandomState random, BlockPos pos) {
    }
}
