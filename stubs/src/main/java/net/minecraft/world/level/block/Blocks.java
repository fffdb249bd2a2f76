// Stand-in for Minecraft's Blocks (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    /**
     * Fences and iron bars are a fixed full-height cross here, whereas in Minecraft they connect
     * only toward their neighbours, and fences collide one and a half blocks high.
     */
    private static final VoxelShape NONE = VoxelShape.empty(), FENCE = cross(0.125), BARS = cross(0.0625);
    public static final Block f_50016_ = new Block("air", NONE, false), f_50652_ = new Block("cobblestone"), f_50079_ = new Block("mossy_cobblestone"),
        f_50752_ = new Block("bedrock"), f_50069_ = new Block("stone"), f_50440_ = new Block("grass_block"), f_50542_ = new Block("white_concrete"),
        f_50498_ = new Block("light_gray_concrete"), f_50497_ = new Block("red_concrete"), f_50287_ = new Block("gray_concrete"),
        f_50451_ = new Block("nether_wart_block"), f_50301_ = new Block("red_terracotta"), f_50274_ = new Block("nether_brick_fence", FENCE, false),
        f_50682_ = new Block("jack_o_lantern"), f_50132_ = new Block("spruce_fence", FENCE, false), f_50479_ = new Block("dark_oak_fence", FENCE, false),
        f_50108_ = new Block("obsidian"), f_50183_ = new Block("iron_bars", BARS, false),
        f_50310_ = new Block("skeleton_skull", VoxelShape.box(0.25, 0, 0.25, 0.75, 0.5, 0.75), true),
        f_50705_ = new Block("oak_planks"), f_50745_ = new Block("dark_oak_planks"), f_50010_ = new Block("spruce_planks"), f_50741_ = new Block("birch_planks"),
        f_50078_ = new Block("bookshelf"), f_50033_ = new Block("cobweb", NONE, false), f_50091_ = new Block("crafting_table"),
        f_50184_ = new Block("chain", VoxelShape.box(0.40625, 0, 0.40625, 0.59375, 1, 0.59375), false), f_50174_ = new Block("torch", NONE, false),
        f_50453_ = new Block("bone_block"), f_152482_ = new Block("moss_carpet", VoxelShape.box(0, 0, 0, 1, 0.0625, 1), false),
        f_50224_ = new Block("cracked_stone_bricks"), f_50222_ = new Block("stone_bricks"),
        f_50086_ = new StairBlock("oak_stairs"), f_50157_ = new StairBlock("cobblestone_stairs"), f_50633_ = new StairBlock("mossy_cobblestone_stairs"),
        f_50398_ = new SlabBlock("oak_slab"), f_50399_ = new SlabBlock("spruce_slab"), f_50409_ = new SlabBlock("cobblestone_slab"),
        f_50488_ = new DoorBlock("oak_door"), f_50376_ = new TrapDoorBlock("oak_trapdoor"), f_50094_ = new FurnaceBlock("furnace"),
        f_50087_ = new ChestBlock("chest"), f_50004_ = new RotatedPillarBlock("oak_log"), f_50009_ = new RotatedPillarBlock("stripped_oak_log"),
        f_50050_ = new LeavesBlock("oak_leaves"), f_50155_ = new LadderBlock("ladder"), f_50066_ = new BedBlock("red_bed"), f_152523_ = new CandleBlock("candle");
    private static VoxelShape cross(double r) { return VoxelShape.or(VoxelShape.box(0.5 - r, 0, 0, 0.5 + r, 1, 1), VoxelShape.box(0, 0, 0.5 - r, 1, 1, 0.5 + r)); }
}
