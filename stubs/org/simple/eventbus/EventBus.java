// Stand-in for AndroidEventBus (org.simple.eventbus, not served): a small bus that calls, on the main thread,
// every registered object's @Subscriber method whose tag matches and whose one parameter accepts the event.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new ArrayList<Object>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event, tag);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event, tag);
                }
            });
        }
    }

    private void dispatch(Object event, String tag) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<Object>(subscribers);
        }
        for (Object target : targets) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s == null || !s.tag().equals(tag) || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    Class<?> type = m.getParameterTypes()[0];
                    if (event != null && !type.isInstance(event)) {
                        continue;
                    }
                    try {
                        m.setAccessible(true);
                        m.invoke(target, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
