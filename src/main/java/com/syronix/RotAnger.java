package com.syronix;

import com.syronix.world.RotDimensions;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A hidden grudge. Killing a passive mob raises an invisible per-player counter.
 * Once it is high enough, each kill has a random chance to bring ROT.
 * <p>
 * Hurting a mob without killing it does nothing at all. The anger fades again
 * while the player leaves passive mobs alone.
 */
@Mod.EventBusSubscriber(modid = "rot")
public final class RotAnger {

    /**
     * Stored in the player's persistent data, so the grudge is saved with the player.
     */
    private static final String ANGER = "rot_anger";
    private static final String LAST_HARM = "rot_anger_last";

    private RotAnger() {}

    public static int getAnger(ServerPlayer player) {
        return player.getPersistentData().m_128451_(ANGER);
    }

    /**
     * Clamped so the stored anger is never negative, however much is subtracted.
     */
    private static void setAnger(ServerPlayer player, int value) {
        player.getPersistentData().m_128405_(ANGER, Math.max(0, value));
    }

    /**
     * Entities that are also Enemy are left out, so a hostile mob that extends one of these animal
     * classes never raises anger.
     */
    private static boolean isAnimal(LivingEntity entity) {
        return (entity instanceof Animal || entity instanceof WaterAnimal
                || entity instanceof AmbientCreature) && !(entity instanceof Enemy);
    }

    /**
     * No anger forms for spectators, on Peaceful, or anywhere Outside.
     */
    private static boolean canAnger(ServerPlayer player) {
        return !player.m_5833_()
                && player.m_9236_().m_46791_() != Difficulty.PEACEFUL
                && player.m_9236_().m_46472_() != RotDimensions.OUTSIDE;
    }

    private static void markHarm(ServerPlayer player) {
        player.getPersistentData().m_128356_(LAST_HARM, player.m_9236_().m_46467_());
    }

    /**
     * Killing an animal silently raises the grudge. At a high enough grudge, a kill
     * has a small chance to attract ROT.
     */
    @SubscribeEvent
    public static void onAnimalKilled(LivingDeathEvent event) {
        // Only a kill credited to a server player counts, so deaths from other causes leave anger
        // alone.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)
                || !isAnimal(event.getEntity())) return;
        if (!canAnger(player)) return;

        // Marked before adding anger, so every qualifying kill restarts the decay wait, even when
        // angerGainedPerKill is 0.
        markHarm(player);
        int anger = getAnger(player) + RotConfig.ANGER_PER_KILL.get();
        setAnger(player, anger);

        ServerLevel level = player.m_284548_();
        // Conditions run cheapest first, and the spawn attempt runs last because it is the only
        // one that changes the world. The chance is rolled only at or above the threshold.
        if (anger >= RotConfig.ANGER_SPAWN_THRESHOLD.get()
                && player.m_217043_().m_188500_() < RotConfig.ANGER_SPAWN_CHANCE.get()
                && !RotEvents.isHunted(level, player)
                && RotEvents.trySpawnNear(level, player)) {
            // Partially vent so it doesn't dump again immediately.
            setAnger(player, anger / 2);
        }
    }

    /**
     * Anger fades only while the player stays clear of passive mobs.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // Decay is checked only once every 20 ticks, so each step lands on the first check after
        // it is due.
        if (player.f_19797_ % 20 != 0) return;

        int anger = getAnger(player);
        if (anger <= 0) return;
        long now = player.m_9236_().m_46467_();
        long last = player.getPersistentData().m_128454_(LAST_HARM);
        int delay = RotConfig.ANGER_DECAY_DELAY.get();
        if (now - last < delay) return;
        setAnger(player, anger - 1);
        // Moves the mark so the next step comes one interval later rather than one full delay
        // later. With delay 6000 and interval 1200, after a kill at tick 0 the first drop is at
        // 6000. The mark becomes 1200, and the next drop is due at 7200.
        player.getPersistentData().m_128356_(LAST_HARM,
                now - delay + RotConfig.ANGER_DECAY_INTERVAL.get());
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // The grudge and its decay timer move to the new player object, so dying does not reset
        // them.
        var oldData = event.getOriginal().getPersistentData();
        var newData = event.getEntity().getPersistentData();
        newData.m_128405_(ANGER, oldData.m_128451_(ANGER));
        newData.m_128356_(LAST_HARM, oldData.m_128454_(LAST_HARM));
    }
}
