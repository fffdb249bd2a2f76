// Stand-in for Minecraft's ResourceManager (the host is not available here): a plain replacement.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import java.io.*;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.Collections;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public interface RootVisitor { void visit(Path root) throws IOException; }
    public static void forEachRoot(String entry, RootVisitor visitor) throws IOException {
        for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(entry))) {
            String u = url.toString(), root = u.substring(0, u.lastIndexOf(entry));
            if (!u.startsWith("jar:")) visitor.visit(Path.of(URI.create(root)));
            else try (FileSystem fs = FileSystems.newFileSystem(Path.of(URI.create(root.substring(4, root.length() - 2))))) { visitor.visit(fs.getPath("/")); }
        }
    }
    /**
     * Reads assets straight from the class path with no pack stack or reloading; Minecraft's
     * ResourceManager is an interface over loaded packs.
     */
    private static URL url(ResourceLocation loc) { return ResourceManager.class.getClassLoader().getResource("assets/" + loc.m_135827_() + "/" + loc.m_135815_()); }
    public static boolean exists(ResourceLocation loc) { return url(loc) != null; }
    public static JsonObject json(ResourceLocation loc) {
        URL url = url(loc);
        if (url == null) throw new IllegalStateException("Missing resource " + loc);
        try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
