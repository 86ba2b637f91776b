/*
 * Delivers events to subscribed handlers, each on the executor it registered with, and holds back
 * every event published before a() is called. Subscriptions map an event class to a
 * handler-to-executor map and are guarded by the object's lock. a() swaps the pending queue to
 * null and replays it, and from then on publishing dispatches at once.
 */
package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class l implements com.google.firebase.b.c, com.google.firebase.b.d {
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.b.b<Object>, Executor>> a = new HashMap<>();
    // Events are queued here until a() flushes them; null afterwards
    private Queue<com.google.firebase.b.a<?>> b = new ArrayDeque<>();
    private final Executor c;

    l(Executor executor) {
        this.c = executor;
    }

    /**
     * Only the queue check is locked, so the lookup in b(event) and the handler calls run outside
     * it and a slow executor does not block subscribers or other publishers.
     */
    public void a(com.google.firebase.b.a<?> event) {
        com.google.android.gms.common.internal.p.a(event);
        synchronized (this) {
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        for (Map.Entry<com.google.firebase.b.b<Object>, Executor> entry : b(event)) {
            entry.getValue().execute(() -> ((com.google.firebase.b.b) entry.getKey()).a(event));
        }
    }

    private synchronized Set<Map.Entry<com.google.firebase.b.b<Object>, Executor>> b(com.google.firebase.b.a<?> event) {
        // The lookup key is event.a(), which must equal the Class a handler subscribed with; an
        // event whose type has no subscribers goes to nobody.
        Map<com.google.firebase.b.b<Object>, Executor> map = this.a.get(event.a());
        if (map == null) {
            return Collections.emptySet();
        }
        // This is the live entry set of a ConcurrentHashMap, whose iterator does not throw when
        // handlers are added during dispatch.
        return map.entrySet();
    }

    @Override
    public synchronized <T> void a(Class<T> type, Executor executor, com.google.firebase.b.b<? super T> handler) {
        com.google.android.gms.common.internal.p.a(type);
        com.google.android.gms.common.internal.p.a(handler);
        com.google.android.gms.common.internal.p.a(executor);
        if (!this.a.containsKey(type)) {
            this.a.put(type, new ConcurrentHashMap<>());
        }
        ((ConcurrentHashMap) this.a.get(type)).put(handler, executor);
    }

    @Override
    public <T> void a(Class<T> type, com.google.firebase.b.b<? super T> handler) {
        a(type, this.c, handler);
    }

    final void a() {
        Queue<com.google.firebase.b.a<?>> queue;
        synchronized (this) {
            if (this.b != null) {
                queue = this.b;
                this.b = null;
            } else {
                queue = null;
            }
        }
        // A second call finds the queue already null and does nothing.
        if (queue != null) {
            for (com.google.firebase.b.a<?> event : queue) {
                a(event);
            }
        }
    }
}
