// Stand-in for the engine's array: a list whose iterator walks it by index, as the engine's does, and
// removes through the iterator.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
    private final ArrayList<T> items = new ArrayList<>();
    public int b;

    public void a(T item) {
        items.add(item);
        b = items.size();
    }

    @Override
    public Iterator<T> iterator() {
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
                b = items.size();
            }
        };
    }
}
