/*
 * Turns color strings into ARGB ints, caching each successfully parsed string in a static map and
 * falling back to 0xff337eee for empty, short or unparsable input. A 7-character string has FF
 * inserted after its first character, so "#RRGGBB" is parsed as opaque "#FFRRGGBB"; if that fails,
 * the string is tried again as given.
 */
package com.velsanor.app.helper;

import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

public class ColorHelper {
    private ColorHelper() {

    }

    static final ArrayMap<String, Integer> colorMap = new ArrayMap<>();
    static final int defaultColor = 0xff337eee;

    public static int getColorByString(String color) {
        int result = defaultColor;
        if (TextUtils.isEmpty(color) || color.length() < 7) {
            return result;
        } else if (colorMap.containsKey(color)) {
            result = colorMap.get(color);
        } else {
            if (color.length() == 7) {
                StringBuilder sb = new StringBuilder(color);
                sb = sb.insert(1, "FF");
                String c = sb.toString();
                try {
                    result = Color.parseColor(c);
                    colorMap.put(color, result);
                    return result;
                } catch (Exception e) {
                }
            }
            try {
                result = Color.parseColor(color);
                colorMap.put(color, result);
            } catch (Exception e) {
                result = defaultColor;
            }

        }
        return result;
    }

    public static int getColorByString(String color, int defaultC) {
        int result = getColorByString(color);
        // A real color equal to the default also maps to defaultC, since the two results cannot be
        // told apart.
        return result == defaultColor ? defaultC : result;
    }

}
