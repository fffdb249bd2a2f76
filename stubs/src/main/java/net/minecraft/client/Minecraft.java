// Stand-in for Minecraft's client (the host is not available here): a plain replacement.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.*;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Vector3f;
import software.bernie.geckolib.core.object.Color;

public class Minecraft {
    public static final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public static final Map<ResourceLocation, DimensionSpecialEffects> effects = new HashMap<>();
    private static Minecraft instance;

    public final List<String> shown = new ArrayList<>();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public ServerPlayer player;
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Options f_91066_ = new Options();
    public Screen f_91080_;
    public final Window window = new Window(854, 480);
    public final RenderTarget target = new RenderTarget();
    public Frame frame = new Frame(), lastFrame;
    private final boolean echo;
    private ServerGamePacketListenerImpl connection;
    private int seen;

    public static final class Frame {
        public final List<Quad> quads = new ArrayList<>();
        public final List<Fill> fills = new ArrayList<>();
        public final List<Blit> blits = new ArrayList<>();
        public final Map<String, Float> uniforms = new HashMap<>();
        public final List<String> effects = new ArrayList<>();
        public final List<Drawn> entities = new ArrayList<>();
        public float yaw, pitch, roll, fogStart, fogEnd;
        public float[] fogColor;
    }
    public record Quad(float[] color, int vertices, boolean blend, int equation, GlStateManager.SourceFactor src, GlStateManager.DestFactor dst, String shader) {}
    public record Fill(int x1, int y1, int x2, int y2, int argb, float z) {}
    public record Blit(ResourceLocation texture, boolean found, int x, int y, int w, int h, float[] color) {}
    public record Drawn(Entity entity, List<String> animations, Map<String, float[]> bones, Color color, int light, Vector3f offset, List<ResourceLocation> textures) {}

    private Minecraft(boolean echo) { this.echo = echo; }

    public static Minecraft m_91087_() { return instance; }
    /**
     * With no started instance this returns a fresh Frame on each call, so whatever is recorded
     * before start() is dropped. Minecraft's client keeps no such frame record.
     */
    public static Frame frame() { return instance == null ? new Frame() : instance.frame; }
    public boolean m_91104_() { return false; }
    public Window m_91268_() { return window; }
    /**
     * Each of these two calls builds a new manager, unlike Minecraft, which returns the one it
     * holds.
     */
    public TextureManager m_91097_() { return new TextureManager(); }
    public ResourceManager m_91098_() { return new ResourceManager(); }
    public RenderTarget m_91385_() { return target; }

