// Stand-in for Minecraft's ResourceManager (the host is not available here): a plain replacement.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private static URL url(ResourceLocation loc) { return ResourceManager.class.getClassLoader().getResource("assets/" + loc.m_135827_() + "/" + loc.m_135815_()); }
    public static boolean exists(ResourceLocation loc) { return url(loc) != null; }
    public static JsonObject json(ResourceLocation loc) {
        URL url = url(loc);
        if (url == null) throw new IllegalStateException("Missing resource " + loc);
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
