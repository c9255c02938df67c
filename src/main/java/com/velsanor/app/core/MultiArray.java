/*
 * Stores int keys and values of type V side by side in two parallel arrays, in insertion order,
 * with lookups done by linear scan from the front; keys may repeat and the first match wins.
 */
package com.velsanor.app.core;

public class MultiArray<V> {

    private int[] mKeys;
    private V[] mValues;

    private final int mCapacity;
    private int size;

    public MultiArray(int capacity) {
        mCapacity = capacity;

        mKeys = new int[capacity];
        mValues = (V[]) new Object[capacity];

    }

    /**
     * Appends at index size; when both arrays are full they grow by the initial capacity, so with
     * capacity 4 the fifth put copies into arrays of length 8.
     */
    public void put(int key,V v){
        if(size == mKeys.length){
            int[] keys = new int[size + mCapacity];
            System.arraycopy(mKeys, 0, keys, 0, size);
            mKeys = keys;

            V[] values = (V[])new Object[size + mCapacity];
            System.arraycopy(mValues, 0, values, 0, size);
            mValues = values;
        }

        mKeys[size] = key;
        mValues[size] = v;
        size++;
    }

    /**
     * Only negative indexes are mapped to -1 or null, so a -1 from indexOfKey or indexOfValue can
     * be passed straight in.
     */
    public int keyAt(int index){
        return index < 0 ?  -1  : mKeys[index] ;
    }
    public V valueAt(int index){
        return index < 0 ?  null  : mValues[index];
    }
    public int indexOfValue(String v){
        return indexOfValue(v, 0, size);
    }
    public int indexOfValue(String v, int start, int count) {
        for(int i=start,length = start + count;i<length;i++){
            if(v.equals(mValues[i])){
                return i;
            }
        }
        return -1;

    }

    public int indexOfKey(int v){
        return indexOfKey(v,0,size);
    }

    public int indexOfKey(int v, int start, int count) {
        for(int i=start,length = start + count;i<length;i++){
            if(v == mKeys[i]){
                return i;
            }
        }
        return -1;
    }


    public int size() {
        return size;
    }

    public int get(String v) {
        for(int i=0,j = size;i<j;i++){
            if(mValues[i].equals(v)){
                return mKeys[i];
            }
        }
        return -1;
    }
}
