/*
 * Holds one display item: a rate share, a value string with its colour and text size, a label
 * string, optional drawables for label and value, a margin and a gravity.
 */
package com.velsanor.app.ui.widget.NewView;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

public class DetailItem {
    private float rate;//所占比例
    private String value;//具体值
    private String table;//表
    private int valueColor;//value颜色
    private float valueSize;//value字体大小
    public Drawable tableBitmap;//标签的图片
    public Drawable valueBitmap;//具体值的图片
    public int margin;
    int gravity;
    /**
     * Gravity defaults to Gravity.CENTER.
     */
    public DetailItem(String table, int valueColor, float rate){
        this(table, valueColor, rate, Gravity.CENTER);
    }
    public DetailItem(String table, int valueColor, float rate, int gravity){
        this.table = table;
        this.rate = rate;
        this.valueColor = valueColor;
        // The value text reads "0.00" until setValue replaces it.
        value = "0.00";
        this.gravity = gravity;
    }
    /**
     * Sets only the rate; table and value stay null, and valueColor, valueSize and gravity stay
     * zero.
     */
    public DetailItem(float rate){
        this.rate = rate;
    }

    public void setValue(String value){
        // A null argument is stored as an empty string.
        this.value = value != null?value:"";
    }
    public float getRate(){
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getValue(){
        return value;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public float getValueSize(){
        return valueSize;
    }

    public void setValueSize(float valueSize) {
        this.valueSize = valueSize;
    }

    public int getValueColor(){
        return valueColor;
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }

    /**
     * Both drawable setters write the one margin field, so whichever is called last sets the
     * margin for label and value alike.
     */
    public void setTableBitmap(Drawable bitmap, int margin){
        tableBitmap = bitmap;
        this.margin = margin;
    }
    public void setValueBitmap(Drawable bitmap, int margin){
        valueBitmap = bitmap;
        this.margin = margin;
    }
}
