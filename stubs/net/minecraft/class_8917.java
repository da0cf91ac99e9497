/*
 * Yields queued values from the highest priority down, first in first out within one priority,
 * dropping each queue once it empties.
 */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/** Stand-in for Minecraft 1.21's PriorityIterator (class_8917): higher priority first, first in first out within one. */
public class class_8917<T> implements Iterator<T> {
    private final TreeMap<Integer, Deque<T>> queues = new TreeMap<>(Comparator.reverseOrder());

    /** enqueue */
    public void method_54726(T value, int priority) {
        queues.computeIfAbsent(priority, p -> new ArrayDeque<>()).addLast(value);
    }

    @Override
    public boolean hasNext() {
        return !queues.isEmpty();
    }

    @Override
    public T next() {
        Map.Entry<Integer, Deque<T>> highest = queues.firstEntry();
        if (highest == null) {
            throw new NoSuchElementException();
        }
        T value = highest.getValue().removeFirst();
        if (highest.getValue().isEmpty()) {
            queues.remove(highest.getKey());
        }
        return value;
    }
}
