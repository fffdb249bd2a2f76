// Stand-in for Minecraft's BlockGetter (the host is not available here): a plain replacement.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter { BlockState m_8055_(BlockPos pos); }
