// Stand-in for Minecraft's PostChain (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

import com.google.gson.*;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.AbstractUniform;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain implements AutoCloseable {
    public static final List<PostChain> live = new ArrayList<>();
    public final ResourceLocation location;
    private List<PostPass> f_110009_ = new ArrayList<>();

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget target, ResourceLocation location) {
        this.location = location;
        for (JsonElement p : ResourceManager.json(location).getAsJsonArray("passes")) {
            ResourceLocation program = new ResourceLocation(p.getAsJsonObject().get("name").getAsString());
            ResourceLocation file = new ResourceLocation(program.m_135827_(), "shaders/program/" + program.m_135815_() + ".json");
            Map<String, AbstractUniform> uniforms = new HashMap<>();
            boolean builtIn = program.m_135827_().equals("minecraft") && !ResourceManager.exists(file);
            JsonObject json = builtIn ? new JsonObject() : ResourceManager.json(file);
            if (json.has("uniforms")) for (JsonElement u : json.getAsJsonArray("uniforms")) {
                String name = u.getAsJsonObject().get("name").getAsString();
                uniforms.put(name, new AbstractUniform(name, u.getAsJsonObject().getAsJsonArray("values").get(0).getAsFloat()));
            }
            f_110009_.add(new PostPass(new EffectInstance(uniforms)));
        }
        live.add(this);
    }
    /**
     * Does nothing here, while the real chain resizes its render targets and passes.
     */
    public void m_110025_(int width, int height) {}
    /**
     * Only records the chain's location in the frame and throws once the chain is closed. The real
     * method runs each pass and makes no such check.
     */
    public void m_110023_(float partialTick) {
        if (!live.contains(this)) throw new IllegalStateException("Post chain used after close");
        Minecraft.frame().effects.add(location.toString());
    }
    public void close() { live.remove(this); }
}
