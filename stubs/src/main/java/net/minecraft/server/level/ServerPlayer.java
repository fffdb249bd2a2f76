// Stand-in for Minecraft's ServerPlayer (the host is not available here): a plain replacement.
package net.minecraft.server.level;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    public int permissionLevel;
    private ResourceKey<Level> respawnDimension = MinecraftServer.OVERWORLD;
    private BlockPos respawnPos;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) { super(level, name, uuid); f_8924_ = server; f_8906_ = new ServerGamePacketListenerImpl(this); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public ResourceKey<Level> m_8963_() { return respawnDimension; }
    public BlockPos m_8961_() { return respawnPos; }
    public float m_8962_() { return respawnAngle; }
    public boolean m_8964_() { return respawnForced; }
    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced) { respawnDimension = dimension; respawnPos = pos; respawnAngle = angle; respawnForced = forced; }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) { m_9236_().removeEntity(this); setLevel(level); level.addEntity(this); }
        m_7678_(x, y, z, yRot, xRot);
    }
    /**
     * Queues the text as a local notice instead of sending a chat packet to a client.
     */
    public void m_5661_(Component message, boolean actionBar) { f_8906_.notice((actionBar ? "[action bar] " : "[chat] ") + message.getString()); }
    /**
     * Volume and sound source are ignored here; only the sound id and pitch are recorded.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { f_8906_.notice("[sound] " + sound.m_11660_() + " pitch " + pitch); }
    protected void die(DamageSource source) { super.die(source); f_8906_.notice("[death] " + name + " died"); }

    public ServerPlayer respawn() {
        ServerLevel level = f_8924_.m_129880_(respawnDimension);
        Optional<Vec3> spot = level != null && respawnPos != null ? m_36130_(level, respawnPos, respawnAngle, respawnForced, true) : Optional.empty();
        if (spot.isEmpty()) { level = f_8924_.m_129783_(); spot = Optional.of(f_8924_.worldSpawn()); }
        ServerPlayer p = new ServerPlayer(f_8924_, level, name, m_20148_());
        p.permissionLevel = permissionLevel;
        p.setRespawnPosition(respawnDimension, respawnPos, respawnAngle, respawnForced);
        p.m_7678_(spot.get().f_82479_, spot.get().f_82480_, spot.get().f_82481_, respawnAngle, 0);
        m_142687_(RemovalReason.DISCARDED);
        f_8924_.players().replaceAll(o -> o == this ? p : o);
        level.addEntity(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, this));
        return p;
    }

    public InteractionResult useItemOn(Item item, BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : item.useOn(this, pos);
    }

    public void m_7380_(CompoundTag t) {
        super.m_7380_(t);
        t.m_128359_("SpawnDimension", respawnDimension.m_135782_().toString());
        if (respawnPos != null) { t.m_128405_("SpawnX", respawnPos.m_123341_()); t.m_128405_("SpawnY", respawnPos.m_123342_()); t.m_128405_("SpawnZ", respawnPos.m_123343_()); t.m_128347_("SpawnAngle", respawnAngle); t.m_128379_("SpawnForced", respawnForced); }
    }
    public void m_7378_(CompoundTag t) {
        super.m_7378_(t);
        if (t.m_128441_("SpawnDimension")) respawnDimension = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256858_, new ResourceLocation(t.m_128461_("SpawnDimension")));
        if (t.m_128441_("SpawnX")) setRespawnPosition(respawnDimension, new BlockPos(t.m_128451_("SpawnX"), t.m_128451_("SpawnY"), t.m_128451_("SpawnZ")), (float) t.m_128459_("SpawnAngle"), t.m_128471_("SpawnForced"));
    }
}
