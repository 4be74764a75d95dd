// Stand-in for greenDAO 3's identity scope (obfuscated as org.b.a.e.a_2): the entities a session has
// loaded or stored, by key, so that a row loaded twice gives the same object. b() = lock,
// a(count) = reserveRoom, c() = unlock.
package org.b.a.e;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class a_2<K, T> {

    private final Map<K, Reference<T>> map = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    public T get(K key) {
        lock.lock();
        try {
            return getNoLock(key);
        } finally {
            lock.unlock();
        }
    }

    public T getNoLock(K key) {
        Reference<T> ref = map.get(key);
        return ref != null ? ref.get() : null;
    }

    public void put(K key, T entity) {
        lock.lock();
        try {
            putNoLock(key, entity);
        } finally {
            lock.unlock();
        }
    }

    public void putNoLock(K key, T entity) {
        map.put(key, new WeakReference<>(entity));
    }

    public void clear() {
        lock.lock();
        try {
            map.clear();
        } finally {
            lock.unlock();
        }
    }

    public void b() {
        lock.lock();
    }

    public void a(int count) {
        // A HashMap grows as entries come; nothing to reserve.
    }

    public void c() {
        lock.unlock();
    }
}
