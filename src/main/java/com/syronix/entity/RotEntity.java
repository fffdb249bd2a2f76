package com.syronix.entity;

import com.syronix.RotConfig;
import com.syronix.RotMod;
import com.syronix.network.ArrowHintPacket;
import com.syronix.network.BlackoutPacket;
import com.syronix.network.RotNetwork;
import com.syronix.world.RotDimensions;
import com.syronix.world.TunnelChunkGenerator;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RotEntity extends PathfinderMob implements GeoEntity {

    private static final EntityDataAccessor<Integer> TARGET_ID = SynchedEntityData.m_135353_(RotEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> STARE = SynchedEntityData.m_135353_(RotEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> GRAB_TICKS = SynchedEntityData.m_135353_(RotEntity.class, EntityDataSerializers.f_135028_);
    /** Ticks counted up during the dissolve animation before the entity removes itself. */
    private static final EntityDataAccessor<Integer> VANISH_TICKS = SynchedEntityData.m_135353_(RotEntity.class, EntityDataSerializers.f_135028_);

    /** Length of the dissolve animation, in ticks. */
    public static final int VANISH_DURATION = 40;

    /** Hitbox while crouching under low ceilings. */
    public static final EntityDimensions CROUCHED = EntityDimensions.m_20395_(0.8f, 1.9f);
    private static final double CROUCH_SPEED = 0.55;

    /** Server-side grab animation phases, in ticks since the grab started. */
    public static final int REACH_TICKS = 12;
    public static final int PULL_TICKS = 30;
    public static final int SINK_TICKS = 50;

    /** Ticks of darkness in an ambush before the player is taken. */
    private static final int AMBUSH_DARK_TICKS = 20;

    public static final String GRABBED_TAG = "rot_grabbed";
    private static final String GRACE_UNTIL_TAG = "rot_grace_until";
    private static final String RETURN_AT_TAG = "rot_return_at";

    public static final ResourceKey<DamageType> ROT_DAMAGE =
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("rot", "rot"));

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("Idle");
    private static final RawAnimation STARED_AT = RawAnimation.begin().thenLoop("StaredAt");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("Walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("Run");
    private static final RawAnimation SNEAK = RawAnimation.begin().thenLoop("SneakingWalk");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Nullable
    private UUID targetUuid;
    private boolean announced;
    private boolean ambush;
    private int life;
    /** Rolled from config at announcement; how long the rot lingers before vanishing. */
    private int lingerTicks = 700;
    private int clientVanishStart = -1;

    /** Smoothed crouch amount for model rendering; prev holds last tick's value for interpolation. */
    private float crouchAmount;
    private float prevCrouchAmount;
    /** Ticks of clear headroom above, before it may stand back up (so it doesn't flicker). */
    private int roomToStandTicks;

    /** Accumulated ticks the target has spent looking at it. */
    private int stareTicks;

    /**
     * Server hunt-mode state once the stare act is over and it stalks the player freely.
     * {@link Integer#MIN_VALUE} marks "not rolled yet"; the roll happens server-side.
     */
    private int huntTicksLeft = Integer.MIN_VALUE;

    /** Server-side grab data: where the player stood when grabbed, and a point in front of the rot. */
    private Vec3 grabStart = Vec3.f_82478_;
    private Vec3 grabFront = Vec3.f_82478_;
    private double grabBaseY;

    /** Tick until which the client last reported the player looking at the rot. */
    private int clientLookingUntil = -1;

    public RotEntity(EntityType<? extends RotEntity> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
        this.f_21364_ = 0;
        // Never despawns naturally.
        m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 666.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 128.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // -1 means no target, no grab and no dissolve respectively.
        this.f_19804_.m_135372_(TARGET_ID, -1);
        this.f_19804_.m_135372_(STARE, 0.0f);
        this.f_19804_.m_135372_(GRAB_TICKS, -1);
        this.f_19804_.m_135372_(VANISH_TICKS, -1);
    }

    public void setTargetPlayer(Player player) {
        this.targetUuid = player.m_20148_();
        this.f_19804_.m_135381_(TARGET_ID, player.m_19879_());
    }

    public void setAmbush() {
        this.ambush = true;
    }

    /* -------------------------------------------------------------------- */
    /* Synced state readers (have to work on both sides)                      */
    /* -------------------------------------------------------------------- */

    public int getTargetId() {
        return this.f_19804_.m_135370_(TARGET_ID);
    }

    /** The watched player, or null if it isn't loaded. */
    @Nullable
    public Player getClientTarget() {
        Entity e = this.m_9236_().m_6815_(getTargetId());
        return e instanceof Player p ? p : null;
    }

    public float getStareProgress() {
        return this.f_19804_.m_135370_(STARE);
    }

    /** Synced grab animation tick, or -1 when no grab is happening. */
    public int getGrabTicks() {
        return this.f_19804_.m_135370_(GRAB_TICKS);
    }

    public boolean isGrabbing() {
        return getGrabTicks() >= 0;
    }

    /** Client-side interpolated arm-reach progress (0..1) toward whoever it's grabbing. */
    public float getReachProgress(float partialTick) {
        int g = getGrabTicks();
        if (g < 0) {
            return 0.0f;
        }
        // For example, g = 6 with a partial tick of 0.5 gives 6.5 / 12 ≈ 0.54.
        return Mth.m_14036_((g + partialTick) / REACH_TICKS, 0.0f, 1.0f);
    }

    /** True while it's stalking the player freely in the tunnels. */
    public boolean isHunting() {
        return this.m_9236_().m_46472_() == RotDimensions.OUTSIDE && !isGrabbing() && !isVanishing();
    }

    public boolean isVanishing() {
        return this.f_19804_.m_135370_(VANISH_TICKS) >= 0;
    }

    /** Client-side interpolated dissolve progress (0..1). */
    public float getVanishProgress(float partialTick) {
        if (this.clientVanishStart < 0) {
            int v = this.f_19804_.m_135370_(VANISH_TICKS);
            return v < 0 ? 0.0f : Mth.m_14036_((v + partialTick) / VANISH_DURATION, 0.0f, 1.0f);
        }
        // Once a local start exists, progress runs off the client's own tick count between sync
        // updates.
        return Mth.m_14036_((this.f_19797_ - this.clientVanishStart + partialTick) / VANISH_DURATION, 0.0f, 1.0f);
    }

    /** Starts the built-in dissolve animation. Progress is derived from synced + local time on both sides. */
    private void startVanish() {
        // Calling it again must not reset the count, which would restart the dissolve.
        if (isVanishing()) {
            return;
        }
        this.f_19804_.m_135381_(VANISH_TICKS, 0);
        this.f_19804_.m_135381_(STARE, 0.0f);
        this.m_21573_().m_26573_();
        this.m_6858_(false);
    }

    /* -------------------------------------------------------------------- */
    /* Server tick — announce, stare, grab, and follow the player            */
    /* -------------------------------------------------------------------- */

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            // Client-only: follow the player with its gaze. While hunting the server drives the
            // body and stance, so don't fight it.
            Player target = getClientTarget();
            if (target != null && !isHunting()) {
                faceTowards(target);
            }
            if (isVanishing()) {
                clientVanishTick();
            }
            // Smooth the crouch for the model.
            this.prevCrouchAmount = this.crouchAmount;
            // Each tick moves 30% of the remaining way, so after 5 ticks the crouch is about 83%
            // complete.
            this.crouchAmount += ((isDucking() ? 1.0f : 0.0f) - this.crouchAmount) * 0.3f;
            return;
        }

        ServerPlayer target = findServerTarget();

        // Runs once per rot. The flag is saved, so a reloaded rot doesn't repeat the jingle or
        // roll a new linger time.
        if (!this.announced) {
            if (target == null) {
                // Not spawned at a player (e.g. summoned by command) — latch onto the nearest.
                Player nearest = this.m_9236_().m_5788_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 96.0, EntitySelector.f_20408_);
                if (nearest instanceof ServerPlayer sp) {
                    setTargetPlayer(sp);
                    target = sp;
                } else {
                    this.m_146870_();
                    return;
                }
            }
            this.announced = true;
            // An ambush skips the jingle, hint and linger roll and goes straight to the grab.
            if (this.ambush) {
                startGrab(target);
                return;
            }
            target.m_6330_(RotMod.ROT_JINGLE.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
            if (this.m_9236_().m_46472_() == RotDimensions.OUTSIDE) {
                sendArrowHint(target);
            }
            // Each rot rolls its own linger time before vanishing.
            int min = RotConfig.LINGER_MIN_TICKS.get();
            // Both ends are inclusive: min 600 and max 900 give 600..900. If max is below min, the
            // bound clamps to 1 and the result is exactly min.
            this.lingerTicks = min + this.m_217043_().m_188503_(Math.max(1, RotConfig.LINGER_MAX_TICKS.get() - min + 1));
        }

        // Give up if the target is gone, dead, spectating or too far away.
        if (target == null || !target.m_6084_() || target.m_5833_() || this.m_20280_(target) > 192.0 * 192.0) {
            this.m_146870_();
            return;
        }
        // Re-syncs the numeric id every tick from the UUID lookup, so clients keep tracking the
        // same player even if that id changes.
        this.f_19804_.m_135381_(TARGET_ID, target.m_19879_());

        int grab = getGrabTicks();
        // An active grab takes precedence over dissolving, hunting and the linger timer.
        if (grab >= 0) {
            faceTowards(target);
            tickGrab(target, grab + 1);
            return;
        }

        // Dissolving: hold still and count up over VANISH_DURATION ticks, then discard.
        int vanish = this.f_19804_.m_135370_(VANISH_TICKS);
        if (vanish >= 0) {
            this.m_20256_(Vec3.f_82478_);
            // Counts 0..39 and discards on the tick the count would reach 40, so the dissolve
            // lasts VANISH_DURATION ticks.
            if (vanish + 1 >= VANISH_DURATION) {
                this.m_146870_();
            } else {
                this.f_19804_.m_135381_(VANISH_TICKS, vanish + 1);
            }
            return;
        }

        // While hunting, life does not advance, so the linger limit applies only outside the
        // tunnels.
        if (isHunting()) {
            // In the tunnels: stalk the player freely, crouching under low ceilings and
            // sprinting now and then, until it gets close enough to grab.
            tickHunt(target);
            return;
        }

        // It refuses to stand there forever; after its linger time it vanishes.
        if (++this.life > this.lingerTicks) {
            startVanish();
            return;
        }

        faceTowards(target);

        // Stare builds while the player looks at it and decays otherwise.
        int needed = RotConfig.STARE_TICKS_TO_GRAB.get();
        // Either a client report from the last 5 ticks or the server's own cone check counts as
        // looking.
        if (this.f_19797_ <= this.clientLookingUntil || isLookedAtBy(target)) {
            this.stareTicks++;
        } else {
            // Stare decays twice as fast as it builds: 50 ticks of looking are undone by 25 ticks
            // of looking away.
            this.stareTicks = Math.max(0, this.stareTicks - 2);
        }
        // needed must be at least 1; then the synced value stays within 0..1.
        this.f_19804_.m_135381_(STARE, Math.min(1.0f, this.stareTicks / (float) needed));

        if (this.stareTicks >= needed) {
            startGrab(target);
        }
    }

    /** Sends a direction hint relative to the rot's position; sometimes a deliberately misleading one. */
    private void sendArrowHint(ServerPlayer player) {
        float rad = player.m_146908_() * 0.017453292f;
        double dx = this.m_20185_() - player.m_20185_();
        double dz = this.m_20189_() - player.m_20189_();
        // Resolve the rot's position into the player's forward/right axes.
        double forward = -Mth.m_14031_(rad) * dx + Mth.m_14089_(rad) * dz;
        double right = -Mth.m_14089_(rad) * dx - Mth.m_14031_(rad) * dz;
        String toward;
        String away;
        // A tie goes to the forwards/backwards axis.
        if (Math.abs(forward) >= Math.abs(right)) {
            toward = forward >= 0 ? "forwards" : "backwards";
            away = forward >= 0 ? "backwards" : "forwards";
        } else {
            toward = right >= 0 ? "right" : "left";
            away = right >= 0 ? "left" : "right";
        }
        boolean trick = this.m_217043_().m_188500_() < RotConfig.TRICK_ARROW_CHANCE.get();
        // The text is the prefix joined directly to the direction, for example "dontgoleft" or
        // "gobackwards". The receiving side has to match these exact strings.
        RotNetwork.sendTo(player, new ArrowHintPacket(trick ? "go" + away : "dontgo" + toward));
    }

    /** Stalks the player freely through the caves: crouches under low ceilings, sprints when far off. */
    private void tickHunt(ServerPlayer target) {
        double distance = this.m_20270_(target);
        boolean sees = this.m_142582_(target);

        // The sentinel is replaced on the first hunt tick. Hunt time isn't saved, so a reloaded
        // rot rolls a fresh one.
        if (this.huntTicksLeft == Integer.MIN_VALUE) {
            int min = RotConfig.HUNT_MIN_TICKS.get();
            this.huntTicksLeft = min + this.m_217043_().m_188503_(Math.max(1, RotConfig.HUNT_MAX_TICKS.get() - min + 1));
        }

        // Once the hunt time runs out it withdraws when it can't see the player, or after
        // 200 more ticks regardless.
        if (--this.huntTicksLeft <= 0 && (!sees || this.huntTicksLeft < -200)) {
            vanishAndReturnLater(target);
            return;
        }

        tickCrouch();
        boolean crouched = isDucking();

        // Sprinting only while it can see you and isn't crouched; a new sprint may start once a
        // second when you're at least SPRINT_MIN_DISTANCE away.
        boolean sprint = this.m_20142_();
        if (sees && !crouched) {
            // A sprint can only begin on ticks divisible by 20. Once it is running, it continues
            // until sight is lost or it crouches, whatever the distance.
            if (!sprint && distance > RotConfig.SPRINT_MIN_DISTANCE.get() && this.f_19797_ % 20 == 0) {
                sprint = this.m_217043_().m_188500_() < RotConfig.SPRINT_CHANCE.get();
            }
        } else {
            sprint = false;
        }
        this.m_6858_(sprint);
        double speed = sprint ? RotConfig.HUNT_SPRINT_SPEED.get() : RotConfig.HUNT_WALK_SPEED.get();
        if (crouched) {
            // For example, a walk speed of 1.0 becomes 0.55 while crouched.
            speed *= CROUCH_SPEED;
        }

        // Re-path to the player every half second, or whenever the navigator is idle.
        if (this.f_19797_ % 10 == 0 || this.m_21573_().m_26571_()) {
            this.m_21573_().m_5624_(target, speed);
        }
        this.m_21573_().m_26517_(speed);
        this.m_21563_().m_24960_(target, 30.0f, 30.0f);

        // The stare glow follows closeness while it sees the player; out of sight it fades.
        float closeness = (float) Mth.m_14008_(1.0 - (distance - 3.0) / 25.0, 0.0, 1.0);
        // Out of sight the glow drops 0.05 per tick, so a full glow fades out in 20 ticks.
        float stare = sees ? closeness : Math.max(0.0f, getStareProgress() - 0.05f);
        this.f_19804_.m_135381_(STARE, stare);

        // Grab as soon as the arms can reach.
        if (RotArms.canReach(this, target)) {
            this.m_21573_().m_26573_();
            this.m_6858_(false);
            startGrab(target);
        }
    }

    /** Drives the crouch: duck under low ceilings immediately, stand back up only once clear. */
    private void tickCrouch() {
        if (this.m_20089_() != Pose.CROUCHING) {
            // Duck the instant a low ceiling is ahead.
            if (lowCeilingAhead()) {
                this.m_6858_(false);
                this.m_20124_(Pose.CROUCHING);
                this.roomToStandTicks = 0;
            }
            return;
        }
        // Only stand once there's room for a while, so it doesn't flicker
        // up and back down under a ceiling that barely clears it.
        if (fitsStanding(this.m_20182_()) && !lowCeilingAhead()) {
            // Ten consecutive clear ticks are needed. Any blocked tick resets the count in the
            // else branch.
            if (++this.roomToStandTicks >= 10) {
                this.m_20124_(Pose.STANDING);
                this.roomToStandTicks = 0;
            }
        } else {
            this.roomToStandTicks = 0;
        }
    }

    public boolean isDucking() {
        return this.m_20089_() == Pose.CROUCHING;
    }

    /**
     * True if there's room to crawl along ahead (in the direction it's actually travelling) but not
     * to stand — i.e. it must crouch to keep moving. Samples the current feet and two points ahead,
     * so it ducks under an archway BEFORE scraping into it instead of only after catching on it.
     */
    private boolean lowCeilingAhead() {
        Path path = this.m_21573_().m_26570_();
        Vec3 dir;
        // Uses the next path node while a path is being followed, otherwise the current horizontal
        // motion.
        if (path != null && !path.m_77392_()) {
            Vec3 next = path.m_77380_(this);
            dir = new Vec3(next.f_82479_ - this.m_20185_(), 0.0, next.f_82481_ - this.m_20189_());
        } else {
            dir = new Vec3(this.m_20184_().f_82479_, 0.0, this.m_20184_().f_82481_);
        }
        // 1.0E-4 is a squared length, so anything slower than 0.01 blocks per tick counts as not
        // moving.
        if (dir.m_82556_() < 1.0E-4) { // no travel direction — at least cover where it stands
            return !fitsStanding(this.m_20182_()) && fitsCrouched(this.m_20182_());
        }
        dir = dir.m_82541_();
        // Checks the feet and points 0.7 and 1.4 blocks ahead. Any one of them can trigger the
        // crouch.
        for (double step : new double[] {0.0, 0.7, 1.4}) { // now, just ahead, a little further
            Vec3 p = this.m_20182_().m_82549_(dir.m_82490_(step));
            if (!fitsStanding(p) && fitsCrouched(p)) {
                return true;
            }
        }
        return false;
    }

    private boolean fitsStanding(Vec3 pos) {
        return this.m_9236_().m_45756_(this, this.m_6095_().m_20680_().m_20393_(pos).m_82406_(0.05));
    }

    private boolean fitsCrouched(Vec3 pos) {
        return this.m_9236_().m_45756_(this, CROUCHED.m_20393_(pos).m_82406_(0.05));
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return pose == Pose.CROUCHING ? CROUCHED : super.m_6972_(pose);
    }

    public float getCrouchAmount(float partialTick) {
        return Mth.m_14179_(partialTick, this.prevCrouchAmount, this.crouchAmount);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new RotNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        // Its only goal: opening doors.
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
    }

    @Nullable
    private ServerPlayer findServerTarget() {
        if (this.targetUuid != null && this.m_9236_() instanceof ServerLevel level) {
            Player p = level.m_46003_(this.targetUuid);
            return p instanceof ServerPlayer sp ? sp : null;
        }
        return null;
    }

    private void faceTowards(Entity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // 57.29... converts radians to degrees, and the -90 shift turns atan2 into this yaw
        // convention. A target at +Z (dx 0, dz 1) gives atan2 90° and yaw 0.
        float yaw = (float) (Mth.m_14136_(dz, dx) * 57.2957763671875) - 90.0f;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
    }

    /**
     * Server side: latest report of whether the player is actually looking at the rot. A positive
     * report counts for 5 ticks; a negative one clears it at once.
     */
    public void reportLooking(ServerPlayer player, boolean looking) {
        if (player.m_20148_().equals(this.targetUuid)) {
            this.clientLookingUntil = looking ? this.f_19797_ + 5 : -1;
        }
    }

    /** True if the player is looking at (and has line of sight to) this rot. */
    private boolean isLookedAtBy(Player player) {
        Vec3 eye = player.m_146892_();
        Vec3 toward = new Vec3(this.m_20185_() - eye.f_82479_,
                this.m_20227_(0.6) - eye.f_82480_,
                this.m_20189_() - eye.f_82481_);
        double len = toward.m_82553_();
        // A player whose eye is inside the rot's point counts as looking, which also avoids
        // normalising a near-zero vector.
        if (len < 0.001) {
            return true;
        }
        // ~53 degree cone
        double dot = player.m_20252_(1.0f).m_82541_().m_82526_(toward.m_82490_(1.0 / len));
        return dot > 0.6 && player.m_142582_(this);
    }

    /* -------------------------------------------------------------------- */
    /* Grab: reach out, seize, sink the player underground (server only)      */
    /* -------------------------------------------------------------------- */

    private void startGrab(ServerPlayer target) {
        this.f_19804_.m_135381_(GRAB_TICKS, 0);
        this.f_19804_.m_135381_(STARE, 1.0f);
        this.grabStart = target.m_20182_();
        this.grabBaseY = this.m_20186_();
        Vec3 dir = new Vec3(this.grabStart.f_82479_ - this.m_20185_(), 0.0, this.grabStart.f_82481_ - this.m_20189_());
        // If the player is standing on its axis, falls back to the rot's own facing. The front
        // point is 1.1 blocks out along that direction.
        dir = dir.m_82556_() < 1.0E-4 ? Vec3.m_82498_(0.0f, this.m_146908_()) : dir.m_82541_();
        this.grabFront = this.m_20182_().m_82549_(dir.m_82490_(1.1));
        target.m_8127_();
        // The tag stays on the player until sendToTunnels, takeForGood or removal mid-grab clears
        // it.
        target.getPersistentData().m_128379_(GRABBED_TAG, true);
        target.m_6330_(SoundEvents.f_11880_, SoundSource.HOSTILE, 1.0f, 0.5f);
    }

    private void tickGrab(ServerPlayer target, int g) {
        this.f_19804_.m_135381_(GRAB_TICKS, g);
        this.m_20256_(Vec3.f_82478_);

        if (this.ambush) {
            // The ambush holds the player where they stand; once the reach completes the screen
            // blacks out, and after the dark stretch they are taken to the tunnels.
            hold(target, grabStart);
            if (g == REACH_TICKS) {
                RotNetwork.sendTo(target, new BlackoutPacket());
            }
            // With the current constants the blackout is sent at g = 12 and the player is moved at
            // g = 32.
            if (g >= REACH_TICKS + AMBUSH_DARK_TICKS) {
                sendToTunnels(target);
                this.m_146870_();
            }
            return;
        }

        // Phase timeline with the current constants: g 1..12 holds the player in place, 13..42
        // pulls them to the front point, 43..92 sinks both, and from 93 the player is taken and
        // the rot discarded.
        if (g <= REACH_TICKS) {
            hold(target, this.grabStart);
        } else if (g <= REACH_TICKS + PULL_TICKS) {
            // t runs from 1/30 to 1, and squaring it eases the pull. At g = 27, t = 0.5, so the
            // player has moved only 25% of the way.
            double t = (g - REACH_TICKS) / (double) PULL_TICKS;
            hold(target, this.grabStart.m_165921_(this.grabFront, t * t)); // eased pull-up
        } else if (g <= REACH_TICKS + PULL_TICKS + SINK_TICKS) {
            // Phase 3: the whole body descends with the player, who is blinded partway down.
            int s = g - REACH_TICKS - PULL_TICKS;
            this.f_19794_ = true;
            this.m_20242_(true);
            // 0.09 per tick over 50 ticks puts both bodies 4.5 blocks below where the grab began.
            double y = this.grabBaseY - s * 0.09;
            this.m_6034_(this.m_20185_(), y, this.m_20189_());
            hold(target, new Vec3(this.grabFront.f_82479_, y, this.grabFront.f_82481_));
            // 50 / 3 is 16 in integer division, so blindness starts 16 ticks into the sink and
            // lasts 80 ticks.
            if (s == SINK_TICKS / 3) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 80, 0, false, false));
            }
        } else {
            // Both branches end by discarding the rot. The GRABBED_TAG is already cleared at that
            // point, so the removal hook finds nothing left to release.
            if (this.m_9236_().m_46472_() == RotDimensions.OUTSIDE) {
                // Already in the tunnels: this grab is fatal.
                takeForGood(target);
            } else {
                sendToTunnels(target);
            }
            this.m_146870_();
        }
    }

    /** Kills the player outright with the rot damage type. */
    private void takeForGood(ServerPlayer player) {
        player.getPersistentData().m_128473_(GRABBED_TAG);
        player.m_21195_(MobEffects.f_19610_);
        DamageSource source = new DamageSource(
                this.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(ROT_DAMAGE), this);
        // Float.MAX_VALUE damage, so any finite health is exceeded.
        player.m_6469_(source, Float.MAX_VALUE);
    }

    /** Holds the player frozen (no movement) with their view pinned on the entity. */
    private void hold(ServerPlayer player, Vec3 pos) {
        double dx = this.m_20185_() - pos.f_82479_;
        double dz = this.m_20189_() - pos.f_82481_;
        // Aims from the player's eye height at the pinned position to 85% of the rot's height, so
        // the pitch stays correct while both sink.
        double dy = this.m_20227_(0.85) - (pos.f_82480_ + player.m_20192_());
        float yaw = (float) (Mth.m_14136_(dz, dx) * 57.2957763671875) - 90.0f;
        float pitch = (float) -(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * 57.2957763671875);
        player.f_8906_.m_9774_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yaw, pitch);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0f;
    }

    private void sendToTunnels(ServerPlayer player) {
        // The tag is cleared before the dimension lookup, so the player is released even if the
        // tunnels level is absent and nothing else happens.
        player.getPersistentData().m_128473_(GRABBED_TAG);
        ServerLevel tunnels = player.f_8924_.m_129880_(RotDimensions.OUTSIDE);
        // With no tunnels level the player stays where they are. The caller still discards the
        // rot.
        if (tunnels == null) {
            return;
        }
        RandomSource r = this.m_217043_();
        BlockPos spawn = TunnelChunkGenerator.findSpawn(r);
        // The +0.5 centres the player on the block, and the yaw is random within 0..360.
        player.m_8999_(tunnels, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, r.m_188501_() * 360f, 0f);
        player.m_21195_(MobEffects.f_19610_);
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0, false, false));
        // Stored as absolute game time and compared against the same clock in inGracePeriod.
        player.getPersistentData().m_128356_(GRACE_UNTIL_TAG,
                player.f_8924_.m_129783_().m_46467_() + RotConfig.GRACE_TICKS.get());
        // Drops any pending scheduled return, so an older schedule can't fire after the player has
        // been taken.
        player.getPersistentData().m_128473_(RETURN_AT_TAG);
    }

    /** Vanishes and schedules the player's next visit after a random delay. */
    private void vanishAndReturnLater(ServerPlayer target) {
        int min = RotConfig.RETURN_MIN_TICKS.get();
        int delay = min + this.m_217043_().m_188503_(Math.max(1, RotConfig.RETURN_MAX_TICKS.get() - min + 1));
        target.getPersistentData().m_128356_(RETURN_AT_TAG,
                target.f_8924_.m_129783_().m_46467_() + VANISH_DURATION + delay);
        startVanish();
    }

    /* -------------------------------------------------------------------- */
    /* Vanish FX (client)                                                     */
    /* -------------------------------------------------------------------- */

    private static final DustParticleOptions RED_DUST =
            new DustParticleOptions(new Vector3f(0.95f, 0.05f, 0.05f), 1.4f);
    private static final DustParticleOptions BRIGHT_RED_DUST =
            new DustParticleOptions(new Vector3f(1.0f, 0.2f, 0.2f), 2.2f);

    /** Client: red particles that spin up off its axis as the dissolve progresses. */
    private void clientVanishTick() {
        if (this.clientVanishStart < 0) {
            // A client that starts seeing the dissolve midway back-dates its local start by the
            // synced count. Progress then continues from there instead of restarting at zero.
            this.clientVanishStart = this.f_19797_ - Math.max(0, this.f_19804_.m_135370_(VANISH_TICKS));
        }
        float p = getVanishProgress(0.0f);
        // Gives 2 strands at the start, growing to 6 only at full progress.
        int strands = 2 + (int) (p * 4);
        double height = this.m_20206_();
        for (int i = 0; i < strands; i++) {
            double angle = this.f_19797_ * 0.45 + i * (Math.PI * 2 / strands);
            // The spiral tightens from 0.9 to 0.5 blocks.
            double radius = 0.9 - p * 0.4;
            // Each strand wraps from feet to top about every 6.7 ticks, with strands offset by
            // 0.37 of the height.
            double y = this.m_20186_() + ((this.f_19797_ * 0.15 + i * 0.37) % 1.0) * height;
            this.m_9236_().m_7106_(RED_DUST,
                    this.m_20185_() + Math.cos(angle) * radius, y, this.m_20189_() + Math.sin(angle) * radius,
                    0, 0, 0);
        }
    }

    /** Client removal burst: a red explosion of particles spiraling outward. */
    @Override
    public void m_142036_() {
        super.m_142036_();
        // Only burst when it is removed while dissolving; otherwise it disappears silently.
        if (this.clientVanishStart < 0 && !isVanishing()) {
            return;
        }
        RandomSource r = this.m_217043_();
        double height = this.m_20206_();
        for (int i = 0; i < 70; i++) {
            // i * 0.55 winds the 70 particles through about six turns, and each particle moves
            // tangentially at 0.3.
            double angle = i * 0.55;
            double radius = 0.3 + r.m_188500_() * 1.2;
            double y = this.m_20186_() + r.m_188500_() * height;
            // Every third particle, 24 of the 70, uses the larger bright dust.
            this.m_9236_().m_7106_(i % 3 == 0 ? BRIGHT_RED_DUST : RED_DUST,
                    this.m_20185_() + Math.cos(angle) * radius, y, this.m_20189_() + Math.sin(angle) * radius,
                    -Math.sin(angle) * 0.3, 0.05, Math.cos(angle) * 0.3);
        }
        this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 0.5f, false);
    }

    /* -------------------------------------------------------------------- */
    /* Persistent revisits and immediate-retry grace (server, tick handler)   */
    /* -------------------------------------------------------------------- */

    /** If the player's scheduled return has elapsed, consumes it and reports true. */
    public static boolean consumeReturn(ServerPlayer player) {
        long at = player.getPersistentData().m_128454_(RETURN_AT_TAG);
        // A missing tag reads as 0, which means nothing is scheduled.
        if (at != 0L && player.f_8924_.m_129783_().m_46467_() >= at) {
            player.getPersistentData().m_128473_(RETURN_AT_TAG);
            return true;
        }
        return false;
    }

    /** True while the grace period after being sent to the tunnels is running. */
    public static boolean inGracePeriod(ServerPlayer player) {
        // A missing tag reads as 0, so a player who was never sent has no grace.
        return player.f_8924_.m_129783_().m_46467_() < player.getPersistentData().m_128454_(GRACE_UNTIL_TAG);
    }

    /** A rot removed mid-grab must release whoever it was holding. */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Runs on the server and only mid-grab, so a normal vanish or give-up leaves player data
        // untouched.
        if (!this.m_9236_().f_46443_ && isGrabbing()) {
            ServerPlayer target = findServerTarget();
            if (target != null) {
                target.getPersistentData().m_128473_(GRABBED_TAG);
            }
        }
        super.m_142687_(reason);
    }

    /** Only its assigned player is sent this entity. */
    @Override
    public boolean m_6459_(ServerPlayer player) {
        // With no target set, the entity is sent to nobody.
        return this.targetUuid != null && this.targetUuid.equals(player.m_20148_());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Spawned with no designated player — latch onto whoever is nearest.
        if (this.targetUuid == null) {
            // If nobody is within 96 blocks the target stays unset. The first tick searches again
            // and discards the rot if it still finds no one.
            Player nearest = level.m_5788_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 96.0, EntitySelector.f_20408_);
            if (nearest != null) {
                setTargetPlayer(nearest);
            }
        }
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Only damage that bypasses invulnerability can hurt it.
        return !source.m_269533_(DamageTypeTags.f_268738_);
    }

    @Override public boolean m_6094_() { return false; }

    @Override
    protected void m_7324_(Entity entity) {
        // Never pushes other entities.
    }

    @Override
    public boolean m_6785_(double distance) {
        return false; // never despawns
    }

    @Override
    public boolean m_6783_(double distance) {
        return true;
    }

    /* -------------------------------------------------------------------- */
    /* Persistence                                                            */
    /* -------------------------------------------------------------------- */

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.targetUuid != null) {
            tag.m_128362_("RotTarget", this.targetUuid);
        }
        // Only the target, announcement, life and linger are saved. Stare, hunt, grab and ambush
        // state start fresh after a load.
        tag.m_128379_("Announced", this.announced);
        tag.m_128405_("Life", this.life);
        tag.m_128405_("Linger", this.lingerTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("RotTarget")) {
            this.targetUuid = tag.m_128342_("RotTarget");
        }
        this.announced = tag.m_128471_("Announced");
        this.life = tag.m_128451_("Life");
        // An older tag without Linger keeps the default of 700.
        if (tag.m_128441_("Linger")) {
            this.lingerTicks = tag.m_128451_("Linger");
        }
    }

    /* -------------------------------------------------------------------- */
    /* GeckoLib                                                               */
    /* -------------------------------------------------------------------- */

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", 3, state -> {
            // The grab reuses the StaredAt loop.
            if (isGrabbing()) {
                return state.setAndContinue(STARED_AT);
            }
            // Sneaking takes priority over moving, so it keeps the crawl animation
            // under a low ceiling instead of popping to Walk.
            if (isDucking()) {
                return state.setAndContinue(SNEAK);
            }
            if (state.isMoving()) {
                return state.setAndContinue(this.m_20142_() ? RUN : WALK);
            }
            // Standing still: StaredAt while any stare has built up, otherwise Idle.
            return state.setAndContinue(getStareProgress() > 0.0f ? STARED_AT : IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
