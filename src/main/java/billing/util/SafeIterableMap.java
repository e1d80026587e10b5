/*
 * A map kept as a doubly linked list of entries in insertion order, with lookup by a linear scan
 * over the keys. Each iterator made by iterator() is recorded in a weak map, and the iterator
 * types implement a listener hook for moving their cursor when an entry is unlinked. Entries are
 * immutable pairs. Equality compares entries in order, while the hash code ignores order.
 */
package billing.util;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import app.strings.StringDecryptor;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>>{

    /**
     * head is the oldest entry and tail the newest. put sets both on the first insert and keeps
     * them in step after that.
     */
    public Entry<K, V> head;

    public Entry<K, V> tail;

    /**
     * Only the keys matter here. Weak keys let an iterator be garbage collected once callers drop
     * it.
     */
    public WeakHashMap<IteratorListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    /**
     * put increments size only when it appends a new key.
     */
    public int size = 0;

    // Appends a new entry unless the key is present; then the existing value is returned.
    public V put(@NonNull K key, @NonNull V v) {
        // The scan uses equals, so put costs O(n), and keys and values must be non-null.
        Entry<K, V> entry = head;
        while (entry != null) {
            if (entry.key.equals(key)) {
                break;
            }
            entry = entry.next;
        }
        // An existing key keeps its old value. For example, put(a, 2) after put(a, 1) returns 1
        // and a still maps to 1.
        if (entry != null) return entry.value;

        entry = new Entry<>(key, v);
        size++;
        // An empty map has a null tail, so the first entry becomes both head and tail.
        if (tail == null) {
            head = tail = entry;
        } else {
            tail.next = entry;
            entry.prev = tail;
            tail = entry;
        }
        // A null return signals that the key was new and has been appended.
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SafeIterableMap)) return false;
        SafeIterableMap map = (SafeIterableMap) obj;
        // After the sizes match, the entries must also match in the same order, so {a=1, b=2} is
        // not equal to {b=2, a=1}.
        if (size != map.size) return false;
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        // Both iterators must run out together, since a leftover entry on either side means the
        // maps differ.
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public int hashCode() {
        // The hash is the sum of the entry hashes, so a=1 and b=2 give the same total in either
        // order.
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext()) {
            h += i.next().hashCode();
        }
        return h;
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
        // Registering the iterator lets it be sent onEntryRemoved later, and the Boolean is only a
        // placeholder value.
        iterators.put(iterator, false);
        return iterator;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decrypt(""));
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next().toString());
            if (iterator.hasNext()) builder.append(StringDecryptor.decrypt(""));
        }
        builder.append("");
        return builder.toString();
    }

    /**
     * An immutable key-value pair that also serves as a list node. setValue always throws, so
     * changing a value requires a new entry.
     */
    public static class Entry<K, V> implements Map.Entry<K, V> {
        @NonNull
        public final K key;

        @NonNull
        public final V value;

        public Entry<K, V> next;

        public Entry<K, V> prev;

        public Entry(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @NonNull
        @Override
        public K getKey() {
            return key;
        }

        @NonNull
        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException(StringDecryptor.decrypt(""));
        }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder();
            b.append(key).append("");
            b.append(value);
            return b.toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Entry)) return false;
            Entry entry = (Entry) obj;
            // Two entries are equal when both key and value are equal, whatever their list links.
            return (key.equals(entry.key)) && (value.equals(entry.value));
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }

    }

    public static class AscendingIterator<K, V> extends BaseIterator<K, V> {

        public AscendingIterator(Entry<K, V> start, Entry<K, V> expectedEnd) {
            super(start, expectedEnd);
        }
    }

    /**
     * Walks from start along the next links and stops after returning end, the tail captured when
     * the iterator was made. Entries appended after that are not visited.
     */
    public static abstract class BaseIterator<K, V> implements Iterator, IteratorListener<K, V> {

        public Entry<K, V> end;

        public Entry<K, V> cursor;

        public BaseIterator(Entry<K, V> start, Entry<K, V> end) {
            this.end = end;
            this.cursor = start;
        }

        // Keeps the cursor and end bound valid when an entry is unlinked during iteration.
        @Override
        public void onEntryRemoved(@NonNull Entry<K, V> entry) {
            // When the removed entry is both the cursor and the end bound, the iteration is over,
            // so both are cleared.
            if (end == entry && entry == cursor) {
                cursor = null;
                end = null;
            }
            // Removing the entry that is the end bound moves the bound back one entry.
            if (end == entry) {
                end = end.prev;
            }
            if (cursor == entry) {
                // A removed cursor moves to the removed entry's next link, unless the cursor was
                // the bound, in which case iteration stops.
                cursor = (cursor != end && end != null) ? cursor.next : null;
            }
        }

        @Override
        public boolean hasNext() {
            return cursor != null;
        }

        @Override
        public Object next() {
            Entry<K, V> result = cursor;
            // When the cursor reaches end, the next step is null. For example, a list a, b, c with
            // end b yields a, then b, then stops.
            cursor = (cursor != end && end != null) ? cursor.next : null;
            return result;
        }
    }

    /**
     * Walks from head towards the current tail, and beforeStart marks that next() has not been
     * called yet. Unlike BaseIterator it has no end bound, so entries appended during iteration
     * are visited.
     */
    public class ForwardIterator implements Iterator, IteratorListener<K, V> {

        public Entry<K, V> current;

        public boolean beforeStart = true;

        @Override
        public void onEntryRemoved(@NonNull Entry<K, V> entry) {
            // Stepping back to prev makes the next call continue from prev's next link. With no
            // prev, beforeStart is set again, so the next call restarts from head.
            if (entry == current) {
                current = current.prev;
                beforeStart = current == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (beforeStart) {
                return head != null;
            }
            return current != null && current.next != null;
        }

        @Override
        public Object next() {
            if (beforeStart) {
                beforeStart = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }
    }

    public interface IteratorListener<K, V> {
         void onEntryRemoved(@NonNull Entry<K, V> entry);
    }
}
