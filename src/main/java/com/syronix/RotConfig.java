/*
 * Declares every tunable value for ROT as a Forge config entry, with its default and allowed
 * range, grouped into the sections spawning, behaviour, outside and anger. A static initializer
 * builds all the entries and then the finished SPEC. Other code reads the current values through
 * each handle's get(), as RotAnger does with the ANGER_* handles and RotEvents with the spawning
 * ones.
 */
package com.syronix;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * All of ROT's balance knobs.
 */
public final class RotConfig {
    /**
     * Built only at the end of the static block, after every entry has been defined, so it holds
     * all of them.
     */
    public static final ForgeConfigSpec SPEC;

    // spawning
    public static final ForgeConfigSpec.BooleanValue NATURAL_SPAWNING;
    /**
     * RotEvents rolls a player only on ticks where the player's tick count is a multiple of this
     * value, so the default 200 means one roll every 10 seconds.
     */
    public static final ForgeConfigSpec.IntValue SPAWN_CHECK_INTERVAL;
    /**
     * With the default 200-tick interval, 0.006 gives about 1 / 0.006 ≈ 167 checks × 10 s ≈ 1667
     * s, which is roughly 28 minutes.
     */
    public static final ForgeConfigSpec.DoubleValue SPAWN_CHANCE;
    public static final ForgeConfigSpec.DoubleValue PLAYER_KILL_CHANCE;
    /**
     * Min and max are range-checked separately, so a config can set max below min.
     * RotEvents.trySpawnNear uses Math.max(min, max) as the upper bound, which then spawns at
     * exactly minDist.
     */
    public static final ForgeConfigSpec.IntValue MIN_SPAWN_DISTANCE;
    public static final ForgeConfigSpec.IntValue MAX_SPAWN_DISTANCE;

    // behaviour
    public static final ForgeConfigSpec.IntValue STARE_TICKS_TO_GRAB;
    /**
     * The min and max linger values are also bounded independently. Nothing here keeps min at or
     * below max.
     */
    public static final ForgeConfigSpec.IntValue LINGER_MIN_TICKS;
    public static final ForgeConfigSpec.IntValue LINGER_MAX_TICKS;

    // outside
    public static final ForgeConfigSpec.IntValue GRACE_TICKS;
    public static final ForgeConfigSpec.IntValue HUNT_MIN_TICKS;
    public static final ForgeConfigSpec.IntValue HUNT_MAX_TICKS;
    public static final ForgeConfigSpec.IntValue RETURN_MIN_TICKS;
    public static final ForgeConfigSpec.IntValue RETURN_MAX_TICKS;
    /**
     * Uses the same key, spawnChancePerCheck, as SPAWN_CHANCE. The two stay distinct because push
     * nests them as outside.spawnChancePerCheck and spawning.spawnChancePerCheck.
     */
    public static final ForgeConfigSpec.DoubleValue TUNNEL_SPAWN_CHANCE;
    public static final ForgeConfigSpec.DoubleValue HUNT_WALK_SPEED;
    public static final ForgeConfigSpec.DoubleValue HUNT_SPRINT_SPEED;
    public static final ForgeConfigSpec.DoubleValue SPRINT_MIN_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue SPRINT_CHANCE;
    public static final ForgeConfigSpec.DoubleValue TRICK_ARROW_CHANCE;

    // anger
    public static final ForgeConfigSpec.IntValue ANGER_PER_KILL;
    /**
     * With the default gain of 1 per kill, the 12th passive kill first reaches the threshold. Each
     * kill from then on rolls the 10% chance. A successful spawn halves the anger, for example 12
     * becomes 6.
     */
    public static final ForgeConfigSpec.IntValue ANGER_SPAWN_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue ANGER_SPAWN_CHANCE;
    /**
     * RotAnger decrements anger once at least this many ticks have passed since the last kill. It
     * then sets the last-harm time to now − delay + interval, so the next decrement comes one
     * interval later. With the defaults, anger 12 reaches 0 about 6000 + 11 × 1200 = 19200 ticks
     * after the last kill. Checks run every 20 ticks, so times land on those steps.
     */
    public static final ForgeConfigSpec.IntValue ANGER_DECAY_DELAY;
    public static final ForgeConfigSpec.IntValue ANGER_DECAY_INTERVAL;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Every push must be closed by pop before the next section starts, or the later keys would
        // nest inside this section.
        b.push("spawning");
        NATURAL_SPAWNING = b.comment("Whether ROT appears on its own near players.")
                .define("naturalSpawning", true);
        SPAWN_CHECK_INTERVAL = b.comment("How often (in ticks) each player is rolled for a ROT spawn.")
                .defineInRange("spawnCheckInterval", 200, 20, 72000);
        SPAWN_CHANCE = b.comment("Chance per check that ROT appears near a player in the normal world "
                        + "(0.006 is roughly once every 28 minutes).")
                .defineInRange("spawnChancePerCheck", 0.006, 0.0, 1.0);
        PLAYER_KILL_CHANCE = b.comment("Chance that killing another player makes ROT rise where they died "
                        + "and take the killer Outside.")
                .defineInRange("playerKillAmbushChance", 0.03, 0.0, 1.0);
        MIN_SPAWN_DISTANCE = b.defineInRange("minSpawnDistance", 24, 4, 128);
        MAX_SPAWN_DISTANCE = b.defineInRange("maxSpawnDistance", 40, 4, 128);
        b.pop();

