// Stand-in for Forge's BuildCreativeModeTabContentsEvent (the host is not available here): a plain replacement.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemLike> entries = new ArrayList<>();
    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }
    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Stores the item itself in a plain list, while Forge's event stores an item stack for each
     * entry.
     */
    public void accept(Supplier<? extends ItemLike> item) { entries.add(item.get()); }
    public List<ItemLike> getEntries() { return entries; }
}
