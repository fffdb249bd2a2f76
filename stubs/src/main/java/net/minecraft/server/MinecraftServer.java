// Stand-in for Minecraft's MinecraftServer (the host is not available here): a plain replacement.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.GameData;
import org.slf4j.Logger;

public class MinecraftServer {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    private static final Logger LOGGER = LogUtils.getLogger();
    public static RegistryAccess registries;
    private final Path gameDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    private MinecraftServer(Path gameDir) { this.gameDir = gameDir; }

    /**
     * Unlike Minecraft, the overworld here is always a flat world with minimum Y 0 and height 256,
     * and other dimensions come only from dimension JSON found on the class path; a generator type
     * that is not registered skips that dimension with a warning.
     */
    public static MinecraftServer start(Path gameDir) {
        MinecraftServer s = new MinecraftServer(gameDir);
        registries = RegistryAccess.of(Map.of(Registries.f_268580_, damageTypes()));
        DimensionType overworld = new DimensionType(0, 256, new ResourceLocation("overworld"));
        s.levels.put(OVERWORLD, new ServerLevel(s, OVERWORLD, overworld, new FlatLevelSource()));
        Map<ResourceLocation, JsonObject> types = resources("dimension_type");
        resources("dimension").forEach((id, json) -> {
            JsonObject t = types.get(new ResourceLocation(json.get("type").getAsString()));
            DimensionType type = t == null ? overworld : new DimensionType(t.get("min_y").getAsInt(), t.get("height").getAsInt(), new ResourceLocation(t.has("effects") ? t.get("effects").getAsString() : "overworld"));
            JsonObject gen = json.getAsJsonObject("generator");
            Codec<? extends ChunkGenerator> codec = GameData.registry(Registries.f_256783_).get(new ResourceLocation(gen.get("type").getAsString()));
            if (codec == null) { LOGGER.warn("Dimension {}: unknown generator type {}", id, gen.get("type")); return; }
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
            s.levels.put(key, new ServerLevel(s, key, type, codec.parse(gen)));
        });
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(s.dispatcher));
        return s;
    }

    /**
     * Minecraft registers many damage types and reads their tags from data; here there are four
     * built-ins plus data-pack types, and only generic_kill gets the bypasses-invulnerability tag.
     */
    private static Registry<DamageType> damageTypes() {
        Map<ResourceKey<DamageType>, Holder.Reference<DamageType>> m = new HashMap<>();
        Map<ResourceLocation, DamageType> all = new LinkedHashMap<>();
        for (String v : new String[] {"generic", "player_attack", "mob_attack", "generic_kill"}) all.put(new ResourceLocation(v), new DamageType(v, 0.1f));
        resources("damage_type").forEach((id, j) -> all.put(id, new DamageType(j.get("message_id").getAsString(), j.has("exhaustion") ? j.get("exhaustion").getAsFloat() : 0f)));
        all.forEach((id, type) -> {
            ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, id);
            Set<TagKey<DamageType>> tags = id.equals(new ResourceLocation("generic_kill")) ? Set.of(DamageTypeTags.f_268738_) : Set.of();
            m.put(key, new Holder.Reference<>(key, type, tags));
        });
        return Registry.of(Registries.f_268580_, m);
    }

    private static Map<ResourceLocation, JsonObject> resources(String kind) {
        Pattern pattern = Pattern.compile("data/([a-z0-9_.-]+)/" + kind + "/([a-z0-9_.-]+)\\.json");
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        try {
            ResourceManager.forEachRoot("data", root -> {
                try (Stream<Path> walk = Files.walk(root.resolve("data"))) {
                    for (Path p : (Iterable<Path>) walk.sorted()::iterator) {
                        Matcher m = pattern.matcher(root.relativize(p).toString().replace(File.separatorChar, '/'));
                        if (m.matches()) try (Reader r = Files.newBufferedReader(p)) { out.put(new ResourceLocation(m.group(1), m.group(2)), JsonParser.parseReader(r).getAsJsonObject()); }
                    }
                }
            });
        } catch (Exception e) { LOGGER.warn("Cannot list the data packs", e); }
        return out;
    }

    public Path gameDir() { return gameDir; }
    public Iterable<ServerLevel> levels() { return levels.values(); }
    public List<ServerPlayer> players() { return players; }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(OVERWORLD); }
    public Vec3 worldSpawn() { ServerLevel o = m_129783_(); return Vec3.m_82539_(o.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, o.m_220360_())); }
    private File playerData() { File dir = gameDir.resolve("world").resolve("playerdata").toFile(); dir.mkdirs(); return dir; }

    /**
     * Login skips Minecraft's connection handling: the player starts at world spawn, and the saved
     * NBT replaces that position only when it holds a UUID.
     */
    public ServerPlayer login(String name, UUID uuid, int permissionLevel) {
        File dir = playerData(), dat = new File(dir, uuid + ".dat");
        CompoundTag saved = null;
        if (dat.exists()) try { saved = NbtIo.m_128937_(dat); } catch (Exception e) { LOGGER.warn("Cannot read {}", dat, e); }
        ServerLevel level = saved == null ? null : m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(saved.m_128461_("Dimension"))));
        if (level == null) level = m_129783_();
        ServerPlayer p = new ServerPlayer(this, level, name, uuid);
        p.permissionLevel = permissionLevel;
        Vec3 spawn = worldSpawn();
        p.m_7678_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_, 0, 0);
        if (saved != null && saved.m_128403_("UUID")) p.load(saved);
        level.addEntity(p);
        players.add(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.LoadFromFile(p, dir, uuid.toString()));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    public void logout(ServerPlayer p) {
        CompoundTag t = new CompoundTag();
        p.save(t);
        t.m_128359_("Dimension", p.m_9236_().m_46472_().m_135782_().toString());
        try { NbtIo.writeCompressed(t, new File(playerData(), p.m_20148_() + ".dat")); } catch (Exception e) { LOGGER.warn("Cannot save {}", p.name, e); }
        p.m_9236_().removeEntity(p);
        players.remove(p);
    }

    /**
     * Only flushes queued client input, advances game time, runs player ticks between Forge start
     * and end events, and ticks entities; there is no block, weather or chunk ticking as in
     * Minecraft.
     */
    public void tick() {
        for (ServerPlayer p : new ArrayList<>(players)) p.f_8906_.flushToServer();
        for (ServerLevel l : levels.values()) l.gameTime++;
        for (ServerPlayer p : new ArrayList<>(players)) {
            if (!players.contains(p)) continue;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        for (ServerLevel l : levels.values()) l.tickEntities();
    }

    public int runCommand(ServerPlayer player, String command) {
        try { return dispatcher.execute(command, new CommandSourceStack(player, player.permissionLevel)); }
        catch (CommandSyntaxException e) { player.m_5661_(Component.m_237113_(e.getMessage()), false); }
        catch (RuntimeException e) { LOGGER.error("Command /{} failed", command, e); player.m_5661_(Component.m_237113_("An unexpected error occurred trying to execute that command"), false); }
        return 0;
    }
}
