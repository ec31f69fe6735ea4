// Stand-in for the engine's array: a list whose iterator walks a snapshot, so items can be removed
// while iterating.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class a_2<T> implements Iterable<T> {
    private final ArrayList<T> items = new ArrayList<>();
    public int b;

    public void a(T item) {
        items.add(item);
        b = items.size();
    }

    public boolean c(T item, boolean identity) {
        for (int i = 0; i < items.size(); i++) {
            T other = items.get(i);
            if (identity ? other == item : Objects.equals(item, other)) {
                items.remove(i);
                b = items.size();
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
