/*
 * Draws three label/value pairs in one row at the vertical middle of the view. The first two pairs
 * are each centred in a column that is 30% of the width. The third pair is centred in the
 * remaining 40%, with a progress track between its label and its value. That value is parsed as
 * "done/total". Each value is drawn at the label text size times the item's rate. onDraw reads
 * items 0, 1 and 2, so setDetails must have supplied at least three items before the first draw.
 */
package com.velsanor.app.ui.widget.Chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailInfoView extends View {

    Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<DetailItem> mDetails = new ArrayList<>();
    private float barWidth;
    private float mCenterY;
    private float valueMargin;
    private float columnWidth;
    float viewWidth,viewHiight;

    public DetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each line by half the stroke width beyond both ends, so the track
        // looks slightly longer than its 48dp.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    public DetailInfoView(Context context) {
        this(context, null);
    }

    public DetailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the label paint. Value sizes are derived from this size in onDraw. The view is not
     * invalidated here, so the change shows on the next draw.
     */
    public void setTableSize(float size,int color) {
        textPaint.setTextSize(size);
        textPaint.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // For w = 1000 the columns span 0–300 and 300–600, and the third pair is centred in
        // 600–1000.
        columnWidth = viewWidth * 0.3f;
        viewHiight = h;
        // The cast truncates to whole pixels: 1000/24 = 41.67 becomes 41. valueMargin, the gap
        // between label and value, is then 12.3.
        barWidth = (int) (viewWidth / 24f);
        valueMargin = barWidth * 0.3f;
        barPaint.setStrokeWidth(barWidth);
        mCenterY = h * 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = mCenterY;
        float width;
        // get throws IndexOutOfBoundsException if fewer than three details have been added.
        DetailItem item = mDetails.get(0);
        float tableW = textPaint.measureText(item.getTable());
        // The value size is the label size times the rate, for example 30 × 1.5 = 45. It is set
        // before measuring so that the centring uses the enlarged width.
        valuePaint.setTextSize(textPaint.getTextSize() * item.getRate());
        float valueW = valuePaint.measureText(item.getValue());
        width = tableW + valueW + valueMargin;
        // Centres the pair in the first column: a column of 300 and a pair width of 200 give left
        // = 50.
        float left = (columnWidth - width) * 0.5f;
        // LEFT alignment stays set for every later drawText with textPaint, because all x
        // positions here are left edges.
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(item.getTable(), left, centerY, textPaint);
        valuePaint.setTextSize(textPaint.getTextSize() * item.getRate());
        valuePaint.setColor(item.getValueColor());
        canvas.drawText(item.getValue(), left + tableW + valueMargin, centerY, valuePaint);

        item = mDetails.get(1);
        tableW = textPaint.measureText(item.getTable());
        valuePaint.setTextSize(textPaint.getTextSize() * item.getRate());
        valueW = valuePaint.measureText(item.getValue());
        width = tableW + valueW + valueMargin;
        // The same centring, shifted right by one column width.
        left = (columnWidth - width) * 0.5f + columnWidth;
        canvas.drawText(item.getTable(), left, centerY, textPaint);
        valuePaint.setTextSize(textPaint.getTextSize() * item.getRate());
        valuePaint.setColor(item.getValueColor());
        canvas.drawText(item.getValue(), left + tableW + valueMargin, centerY, valuePaint);

        // The track is 48dp long and 6dp thick, with a 6dp gap between the label margin and the
        // track.
        float maxProgress = ViewUtils.DIP2PX(getContext(),48);
        float progressH = ViewUtils.DIP2PX(getContext(),6);
        float progressPadding = progressH;

        item = mDetails.get(2);
        tableW = textPaint.measureText(item.getTable());
        valueW = textPaint.measureText(item.getValue());
        // The third block's width counts the label, the track, the value and two margins. The
        // progressPadding gap is not included.
        width = tableW + valueW + valueMargin*2 + maxProgress;
        // Centres within the last 40%: for w = 1000 and width 300, (1000 − 600 − 300)/2 + 600 =
        // 650.
        left = (viewWidth - columnWidth*2 - width) * 0.5f+ columnWidth*2;

        // 值的格式为 "已完成/总数"
        String[] parts = item.getValue().split("/");
        // Both parts must parse as integers. A value without "/" or with non-numeric parts throws
        // here.
        float done = Integer.valueOf(parts[0]);
        float total = Integer.valueOf(parts[1]);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontH = fontMetrics.descent - fontMetrics.ascent;
        // Half the font height minus the descent is the distance from the baseline up to the
        // middle of the text box. For example, ascent −24 and descent 6 give 9, which places the
        // track 9px above the baseline.
        float fontDescent = -fontMetrics.descent + fontH*0.5f;
        progressPaint.setStrokeWidth(progressH);
        float progressLeft = left + tableW + valueMargin + progressPadding;
        float progressTop = centerY - fontDescent;
        // Nothing done: only the grey track is drawn, even when total is also 0.
        if (0 == done){
            progressPaint.setColor(0xFFDFDFDF);
            float progressRight = progressLeft + maxProgress;
            canvas.drawLine(progressLeft,progressTop,progressRight,progressTop,progressPaint);
        }else if (total > done) {
            progressPaint.setColor(0xFFDFDFDF);
            float progressRight = progressLeft + maxProgress;
            canvas.drawLine(progressLeft,progressTop,progressRight,progressTop,progressPaint);
            // Orange fill in proportion to done/total. For example, 3 of 4 over 48dp gives 36dp.
            float progress = (done * maxProgress) / total;
            progressPaint.setColor(0xFFFF6000);
            progressRight = progressLeft + progress;
            canvas.drawLine(progressLeft,progressTop,progressRight,progressTop,progressPaint);
        } else {
            progressPaint.setColor(0xFFFF6000);
            float progressRight = progressLeft + maxProgress;
            canvas.drawLine(progressLeft,progressTop,progressRight,progressTop,progressPaint);
        }

        canvas.drawText(item.getTable(), left, centerY, textPaint);
        // The value's x skips the label, the track, the padding gap and two margins.
        canvas.drawText(item.getValue(), left + tableW + maxProgress + valueMargin*2 + progressPadding, centerY, textPaint);
    }

    /**
     * Appends without clearing or invalidating. Repeated calls grow the list, but onDraw reads
     * only its first three entries.
     */
    public void setDetails(List<DetailItem> list) {
        mDetails.addAll(list);
    }

    /**
     * Returns the live list, so changes made by the caller appear on the next draw.
     */
    public List<DetailItem> getDetails() {
        return mDetails;
    }
}
