/*
 * The bus keeps a flat copy-on-write list with one subscription per annotated public method of
 * each registered object. Every post walks that whole list. register and unregister are
 * synchronized, but post is not and relies on the list's snapshot iteration. Each matching
 * subscription is wrapped in a Runnable. Depending on its thread mode and on the posting thread,
 * that Runnable runs inline, on the main looper, on one shared background thread or on a cached
 * pool. Exceptions thrown inside a subscriber method are logged and never reach the poster.
 */
package com.weltetia.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 进程内事件总线：register 登记对象中带 {@link Subscribe} 的方法，post 把事件交给参数类型能接收它的
 * 每个订阅方法，按各自的 {@link ThreadMode} 选择调用线程。
 */
public class EventBus {
    private static final String TAG = "EventBus";
    /**
     * volatile, so the double-checked getDefault sees a fully built instance.
     */
    private static volatile EventBus defaultInstance;

    /**
     * Copy-on-write: post iterates a snapshot, so a register or unregister during a post does not
     * disturb the loop.
     */
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();
    /**
     * A single thread, so BACKGROUND deliveries posted from the main thread run one at a time in
     * post order.
     */
    private final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * ASYNC deliveries each take a pool thread, so their order relative to each other is not kept.
     */
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();
    private Handler mainHandler;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 登记 subscriber 的订阅方法；同一对象重复登记只算一次，null 被忽略。
     */
    public synchronized void register(Object subscriber) {
        // If the same object is passed again, the call returns here, so its methods are never
        // added twice.
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        // getMethods lists only public methods, inherited ones included, so non-public annotated
        // methods are skipped without error.
        for (Method method : subscriber.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            // Public is already guaranteed by getMethods; a static method or a wrong parameter
            // count throws here.
            if (params.length != 1 || Modifier.isStatic(method.getModifiers())) {
                throw new IllegalArgumentException("@Subscribe method must be public, non-static and take one parameter: " + method);
            }
            // eventType is the declared parameter type, so a method taking Object receives every
            // posted event.
            subscriptions.add(new Subscription(subscriber, method, params[0], subscribe.threadMode()));
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription subscription : subscriptions) {
            // Subscribers are compared by identity, not by equals.
            if (subscription.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unregistering an object that was never registered removes nothing and throws nothing.
     */
    public synchronized void unregister(Object subscriber) {
        List<Subscription> removed = new ArrayList<Subscription>();
        for (Subscription subscription : subscriptions) {
            if (subscription.subscriber == subscriber) {
                removed.add(subscription);
            }
        }
        subscriptions.removeAll(removed);
    }

    /**
     * 发送事件；没有订阅者时什么也不做。
     */
    public void post(Object event) {
        // Null events are dropped before any matching.
        if (event == null) {
            return;
        }
        // myLooper is null on a thread without a looper, and such a thread counts as not the main
        // thread.
        boolean onMain = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription subscription : subscriptions) {
            // isInstance also matches supertypes: a String event reaches subscribers declared for
            // String, CharSequence and Object.
            if (!subscription.eventType.isInstance(event)) {
                continue;
            }
            final Object e = event;
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    invoke(subscription, e);
                }
            };
            switch (subscription.threadMode) {
                case MAIN:
                    // Posted from the main thread, the call runs inline before post returns;
                    // otherwise it is queued to the main looper and runs later.
                    if (onMain) {
                        call.run();
                    } else {
                        getMainHandler().post(call);
                    }
                    break;
                case BACKGROUND:
                    // BACKGROUND switches threads only when posted from the main thread; from any
                    // other thread the call runs inline on that thread.
                    if (onMain) {
                        backgroundExecutor.execute(call);
                    } else {
                        call.run();
                    }
                    break;
                case ASYNC:
                    // ASYNC always uses a pool thread, even when posted from a background thread.
                    asyncExecutor.execute(call);
                    break;
                case POSTING:
                default:
                    call.run();
                    break;
            }
        }
    }

    /**
     * Created lazily, so the handler is built only once a MAIN delivery has to leave another
     * thread.
     */
    private synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void invoke(Subscription subscription, Object event) {
        // Checked when the call runs, because a queued call may run after unregister; a removed
        // subscription is then skipped.
        if (!subscriptions.contains(subscription)) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // Logs the subscriber's own exception rather than the reflection wrapper.
            Log.e(TAG, "Could not dispatch event " + event.getClass() + " to " + subscription.method, e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Could not dispatch event " + event.getClass() + " to " + subscription.method, e);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode threadMode;

        Subscription(Object subscriber, Method method, Class<?> eventType, ThreadMode threadMode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.threadMode = threadMode;
        }
    }
}
