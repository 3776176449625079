/*
 * Keeps several values per key in one ObjectHashMap: a key with one value holds it directly, and a
 * key with two or more holds a MutableValueList. put turns a single value into a two-element list
 * on the second insert. removeFirst and removeIf shrink lists and collapse a list of one back to a
 * plain value. valuesAsList flattens everything by walking the map's metadata words. The helpers
 * are static and take the map as an argument, so the wrapper itself only adds equality, hashing
 * and printing.
 */
package app.collections;

import collection.MutableValueList;
import collection.ObjectHashMap;
import collection.ValueLists;

import kotlin.collections.t_2;
import kotlin.jvm.functions.Function1;

import ranges.IntInterval;
import ranges.Ranges;

import runtime.ContentKey;

import util.Errors;

public final class MultiValueMap {
    public final ObjectHashMap map;

    /**
     * A negative index from findInsertIndex means the key is new, and its complement is the free
     * slot. A stored list is appended to in place, and a stored single value is replaced by a list
     * of both, so putting b onto a gives [a, b].
     */
    public static final void put(ObjectHashMap map, Object key, Object value) {
        Object newValue = value;
        int index = map.findInsertIndex(key);
        boolean isNew = index < 0;
        Object existing = isNew ? null : map.values[index];
        // A key present with a null value is handled like an absent one and simply receives value.
        if (existing != null) {
            if (existing instanceof MutableValueList) {
                ((MutableValueList) existing).add(value);
                newValue = (MutableValueList) existing;
            } else {
                Object[] emptyArray = ValueLists.EMPTY_ARRAY;
                MutableValueList list = new MutableValueList(2);
                list.add(existing);
                list.add(value);
                newValue = list;
            }
        }
        if (!isNew) {
            map.values[index] = newValue;
        } else {
            // The complement recovers the free slot, so -4 becomes 3, and key and value are
            // written there directly.
            int slot = ~index;
            map.keys[slot] = key;
            map.values[slot] = newValue;
        }
    }

    public MultiValueMap(ObjectHashMap map) {
        this.map = map;
    }

    public static ObjectHashMap createMap() {
        return new ObjectHashMap(0, 1, null);
    }

    /**
     * Wrappers are equal exactly when their maps are equal, and hashCode uses the same map, so the
     * two stay consistent.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof MultiValueMap) {
            return this.map.equals(((MultiValueMap) obj).map);
        }
        return false;
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    /**
     * Returns null for an absent key. A list loses its last element, so values come off in reverse
     * order of put; a plain value is returned and its key removed.
     */
    public static final Object removeFirst(ObjectHashMap map, ContentKey key) {
        Object current = map.get(key);
        if (current == null) {
            return null;
        }
        if (current instanceof MutableValueList) {
            MutableValueList list = (MutableValueList) current;
            if (!list.isEmpty()) {
                // For example [a, b, c] returns c and keeps [a, b], while [a, b] returns b and
                // stores a on its own.
                int lastIndex = list.size - 1;
                Object removed = list.get(lastIndex);
                list.removeAt(lastIndex);
                if (list.isEmpty()) {
                    map.remove(key);
                }
                // A single remaining value is stored on its own
                if (list.size == 1) {
                    map.set(key, list.first());
                }
                return removed;
            }
            // A stored empty list is treated as an error through Errors.fail; null is returned if
            // that call returns.
            Errors.fail("List is empty.");
            return null;
        }
        map.remove(key);
        return current;
    }

    /**
     * For a list, every matching value is compacted out in one pass and the freed tail is then
     * cleared; a plain value is removed with its key only if it matches.
     */
    public static final void removeIf(ObjectHashMap map, ContentKey key, Function1 predicate) {
        Object current = map.get(key);
        if (current != null) {
            if (current instanceof MutableValueList) {
                MutableValueList list = (MutableValueList) current;
                int size = list.size;
                Object[] content = list.content;
                int removed = 0;
                // The interval runs from 0 to size minus one inclusive, so an empty list skips the
                // loop.
                IntInterval range = Ranges.until(0, size);
                int index = range.start;
                int last = range.end;
                if (index <= last) {
                    while (true) {
                        // Shift kept values left over the removed ones
                        content[index - removed] = content[index];
                        // Each element is copied before it is tested, so a match is overwritten by
                        // the next kept one. For [a, b, c] with b matching, c moves to index 1 and
                        // the list becomes [a, c].
                        if (((Boolean) predicate.invoke(content[index])).booleanValue()) {
                            removed++;
                        }
                        if (index == last) {
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                t_2.j(size - removed, size, null, content);
                // The size shrinks by the removed count; an emptied list drops its key and a list
                // of one is collapsed to its element.
                list.size -= removed;
                if (list.isEmpty()) {
                    map.remove(key);
                }
                if (list.size == 1) {
                    map.set(key, list.first());
                    return;
                }
                return;
            }
            if (((Boolean) predicate.invoke(current)).booleanValue()) {
                map.remove(key);
            }
        }
    }

    /**
     * Plain values are added as they are and list values have their elements appended in order; an
     * empty map returns the shared EMPTY_LIST rather than a new list.
     */
    public static final MutableValueList valuesAsList(ObjectHashMap map) {
        if (map.isEmpty()) {
            return ValueLists.EMPTY_LIST;
        }
        MutableValueList result = new MutableValueList(0, 1, null);
        Object[] values = map.values;
        long[] metadata = map.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Only groups with at least one occupied slot are visited
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Groups before lastGroup scan 8 slots and lastGroup scans 7, then returns;
                    // with lastGroup 2, groups 0 and 1 take 8 slots and group 2 takes 7.
                    int slots = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        // Only slots whose low metadata byte is below 128 contribute a value, read
                        // at group times 8 plus slot; shifting word by 8 brings the next slot's
                        // byte down.
                        if ((0xffL & word) < 128L) {
                            Object value = values[(group << 3) + slot];
                            if (value instanceof MutableValueList) {
                                result.addAll((MutableValueList) value);
                            } else {
                                result.add(value);
                            }
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        return result;
                    }
                }
                if (group == lastGroup) {
                    return result;
                }
                group++;
            }
        }
        return result;
    }

    public final String toString() {
        return "MultiValueMap(map=" + this.map + ')';
    }
}