        b.push("behaviour");
        STARE_TICKS_TO_GRAB = b.comment("How many ticks the player can look at ROT before it grabs them "
                        + "(20 ticks = 1 second).")
                .defineInRange("stareTicksUntilGrab", 50, 10, 2400);
        LINGER_MIN_TICKS = b.comment("Shortest time a watching ROT stays before teleporting away.")
                .defineInRange("lingerMinTicks", 600, 20, 72000);
        LINGER_MAX_TICKS = b.comment("Longest time a watching ROT stays before teleporting away.")
                .defineInRange("lingerMaxTicks", 800, 20, 72000);
        b.pop();

        b.push("outside");
        GRACE_TICKS = b.comment("After ROT takes a player Outside, how long (in ticks) before it can show "
                        + "up for them there.")
                .defineInRange("arrivalGraceTicks", 200, 0, 72000);
        TUNNEL_SPAWN_CHANCE = b.comment("Chance per spawn check that ROT appears for a player who is Outside.")
                .defineInRange("spawnChancePerCheck", 0.12, 0.0, 1.0);
        HUNT_MIN_TICKS = b.comment("Shortest time ROT keeps hunting a player before it gives up and teleports away.")
                .defineInRange("huntMinTicks", 900, 20, 72000);
        HUNT_MAX_TICKS = b.comment("Longest time ROT keeps hunting a player before it gives up and teleports away.")
                .defineInRange("huntMaxTicks", 1800, 20, 72000);
        RETURN_MIN_TICKS = b.comment("After a hunter teleports away, shortest wait before ROT shows up somewhere else.")
                .defineInRange("returnMinTicks", 200, 0, 72000);
        RETURN_MAX_TICKS = b.comment("After a hunter teleports away, longest wait before ROT shows up somewhere else.")
                .defineInRange("returnMaxTicks", 600, 0, 72000);
        HUNT_WALK_SPEED = b.comment("Speed multiplier while ROT follows the player.")
                .defineInRange("walkSpeed", 0.75, 0.0, 10.0);
        HUNT_SPRINT_SPEED = b.comment("Speed multiplier while ROT sprints at the player.")
                .defineInRange("runSpeed", 1.3, 0.0, 10.0);
        SPRINT_MIN_DISTANCE = b.comment("A hallway counts as long when ROT can see the player from at "
                        + "least this many blocks away.")
                .defineInRange("hallwayLength", 8.0, 0.0, 128.0);
        SPRINT_CHANCE = b.comment("Chance per second, while it sees the player down a long hallway, "
                        + "that a hunting ROT breaks into a sprint.")
                .defineInRange("sprintChancePerSecond", 0.15, 0.0, 1.0);
        TRICK_ARROW_CHANCE = b.comment("Chance that the arrow shown when ROT appears is a green 'go' arrow "
                        + "instead of a red 'don't go' one.")
                .defineInRange("trickArrowChance", 0.3, 0.0, 1.0);
        b.pop();

        b.push("anger");
        ANGER_PER_KILL = b.comment("Hidden anger gained for killing a passive mob. Hurting them does nothing.")
                .defineInRange("angerGainedPerKill", 1, 0, 100);
        ANGER_SPAWN_THRESHOLD = b.comment("Once a player's anger reaches this, killing passive mobs may summon ROT.")
                .defineInRange("summonThreshold", 12, 1, 1000);
        ANGER_SPAWN_CHANCE = b.comment("Chance per kill (at or above the threshold) that ROT comes for the player.")
                .defineInRange("spawnChanceOnKill", 0.10, 0.0, 1.0);
        ANGER_DECAY_DELAY = b.comment("Ticks without killing passive mobs before anger starts going down.")
                .defineInRange("decayDelay", 6000, 0, 720000);
        ANGER_DECAY_INTERVAL = b.comment("After that, anger drops by 1 every this many ticks.")
                .defineInRange("decayInterval", 1200, 20, 720000);
        b.pop();

        // Called after the last pop, so the builder's section path is back at the root.
        SPEC = b.build();
    }

    private RotConfig() {}
}
