// Stand-in for EventBus 3 (de.greenrobot.event.EventBus): a small self-contained bus. Subscribers are
// found by their @Subscribe methods and get each posted event whose type fits the method's parameter.
package de.greenrobot.event;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {

    private static final String TAG = "EventBus";

    private static volatile EventBus defaultInstance;

    /** The subscriber methods of each class, its superclasses' included, found once. */
    private static final Map<Class<?>, List<SubscriberMethod>> METHOD_CACHE = new ConcurrentHashMap<>();

    private final Map<Class<?>, CopyOnWriteArrayList<Subscription>> subscriptionsByType = new HashMap<>();
    private final Map<Object, List<Subscription>> subscriptionsBySubscriber = new HashMap<>();
    /** The last sticky event of each type. */
    private final Map<Class<?>, Object> stickyEvents = new LinkedHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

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

    public void register(Object subscriber) {
        List<SubscriberMethod> methods = findSubscriberMethods(subscriber.getClass());
        List<Subscription> subscriptions = new ArrayList<>();
        List<Object[]> stickyToDeliver = new ArrayList<>();
        synchronized (this) {
            if (subscriptionsBySubscriber.containsKey(subscriber)) {
                throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
            }
            for (SubscriberMethod method : methods) {
                Subscription subscription = new Subscription(subscriber, method);
                CopyOnWriteArrayList<Subscription> list = subscriptionsByType.get(method.eventType);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    subscriptionsByType.put(method.eventType, list);
                }
                list.add(subscription);
                subscriptions.add(subscription);
                if (method.sticky) {
                    for (Object event : stickyEvents.values()) {
                        if (method.eventType.isInstance(event)) {
                            stickyToDeliver.add(new Object[]{subscription, event});
                        }
                    }
                }
            }
            subscriptionsBySubscriber.put(subscriber, subscriptions);
        }
        for (Object[] pair : stickyToDeliver) {
            deliver((Subscription) pair[0], pair[1]);
        }
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> subscriptions = subscriptionsBySubscriber.remove(subscriber);
        if (subscriptions == null) {
            Log.w(TAG, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            return;
        }
        for (Subscription subscription : subscriptions) {
            subscription.active = false;
            List<Subscription> list = subscriptionsByType.get(subscription.method.eventType);
            if (list != null) {
                list.remove(subscription);
            }
        }
    }

    public void post(Object event) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Class<?> type : eventTypes(event.getClass())) {
                List<Subscription> list = subscriptionsByType.get(type);
                if (list != null) {
                    targets.addAll(list);
                }
            }
        }
        if (targets.isEmpty()) {
            Log.d(TAG, "No subscribers registered for event " + event.getClass());
        }
        for (Subscription subscription : targets) {
            deliver(subscription, event);
        }
    }

    /** Keeps the event as the last of its type, for subscribers with sticky = true that register later, and posts it. */
    public void postSticky(Object event) {
        synchronized (this) {
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    private void deliver(final Subscription subscription, final Object event) {
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        Runnable call = new Runnable() {
            @Override
            public void run() {
                invoke(subscription, event);
            }
        };
        switch (subscription.method.threadMode) {
            case MainThread:
                if (onMain) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
                break;
            case BackgroundThread:
                if (onMain) {
                    executor.execute(call);
                } else {
                    call.run();
                }
                break;
            case Async:
                executor.execute(call);
                break;
            default:
                call.run();
        }
    }

    private void invoke(Subscription subscription, Object event) {
        // A subscriber unregistered while the event waited in a queue gets nothing.
        if (!subscription.active) {
            return;
        }
        try {
            subscription.method.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    /** The event's class, its superclasses and all their interfaces. */
    private static Set<Class<?>> eventTypes(Class<?> eventClass) {
        Set<Class<?>> types = new HashSet<>();
        for (Class<?> c = eventClass; c != null; c = c.getSuperclass()) {
            addWithInterfaces(types, c);
        }
        return types;
    }

    private static void addWithInterfaces(Set<Class<?>> types, Class<?> c) {
        if (types.add(c)) {
            for (Class<?> i : c.getInterfaces()) {
                addWithInterfaces(types, i);
            }
        }
    }

    private static List<SubscriberMethod> findSubscriberMethods(Class<?> subscriberClass) {
        List<SubscriberMethod> cached = METHOD_CACHE.get(subscriberClass);
        if (cached != null) {
            return cached;
        }
        List<SubscriberMethod> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriberClass; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                int modifiers = method.getModifiers();
                if (subscribe == null || !Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                // A method overridden in a subclass is taken once, from the subclass.
                Class<?> eventType = method.getParameterTypes()[0];
                if (!seen.add(method.getName() + ">" + eventType.getName())) {
                    continue;
                }
                method.setAccessible(true);
                methods.add(new SubscriberMethod(method, eventType, subscribe.threadMode(), subscribe.sticky()));
            }
        }
        if (methods.isEmpty()) {
            throw new IllegalStateException("Subscriber " + subscriberClass
                    + " and its super classes have no public methods with the @Subscribe annotation");
        }
        METHOD_CACHE.put(subscriberClass, methods);
        return methods;
    }

    private static final class SubscriberMethod {
        final Method method;
        final Class<?> eventType;
        final ThreadMode threadMode;
        final boolean sticky;

        SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, boolean sticky) {
            this.method = method;
            this.eventType = eventType;
            this.threadMode = threadMode;
            this.sticky = sticky;
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final SubscriberMethod method;
        volatile boolean active = true;

        Subscription(Object subscriber, SubscriberMethod method) {
            this.subscriber = subscriber;
            this.method = method;
        }
    }
}
