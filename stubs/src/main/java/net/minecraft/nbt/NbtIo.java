// Stand-in for Minecraft's NbtIo (the host is not available here): a plain replacement.
package net.minecraft.nbt;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public final class NbtIo {
    public static CompoundTag m_128937_(File file) throws IOException { return fromNbt(BinaryTagIO.unlimitedReader().read(file.toPath(), BinaryTagIO.Compression.GZIP)); }
    public static void writeCompressed(CompoundTag tag, File file) throws IOException { BinaryTagIO.writer().write(toNbt(tag), file.toPath(), BinaryTagIO.Compression.GZIP); }

    private static CompoundTag fromNbt(CompoundBinaryTag nbt) {
        CompoundTag tag = new CompoundTag();
        // Only nested compounds are converted; every other value stays an Adventure BinaryTag,
        // unlike Minecraft, which reads them into its own Tag types.
        for (String key : nbt.keySet()) tag.values.put(key, nbt.get(key) instanceof CompoundBinaryTag c ? fromNbt(c) : nbt.get(key));
        return tag;
    }
    private static CompoundBinaryTag toNbt(CompoundTag tag) {
        Map<String, BinaryTag> map = new LinkedHashMap<>();
        tag.values.forEach((k, v) -> map.put(k, v instanceof CompoundTag c ? toNbt(c) : (BinaryTag) v));
        return CompoundBinaryTag.from(map);
    }
}
