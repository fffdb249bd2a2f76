package com.syronix;

import com.syronix.entity.RotEntity;
import com.syronix.world.RotDimensions;
import com.syronix.world.TunnelChunkGenerator;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side rules: spawning, death ambushes, the Outside's bed rule, and the
 * {@code /rot summon} command.
 */
@Mod.EventBusSubscriber(modid = "rot")
public final class RotEvents {
    private RotEvents() {}

    /**
     * Natural spawning, and sending home players who fall out of the Outside.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // Anyone who falls below y=-4 Outside is sent home to their bed or the world spawn.
        if (player.m_9236_().m_46472_() == RotDimensions.OUTSIDE
                && player.m_20186_() < -4.0 && player.m_6084_()) {
            sendHome(player);
            return;
        }

        if (!RotConfig.NATURAL_SPAWNING.get() || player.m_5833_()) return;
        ServerLevel level = player.m_284548_();
        boolean outside = level.m_46472_() == RotDimensions.OUTSIDE;

        // Outside, checked every second: a pending return brings ROT back for the player.
        if (outside && player.f_19797_ % 20 == 0
                && level.m_46791_() != Difficulty.PEACEFUL
                && !isHunted(level, player) && RotEntity.consumeReturn(player)) {
            trySpawnNear(level, player);
            return;
        }

        if (player.f_19797_ % RotConfig.SPAWN_CHECK_INTERVAL.get() != 0) return;

        if (level.m_46791_() == Difficulty.PEACEFUL) return;
        if (outside && RotEntity.inGracePeriod(player)) return;

        double baseChance = outside ? RotConfig.TUNNEL_SPAWN_CHANCE.get() : RotConfig.SPAWN_CHANCE.get();
        // The cheap chance roll comes before the entity search in isHunted.
        if (player.m_217043_().m_188500_() >= baseChance) return;

        // Only one ROT hunts a player at a time.
        if (isHunted(level, player)) return;

        trySpawnNear(level, player);
    }

    /** Sends a player to spawn: their bed if it is still usable, else the world spawn. */
    public static void sendHome(ServerPlayer player) {
        MinecraftServer server = player.f_8924_;
        ServerLevel overworld = server.m_129880_(player.m_8963_());
        BlockPos bed = player.m_8961_();
        // The respawn dimension's level may be missing, and the bed may be gone or blocked. Either
        // case falls through to the shared world spawn on the main level, at the surface height.
        var spot = Optional.<Vec3>empty();
        if (overworld != null && bed != null) {
            spot = Player.m_36130_(overworld, bed,
                    player.m_8962_(), player.m_8964_(), true);
        }
        if (overworld == null || spot.isEmpty()) {
            overworld = server.m_129783_();
            BlockPos global = overworld.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    overworld.m_220360_());
            spot = Optional.of(Vec3.m_82539_(global));
        }
        Vec3 pos = spot.get();
        // Clears movement and accumulated fall so the long drop out of the Outside does not carry
        // over into the arrival.
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0f;
        player.m_8999_(overworld, pos.f_82479_, pos.f_82480_, pos.f_82481_, player.m_146908_(), player.m_146909_());
    }

    /**
     * Rare ambush: if a player kills another player, ROT rises from the ground at
     * the victim's death point and immediately claims the killer.
     */
    @SubscribeEvent
    public static void onPlayerKilled(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer victim)) return;
        if (!(event.getSource().m_7639_() instanceof ServerPlayer killer) || killer == victim) return;

        ServerLevel level = victim.m_284548_();
        // Only when both are in the same level, and never Outside.
        if (killer.m_9236_() != level || level.m_46472_() == RotDimensions.OUTSIDE) return;
        if (killer.m_5833_()) return;
        if (level.m_46791_() == Difficulty.PEACEFUL) return;
        if (killer.m_217043_().m_188500_() >= RotConfig.PLAYER_KILL_CHANCE.get()) return;
        // One hunter per player.
        if (isHunted(level, killer)) return;

        // Looks within 4 blocks up or down of the death point. If none is found, the ROT stands
        // exactly where the victim died.
        BlockPos spawnAt = findGround(level, victim.m_146903_(),
                victim.m_146904_(), victim.m_146907_(), 4);
        RotEntity rot = RotMod.ROT.get().m_20615_(level);
        if (rot == null) return;
        if (spawnAt != null) {
            rot.m_7678_(spawnAt.m_123341_() + 0.5, spawnAt.m_123342_(), spawnAt.m_123343_() + 0.5, 0.0f, 0.0f);
        } else {
            rot.m_7678_(victim.m_20185_(), victim.m_20186_(), victim.m_20189_(), 0.0f, 0.0f);
        }
        rot.setTargetPlayer(killer);
        rot.setAmbush();
        level.m_7967_(rot);
    }

    /** True if a ROT is already hunting this player. */
    public static boolean isHunted(ServerLevel level, Player player) {
        // The search only reaches 256 blocks around the player. It matches hunters by the player's
        // entity id.
        return !level.m_6443_(RotEntity.class, player.m_20191_().m_82400_(256.0),
                r -> r.getTargetId() == player.m_19879_()).isEmpty();
    }

    /** Tries to place a ROT near the player. Returns whether one spawned. */
    public static boolean trySpawnNear(ServerLevel level, ServerPlayer player) {
        RandomSource random = player.m_217043_();
        boolean outside = level.m_46472_() == RotDimensions.OUTSIDE;
        int minDist = RotConfig.MIN_SPAWN_DISTANCE.get();
        // Example: with min 24 and max 40, the distance falls uniformly in [24, 40).
        int maxDist = Math.max(minDist, RotConfig.MAX_SPAWN_DISTANCE.get());

        // Outside, search only on the floor of the player's own tunnel level.
        int targetY = outside ? TunnelChunkGenerator.floorY(TunnelChunkGenerator.floorOf(player.m_20186_())) + 1
                : player.m_146904_();
        // Outside, a drop of 0 allows only the exact floor height, which keeps ROT out of other
        // tunnel levels.
        int maxDrop = outside ? 0 : 12;

        // Each attempt picks a fresh random angle and distance. After 32 misses the call gives up
        // and reports false.
        for (int attempt = 0; attempt < 32; attempt++) {
            double angle = random.m_188500_() * Math.PI * 2.0;
            double dist = minDist + random.m_188500_() * (maxDist - minDist);
            int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * dist);
            int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * dist);

            BlockPos ground = findGround(level, x, targetY, z, maxDrop);
            if (ground == null) continue;

            RotEntity rot = RotMod.ROT.get().m_20615_(level);
            // If the entity cannot be created, the call returns false rather than retrying.
            if (rot == null) return false;
            rot.m_7678_(ground.m_123341_() + 0.5, ground.m_123342_(), ground.m_123343_() + 0.5,
                    random.m_188501_() * 360.0f, 0.0f);
            rot.setTargetPlayer(player);
            level.m_7967_(rot);
            return true;
        }
        return false;
    }

    /**
     * Searches up to {@code maxDrop} blocks above and below {@code y0} for a sturdy
     * floor with four clear, dry blocks above it. Gives up at unloaded chunks.
     */
    @Nullable
    private static BlockPos findGround(ServerLevel level, int x, int y0, int z, int maxDrop) {
        // Tries 2 × maxDrop + 1 heights, so maxDrop 2 gives the offsets 0, -1, +1, -2, +2.
        for (int i = 0; i <= maxDrop * 2; i++) {
            int dy = ((i % 2) == 0) ? (i / 2) : -((i + 1) / 2); // y0, y0-1, y0+1, y0-2, ...
            BlockPos pos = new BlockPos(x, y0 + dy, z);
            // An unloaded chunk ends the whole search rather than just this height.
            if (!level.m_46749_(pos)) return null;
            BlockPos below = pos.m_7495_();
            if (!level.m_8055_(below).m_60783_(level, below, Direction.UP)) continue;
            boolean headroom = true;
            // The standing block and the three above it must have no collision shape and no fluid.
            for (int h = 0; h < 4 && headroom; h++) {
                BlockPos above = pos.m_6630_(h);
                headroom = level.m_8055_(above).m_60812_(level, above).m_83281_()
                        && level.m_6425_(above).m_76178_();
            }
            if (headroom) return pos;
        }
        return null;
    }

    /**
     * Beds don't work Outside.
     */
    @SubscribeEvent
    public static void onUseBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        if (player.m_9236_().m_46472_() != RotDimensions.OUTSIDE) return;
        if (!(player.m_9236_().m_8055_(event.getPos()).m_60734_() instanceof BedBlock)) return;
        // Cancelled on both sides, so the client never starts sleeping either. SUCCESS still
        // counts as a handled click.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // The message is sent only from the server, so it appears once and not twice.
        if (!player.m_9236_().f_46443_) {
            player.m_5661_(Component.m_237113_("You can't sleep here."), true);
        }
    }

    /**
     * A player held by ROT can't be hurt by anything else.
     */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player p
                && p.getPersistentData().m_128471_(RotEntity.GRABBED_TAG)) {
            event.setCanceled(true);
        }
    }

    /** Logging in clears any leftover grab. */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Without this, a player who logged out while held would keep the flag and ignore all
        // attacks.
        event.getEntity().getPersistentData().m_128473_(RotEntity.GRABBED_TAG);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.m_82127_("rot")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82127_("summon")
                                .executes(ctx -> {
                                    CommandSourceStack src = ctx.getSource();
                                    ServerPlayer player = src.m_81375_();
                                    if (trySpawnNear(player.m_284548_(), player)) {
                                        return 1;
                                    }
                                    // Returns 0 so the command counts as failed when no spot was
                                    // found.
                                    src.m_81352_(Component.m_237113_("No room for ROT nearby."));
                                    return 0;
                                }))
        );
    }
}
