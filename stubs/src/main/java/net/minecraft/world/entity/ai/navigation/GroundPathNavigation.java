// Stand-in for Minecraft's GroundPathNavigation (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }
    public void m_26477_(boolean b) { canOpenDoors = b; }
    public void m_148214_(boolean b) {}
}
