// Stand-in for Minecraft's VoxelShape (the host is not available here): a plain replacement.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private static final VoxelShape EMPTY = new VoxelShape(List.of()), BLOCK = box(0, 0, 0, 1, 1, 1);
    private final List<AABB> boxes;
    private VoxelShape(List<AABB> boxes) { this.boxes = boxes; }
    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2))); }
    /**
     * The boxes are only concatenated, unlike the library's union, which joins overlapping parts
     * into one shape.
     */
    public static VoxelShape or(VoxelShape... parts) { return new VoxelShape(java.util.Arrays.stream(parts).flatMap(p -> p.boxes.stream()).toList()); }
    public List<AABB> boxes() { return boxes; }
    public boolean m_83281_() { return boxes.isEmpty(); }
}
