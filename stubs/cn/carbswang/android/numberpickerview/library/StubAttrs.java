package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Part of the NumberPickerView stand-in: reads a layout attribute by its name. The attribute
 * is looked up among the app's own attrs (getIdentifier), so the app's attrs.xml declares
 * the npv_* names; an attribute not declared or not set gives the default.
 */
final class StubAttrs {

    private final Context mContext;
    private final AttributeSet mAttrs;

    StubAttrs(Context context, AttributeSet attrs) {
        mContext = context;
        mAttrs = attrs;
    }

    private TypedArray obtain(String name) {
        if (mAttrs == null) {
            return null;
        }
        int id = mContext.getResources().getIdentifier(name, "attr", mContext.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = mContext.obtainStyledAttributes(mAttrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    int getColor(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) return def;
        int value = a.getColor(0, def);
        a.recycle();
        return value;
    }

    int getInt(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) return def;
        int value = a.getInt(0, def);
        a.recycle();
        return value;
    }

    CharSequence[] getTextArray(String name) {
        TypedArray a = obtain(name);
        if (a == null) return null;
        CharSequence[] value = a.getTextArray(0);
        a.recycle();
        return value;
    }

    int getDimensionPixelSize(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) return def;
        int value = a.getDimensionPixelSize(0, def);
        a.recycle();
        return value;
    }

    boolean getBoolean(String name, boolean def) {
        TypedArray a = obtain(name);
        if (a == null) return def;
        boolean value = a.getBoolean(0, def);
        a.recycle();
        return value;
    }
}
