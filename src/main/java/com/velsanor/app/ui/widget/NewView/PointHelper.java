package com.velsanor.app.ui.widget.NewView;

import android.graphics.PointF;

/**
 * 画曲线用的点运算
 */
public class PointHelper {

    /**
     * 两点的中点
     */
    public static PointF center(PointF p1, PointF p2) {
        return new PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
    }

    /**
     * 两点间的距离
     */
    public static float distance(PointF p1, PointF p2) {
        return (float) Math.hypot(p2.x - p1.x, p2.y - p1.y);
    }

    /**
     * 从 p1 到 p2 的连线上, 比例 percent 处的点 (0 为 p1, 1 为 p2)
     */
    public static PointF percent(PointF p1, PointF p2, float percent) {
        return percent(p1, percent, p2, percent);
    }

    /**
     * 从 p1 到 p2, x 按 percentX, y 按 percentY 取的点
     */
    public static PointF percent(PointF p1, float percentX, PointF p2, float percentY) {
        return new PointF(p1.x + (p2.x - p1.x) * percentX, p1.y + (p2.y - p1.y) * percentY);
    }

    /**
     * p 平移 (dx, dy) 后的新点
     */
    public static PointF translate(PointF p, float dx, float dy) {
        return new PointF(p.x + dx, p.y + dy);
    }
}
