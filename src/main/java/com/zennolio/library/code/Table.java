/*
 * Insertion-ordered table kept in three parallel arrays: index i holds a key and its two values.
 * Lookups scan the keys in order, so duplicate keys are allowed and the first match wins.
 */
package com.zennolio.library.code;

public class Table<K, V1, V2> {
    K[] keys;
    V1[] value1s;
    V2[] value2s;
    private int size;
    private int mCapacity;

    public int getSize() {
        return size;
    }

    /**
     * capacity is both the starting length and the growth step, so it must be positive. With 0,
     * the first add makes arrays of length 0 and the store at index 0 throws.
     */
    public Table(int capacity) {
        mCapacity = capacity;
        keys = (K[]) new Object[capacity];
        value1s = (V1[]) new Object[capacity];
        value2s = (V2[]) new Object[capacity];
    }

    public void add(K k, V1 v_1, V2 v_2) {
        // Full arrays grow by mCapacity, not by doubling. With capacity 4, the fifth add makes the
        // length 8, and the ninth makes it 12.
        if (size == keys.length) {
            Object[] k_t = new Object[size + mCapacity];
            System.arraycopy(keys, 0, k_t, 0, size);
            keys = (K[]) k_t;

            Object[] v1_t = new Object[size + mCapacity];
            System.arraycopy(value1s, 0, v1_t, 0, size);
            value1s = (V1[]) v1_t;

            Object[] v2_t = new Object[size + mCapacity];
            System.arraycopy(value2s, 0, v2_t, 0, size);
            value2s = (V2[]) v2_t;
        }
        keys[size] = k;
        value1s[size] = v_1;
        value2s[size] = v_2;
        size++;
    }

    /**
     * Returns null both for a missing key and for a stored null value. Pass a non-null key,
     * because key.equals(k) runs whenever the identity check fails.
     */
    public V1 getValue1(K key) {
        V1 v1 = null;
        for (int i = 0, length = size; length > i; i++) {
            K k = keys[i];
            if (key == k || key.equals(k)) {
                v1 = value1s[i];
                break;
            }
        }
        return v1;
    }

    public V2 getValue2(K key) {
        V2 v2 = null;
        for (int i = 0, length = size; length > i; i++) {
            K k = keys[i];
            if (key == k || key.equals(k)) {
                v2 = value2s[i];
                break;
            }
        }
        return v2;
    }
}
