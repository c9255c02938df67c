/*
 * Gives the offset to add to a vertical center line to get the text baseline that centers the
 * paint's text.
 */
package com.zennolio.library.utils;

import android.graphics.Paint;

public class DrawUtils {
    //通过paint的FontMetrics.descent与FontMetrics.ascent之差 除以2与FontMetrics.descent之差，被用来作为绘制文字中心
    //直接返回，调用时直接使用即可
    public static float getFontCenter(Paint paint){
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so with ascent -20 and descent 6 this gives -6 + 13 = 7.
        return -fm.descent + (fm.descent - fm.ascent)/2;
    }

}
