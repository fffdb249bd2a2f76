/*
 * Moves players whose save names the old Outside dimension back home, in two events. On file load,
 * the player's .dat is read, and a persistent-data flag is set if its "Dimension" string matches.
 * On login, that flag is checked and RotEvents.sendHome is called. The flag links the two events,
 * so the move depends on the load having happened first.
 */
package com.syronix.world;

import com.mojang.logging.LogUtils;
import com.syronix.RotEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Sends players whose save still points at the old "Outside" dimension ({@code rot:outside})
 * back home. The player file is checked on load and the player is flagged; the move happens
 * on login.
 */
@Mod.EventBusSubscriber(modid = "rot")
public final class OldOutsideMigration {

    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String TAG = "rot_was_in_old_outside";

    private OldOutsideMigration() {}

    @SubscribeEvent
    public static void onLoadFromFile(PlayerEvent.LoadFromFile event) {
        // Builds the save path from the player directory and the UUID, for example
        // "<dir>/<uuid>.dat".
        java.io.File file = new java.io.File(event.getPlayerDirectory(),
                event.getPlayerUUID() + ".dat");
        try {
            // A new player has no file yet, so there is nothing to check.
            if (!file.exists()) return;
            CompoundTag saved = NbtIo.m_128937_(file);
            // ResourceLocation.toString gives "rot:outside". A save holding the current
            // "rot:outsidenew" does not match.
            if (RotDimensions.OLD_OUTSIDE_ID.toString().equals(saved.m_128461_("Dimension"))) {
                event.getEntity().getPersistentData().m_128379_(TAG, true);
            }
        } catch (Exception e) {
            // Read errors are logged and the player stays unflagged, so they are not moved.
            LOGGER.warn("ROT: couldn't check {} for the old Outside", file, e);
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are handled.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!player.getPersistentData().m_128471_(TAG)) return;
        player.getPersistentData().m_128473_(TAG);

        try {
            // Failures are logged rather than rethrown, so login still completes.
            RotEvents.sendHome(player);
        } catch (Exception e) {
            LOGGER.warn("ROT: couldn't send {} home from the old Outside",
                    player.m_7755_().getString(), e);
        }
    }
}
