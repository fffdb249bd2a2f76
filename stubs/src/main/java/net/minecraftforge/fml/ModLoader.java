// Stand-in for Forge's mod loader (FML) (the host is not available here): a plain replacement.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public record ModContainer(String id, IEventBus bus) {}
    private static final List<ModContainer> mods = new ArrayList<>();
    static final List<ModConfig> configs = new ArrayList<>();
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemLike>> tabs = new HashMap<>();
    private static ModContainer current;
    private static Path configDir;

    public static ModContainer current() { if (current == null) throw new IllegalStateException("No mod is being constructed"); return current; }

    public static synchronized void loadMods(Dist dist, Path gameDir) {
        if (configDir != null) return;
        configDir = gameDir.resolve("config");
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> ids = new ArrayList<>();
        List<Class<?>> classes = new ArrayList<>();
        try {
            ResourceManager.forEachRoot("META-INF/mods.toml", root -> {
                try (Reader in = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) { for (Config m : new TomlParser().parse(in).<List<Config>>get("mods")) ids.add(m.get("modId")); }
                scan(root, loader, classes);
            });
            for (String id : ids) {
                Class<?> main = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + id));
                current = new ModContainer(id, IEventBus.create());
                var ctor = main.getDeclaredConstructor();
                ctor.setAccessible(true);
                ctor.newInstance();
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (s != null && s.modid().equals(id) && List.of(s.value()).contains(dist)) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? current.bus() : MinecraftForge.EVENT_BUS).register(c);
                }
                mods.add(current);
            }
        } catch (ReflectiveOperationException | IOException e) { throw new IllegalStateException("Mod loading failed", e); }
        finally { current = null; }
        // Only one RegisterEvent is posted to each mod bus, and it carries no registry key,
        // whereas Forge posts a separate RegisterEvent for each registry.
        postModBus(new RegisterEvent());
        postModBus(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        // Configs of every type, SERVER included, are loaded here at startup, whereas Forge loads
        // SERVER configs only when a world's server starts.
        reloadConfigs();
    }

    private static void scan(Path root, ClassLoader loader, List<Class<?>> out) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString().replace('\\', '/');
                if (!name.endsWith(".class") || name.contains("-") || Stream.of("net/", "software/", "com/mojang/", "org/").anyMatch(name::startsWith)) continue;
                try { out.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader)); } catch (ClassNotFoundException | LinkageError e) { }
            }
        }
    }

    public static void postModBus(Event event) { for (ModContainer m : mods) m.bus().post(event); }
    public static void buildCreativeTabs() {
        for (ResourceKey<CreativeModeTab> key : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
            postModBus(event);
            tabs.put(key, List.copyOf(event.getEntries()));
        }
    }
    public static List<ItemLike> tabContents(ResourceKey<CreativeModeTab> key) { return tabs.getOrDefault(key, List.of()); }
    public static void reloadConfigs() { for (ModConfig c : configs) c.load(configDir); }
}
