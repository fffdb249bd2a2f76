// Stand-in for Brigadier (the host is not available here): a plain replacement.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public record LiteralCommandNode<S>(LiteralArgumentBuilder<S> builder) {}
