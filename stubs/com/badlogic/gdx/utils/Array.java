// Stand-in for the engine's array: a list whose iterator walks it by index, as the engine's does, and
// removes through the iterator.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class Array<T> implements Iterable<T> {
    private final ArrayList<T> items = new ArrayList<>();
    public int size;

    public void add(T item) {
        items.add(item);
        size = items.size();
    }

    @Override
    public Iterator<T> iterator() {
        // A fresh iterator each call; libGDX reuses two and throws on deeper nesting.
        return new Iterator<T>() {
            int index;

            public boolean hasNext() {
                return index < items.size();
            }

            public T next() {
                return items.get(index++);
            }

            public void remove() {
                items.remove(--index);
                size = items.size();
            }
        };
    }
}
