// Stand-in for Minecraft's ItemLike (the host is not available here): a plain replacement.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
