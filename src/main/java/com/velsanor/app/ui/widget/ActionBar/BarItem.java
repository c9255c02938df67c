/*
 * One bar entry. It holds a style code and an alignment code, which the is* methods test against
 * the constants, plus width, height and padding.
 */
package com.velsanor.app.ui.widget.ActionBar;

public class BarItem {
    public static final int IMGSTYLE = 1;//图片
    public static final int TXTSTYLE = 2;//文字
    public static final int ALIGNLEFT = 3;//left
    public static final int ALIGNRIGHT = 4;//right
    public static final int ALIGNCENTER = 5;//center

    /**
     * Both codes start at 0, which matches none of the constants, so every is* check returns false
     * until they are assigned.
     */
    int style;
    int align;
    public int padding;
    public int width;
    private int height;

    public void setInfo(int w,int heigth,int padding){
        this.width = w;
        this.height = heigth;
        this.padding = padding;
    }

    /**
     * Square form that uses the width as the height, so setInfo(40, 8) gives 40 by 40 with padding
     * 8.
     */
    public void setInfo(int w,int padding){
        setInfo(w,w,padding);
    }

    public boolean isIMGStyle(){
        return IMGSTYLE == style;
    }

    public boolean isTxtStyle(){
        return TXTSTYLE == style;
    }

    public boolean isAlignLeft(){
        return ALIGNLEFT == align;
    }

    public boolean isAlignRight(){
        return ALIGNRIGHT == align;
    }

    public boolean isAlignCenter(){
        return ALIGNCENTER == align;
    }
}
