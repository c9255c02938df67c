/*
 * Computes two control points for the segment from startPoint to endPoint from its neighbours
 * prevPoint and nextPoint, and writes them into outPoints[0] and outPoints[1], so the array needs
 * at least two slots.
 */
package com.velsanor.app.ui.widget.NewView;

import android.graphics.PointF;

public class CurveHelper {

    public static void curve3(PointF startPoint, PointF endPoint, PointF prevPoint, PointF nextPoint, PointF[] outPoints){
        PointF prevCenterPoint = PointHelper.center(prevPoint, startPoint);
        PointF currCenterPoint = PointHelper.center(startPoint, endPoint);
        PointF nextCenterPoint = PointHelper.center(endPoint, nextPoint);

        float prevDistance = PointHelper.distance(prevPoint, startPoint);
        float currDistance = PointHelper.distance(startPoint, endPoint);
        float nextDistance = PointHelper.distance(endPoint, nextPoint);

        // Each ratio is the first segment's share of a pair of lengths, e.g. lengths 3 and 1 give
        // 3 / (3 + 1) = 0.75; if both lengths are zero the float division yields NaN.
        float prevRatio = prevDistance/(prevDistance+currDistance);
        float nextRatio = currDistance/(currDistance+nextDistance);
        PointF prevPercent = PointHelper.percent(prevCenterPoint, currCenterPoint, prevRatio);
        PointF nextPercent = PointHelper.percent(currCenterPoint, nextCenterPoint, nextRatio);

        outPoints[0] = PointHelper.translate(currCenterPoint, startPoint.x-prevPercent.x, startPoint.y-prevPercent.y);
        outPoints[1] = PointHelper.translate(currCenterPoint, endPoint.x-nextPercent.x, endPoint.y-nextPercent.y);
    }
}
