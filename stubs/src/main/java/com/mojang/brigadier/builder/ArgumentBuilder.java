// Stand-in for Brigadier (the host is not available here): a plain replacement.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<LiteralArgumentBuilder<S>> children = new ArrayList<>();
    public Predicate<S> requirement = s -> true;
    public Command<S> command;

    protected abstract T getThis();
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    /**
     * Prepends each child without merging same-named literals, which Brigadier's tree does merge.
     */
    public T then(ArgumentBuilder<S, ?> child) { children.add(0, (LiteralArgumentBuilder<S>) child); return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public LiteralArgumentBuilder<S> child(String literal) { return children.stream().filter(c -> c.literal.equals(literal)).findFirst().orElse(null); }
}
