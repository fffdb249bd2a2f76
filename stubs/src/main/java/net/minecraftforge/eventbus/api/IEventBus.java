// Stand-in for Forge's IEventBus (the host is not available here): a plain replacement.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public interface IEventBus {
    record Listener(Class<?> type, Consumer<Event> action) {}
    List<Listener> listeners();
    static IEventBus create() { List<Listener> list = new ArrayList<>(); return () -> list; }

    @SuppressWarnings("unchecked")
    default <T extends Event> void addListener(Class<T> type, Consumer<T> listener) { listeners().add(new Listener(type, e -> listener.accept((T) e))); }
    @SuppressWarnings("unchecked")
    default <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot resolve the event type of " + listener);
        addListener((Class<T>) type, listener);
    }
    default void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method m : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) throw new IllegalArgumentException("Not an event handler: " + m);
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            listeners().add(new Listener(m.getParameterTypes()[0], e -> {
                try { m.invoke(receiver, e); }
                catch (InvocationTargetException x) { if (x.getCause() instanceof Error er) throw er; throw x.getCause() instanceof RuntimeException r ? r : new RuntimeException(x.getCause()); }
                catch (IllegalAccessException x) { throw new IllegalStateException(x); }
            }));
        }
    }
    /**
     * Every matching listener runs, in the order it was added, even after an earlier one cancels
     * the event. Forge orders listeners by priority and by default skips canceled events.
     */
    default boolean post(Event event) {
        for (Listener l : List.copyOf(listeners())) if (l.type().isInstance(event)) l.action().accept(event);
        return event.isCanceled();
    }
}
