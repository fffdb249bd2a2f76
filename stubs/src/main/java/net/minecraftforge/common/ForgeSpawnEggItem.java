// Stand-in for Forge's ForgeSpawnEggItem (the host is not available here): a plain replacement.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;
    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties); this.type = type;
    }
    /**
     * Unlike the real spawn egg, this ignores the clicked face, any spawner and the colors, and
     * never uses up the item. It places the mob on top of pos.
     */
    public InteractionResult useOn(Player player, BlockPos pos) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        Entity entity = type.get().m_20615_(level);
        if (entity == null) return InteractionResult.FAIL;
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, player.m_146908_() + 180, 0);
        if (entity instanceof Mob mob) mob.m_6518_(level, new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(entity);
        return InteractionResult.SUCCESS;
    }
}
