// Stand-in for Minecraft's ServerLevelAccessor (the host is not available here): a plain replacement.
package net.minecraft.world.level;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface ServerLevelAccessor extends BlockGetter {
    Player m_5788_(double x, double y, double z, double maxDist, Predicate<Entity> filter);
}
