// Stand-in for Forge's ModConfig (the host is not available here): a plain replacement.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.toml.*;
import java.io.*;
import java.nio.file.*;
import java.util.LinkedHashMap;

public record ModConfig(ModConfig.Type type, IConfigSpec<?> spec, String modId) {
    public enum Type { COMMON, CLIENT, SERVER }

    public void load(Path configDir) {
        // SERVER files go in the same config folder here, whereas Forge keeps them in each world's
        // serverconfig folder.
        Path file = configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml");
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        try {
            if (Files.exists(file)) try (Reader in = Files.newBufferedReader(file)) { new TomlParser().parse(in, config, ParsingMode.REPLACE); }
            if (!spec.load(config) && Files.exists(file)) return;
            Files.createDirectories(configDir);
            try (Writer out = Files.newBufferedWriter(file)) { new TomlWriter().write(config, out); }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