    public static void bootstrap() {
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        ModLoader.postModBus(new EntityRenderersEvent.RegisterRenderers(providers));
        ModLoader.postModBus(new RegisterDimensionSpecialEffectsEvent(effects));
        providers.forEach((type, provider) -> renderers.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    public static Minecraft start(MinecraftServer server, ServerPlayer player, boolean echo) {
        instance = new Minecraft(echo);
        instance.connect(player);
        return instance;
    }

    public void connect(ServerPlayer p) {
        if (p.f_8906_ != connection) seen = p.f_8906_.notices.size();
        player = p;
        ServerGamePacketListenerImpl.local = connection = p.f_8906_;
        f_91073_ = new ClientLevel(p.m_284548_());
        f_91074_ = new LocalPlayer(f_91073_, p.m_7755_().getString(), p.m_20148_());
        f_91074_.setId(p.m_19879_());
        copy(p, f_91074_);
        f_91073_.addEntity(f_91074_);
    }

    public void show(String line) { shown.add(line); if (echo) System.out.println(line); }

    /**
     * Copies server entities into the client level directly on each tick, instead of receiving
     * them as network packets the way Minecraft's client does.
     */
    public void tick() {
        connection.flushToClient();
        while (seen < connection.notices.size()) show(connection.notices.get(seen++));
        ServerLevel level = f_91073_.mirrored;
        // A dead player is respawned at once on the next tick, without the death screen the real
        // client shows first.
        if (player.m_21224_()) connect(player.respawn());
        if (player.m_284548_() != f_91073_.mirrored) connect(player);
        if (level != f_91073_.mirrored) show("[dimension] " + (level = f_91073_.mirrored).m_46472_().m_135782_());
        copy(player, f_91074_);
        Set<Integer> live = new HashSet<>();
        for (Entity e : level.allEntities()) {
            if (e == player || e.isRemoved() || !e.m_6459_(player)) continue;
            live.add(e.m_19879_());
            Entity c = f_91073_.m_6815_(e.m_19879_());
            if (c != null) { copy(e, c); continue; }
            c = e instanceof Player p ? new AbstractClientPlayer(f_91073_, p.m_7755_().getString(), p.m_20148_()) : e.m_6095_().m_20615_(f_91073_);
            c.setId(e.m_19879_());
            copy(e, c);
            f_91073_.addEntity(c);
            show(String.format("[+] %s #%d at %.1f %.1f %.1f", typeId(c), c.m_19879_(), c.m_20185_(), c.m_20186_(), c.m_20189_()));
        }
        for (Entity c : f_91073_.allEntities()) {
            if (c == f_91074_ || live.contains(c.m_19879_())) continue;
            c.m_142036_();
            f_91073_.removeEntity(c);
            show("[-] " + typeId(c) + " #" + c.m_19879_());
        }
        for (Entity c : f_91073_.allEntities()) c.m_8119_();
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(float partialTick) {
        // Records camera, fog, GUI and entity draws into a new Frame instead of drawing them, and
        // posts only a few of the events Minecraft's renderer fires.
        Frame f = frame = new Frame();
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(partialTick, f_91074_.m_146908_(), f_91074_.m_146909_(), 0);
        post(angles);
        f_91063_.m_109153_().setup(f_91074_.m_146892_(), f.yaw = angles.yaw, f.pitch = angles.pitch);
        f.roll = angles.roll;
        DimensionSpecialEffects fx = effects.getOrDefault(f_91073_.dimensionType().effectsLocation(), DimensionSpecialEffects.DEFAULT);
        float far = f_91066_.renderDistance * 16, near = far * 0.9F;
        if (fx.m_5781_(f_91074_.m_146903_(), f_91074_.m_146907_())) { near = far * 0.05F; far = Math.min(far, 192) * 0.5F; }
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(partialTick, near, far);
        boolean custom = post(fog);
        f.fogStart = custom ? fog.near : near;
        f.fogEnd = custom ? fog.far : far;
        Vec3 sky = fx.m_5927_(new Vec3(0.75, 0.85, 1.0), 1.0F);
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(partialTick, (float) sky.f_82479_, (float) sky.f_82480_, (float) sky.f_82481_);
        post(color);
        f.fogColor = new float[] {color.red, color.green, color.blue};
        post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS, partialTick));
        for (Entity e : f_91073_.allEntities()) {
            EntityRenderer r = renderers.get(e.m_6095_());
            // Entities are rendered with a fresh PoseStack, a null buffer source and a fixed light
            // value, whereas Minecraft passes its buffers and the light at the entity's position.
            if (r != null && e != f_91074_) r.m_7392_(e, e.m_146908_(), partialTick, new PoseStack(), null, LightTexture.m_109885_(0, 15));
        }
        GuiGraphics gui = new GuiGraphics(window);
        post(new RenderGuiEvent.Pre(gui, partialTick));
        post(new RenderGuiEvent.Post(gui, partialTick));
        if (f_91080_ != null) post(new ScreenEvent.Render.Post(f_91080_, gui));
        for (Blit b : f.blits) {
            if (lastFrame != null && lastFrame.blits.stream().anyMatch(p -> p.texture().equals(b.texture()))) continue;
            String path = b.texture().m_135815_();
            show("[hint] " + path.substring(path.lastIndexOf('/') + 1).replace(".png", ""));
        }
        if (dark(f, gui) && (lastFrame == null || !dark(lastFrame, gui))) show("[blackout]");
        lastFrame = f;
    }

    private static boolean dark(Frame f, GuiGraphics gui) {
        return f.fills.stream().anyMatch(x -> x.argb() >>> 24 == 255 && x.x1() <= 0 && x.y1() <= 0 && x.x2() >= gui.m_280182_() && x.y2() >= gui.m_280206_());
    }

    private static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }

    private static String typeId(Entity e) { return e instanceof Player ? "minecraft:player" : "" + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()); }

    private static void copy(Entity from, Entity to) {
        to.m_7678_(from.m_20185_(), from.m_20186_(), from.m_20189_(), from.m_146908_(), from.m_146909_());
        to.m_20124_(from.m_20089_());
        to.m_20256_(from.m_20184_());
        to.m_6858_(from.m_20142_());
        if (from instanceof LivingEntity a && to instanceof LivingEntity b) { b.f_20883_ = a.f_20883_; b.f_20885_ = a.f_20885_; }
        to.entityData().copyFrom(from.entityData());
    }
}
