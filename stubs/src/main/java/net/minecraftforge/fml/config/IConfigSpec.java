// Stand-in for Forge's IConfigSpec (the host is not available here): a plain replacement.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    boolean load(CommentedConfig file);
}
