// Stand-in for Minecraft's CreativeModeTabs (the host is not available here): a plain replacement.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.registryKey("creative_mode_tab");
    private static ResourceKey<CreativeModeTab> key(String name) { return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name)); }
    /**
     * Only five tab keys exist in this stub; Minecraft defines more tabs, such as redstone blocks
     * and food and drinks.
     */
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks"), NATURAL_BLOCKS = key("natural_blocks"), COMBAT = key("combat"), f_256731_ = key("spawn_eggs"), TOOLS = key("tools_and_utilities");
    public static final List<ResourceKey<CreativeModeTab>> ALL = List.of(BUILDING_BLOCKS, NATURAL_BLOCKS, COMBAT, f_256731_, TOOLS);
}
