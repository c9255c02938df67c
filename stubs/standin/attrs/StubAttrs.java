package standin.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Shared by the UI stand-ins in stubs/ (NumberPickerView, FlycoRoundView, AlphaTabs): reads a
 * layout attribute by its name. The attribute is looked up among the app's own attrs
 * (getIdentifier), so the app's attrs.xml declares the npv_*, rv_* and tab attribute names; an
 * attribute not declared or not set gives the default.
 */
public final class StubAttrs {

    private final Context mContext;
    private final AttributeSet mAttrs;

    public StubAttrs(Context context, AttributeSet attrs) {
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

    public int getColor(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) return def;
        int value = a.getColor(0, def);
        a.recycle();
        return value;
    }

    public int getInt(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) return def;
        int value = a.getInt(0, def);
        a.recycle();
        return value;
    }

    public CharSequence[] getTextArray(String name) {
        TypedArray a = obtain(name);
        if (a == null) return null;
        CharSequence[] value = a.getTextArray(0);
        a.recycle();
        return value;
    }

    public int getDimensionPixelSize(String name, int def) {
        TypedArray a = obtain(name);
        if (a == null) return def;
        int value = a.getDimensionPixelSize(0, def);
        a.recycle();
        return value;
    }

    public boolean getBoolean(String name, boolean def) {
        TypedArray a = obtain(name);
        if (a == null) return def;
        boolean value = a.getBoolean(0, def);
        a.recycle();
        return value;
    }

    public Drawable getDrawable(String name) {
        TypedArray a = obtain(name);
        if (a == null) return null;
        Drawable value = a.getDrawable(0);
        a.recycle();
        return value;
    }

    public String getString(String name) {
        TypedArray a = obtain(name);
        if (a == null) return null;
        String value = a.getString(0);
        a.recycle();
        return value;
    }
}
