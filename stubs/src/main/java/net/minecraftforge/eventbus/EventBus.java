// Stand-in for net.minecraftforge.eventbus.EventBus (Forge 47 eventbus): listeners by event type, priority order, cancellation honoured.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> clazz = isClass ? (Class<?>) target : target.getClass();
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.isAnnotationPresent(SubscribeEvent.class) && !m.isBridge()) methods.add(m);
        for (Method m : methods) {
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            if (isClass != isStatic)
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but register() was called with "
                        + (isClass ? "a class type, so it must be static" : "an instance, so it must not be static"));
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but takes " + params.length
                        + " arguments; it must take exactly one Event subtype");
            m.setAccessible(true);
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            Object receiver = isStatic ? null : target;
            add(new Listener(params[0], sub.priority(), sub.receiveCanceled(), event -> invoke(m, receiver, event)));
        }
    }

    /**
     * A listener's runtime exception or error reaches the poster unchanged and a checked one
     * arrives wrapped in a RuntimeException, with nothing passed to an exception handler first,
     * unlike Forge's bus, which hands the failure to its handler before rethrowing.
     */
    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) throw re;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(new Listener(eventType, priority, receiveCanceled, (Consumer<Event>) consumer));
    }

    // Keeps the list ordered by priority, then by registration.
    private synchronized void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority().ordinal() <= l.priority().ordinal()) i++;
        listeners.add(i, l);
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (l.type().isInstance(event) && (!event.isCanceled() || l.receiveCanceled())) l.call().accept(event);
        }
        return event.isCanceled();
    }
}
