/*
 * Holds a cached item list, a maximum position, a tag and a status map, all set directly by
 * callers.
 */
package com.velsanor.app.helper;

import java.util.ArrayList;
import java.util.HashMap;

public class DataCacheHelper<T> {
    public ArrayList<T> data = new ArrayList<>();
    public int maxPosition;
    public Object tag;
    public HashMap<String, Object> status = new HashMap<>(3);
}
