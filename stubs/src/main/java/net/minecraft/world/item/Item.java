// Stand-in for Minecraft's Item (the host is not available here): a plain replacement.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    public Item(Properties properties) {}
    public Item m_5456_() { return this; }
    public InteractionResult useOn(Player player, BlockPos clickedPos) { return InteractionResult.PASS; }

    public static class Properties {}
}
