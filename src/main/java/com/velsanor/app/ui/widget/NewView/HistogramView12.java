/*
 * Draws a bar chart with one bar per month item, a rotated label under each bar, an optional curve
 * through per-item income points, and a popup for a tapped item. Call setMonthItems, setMaxValue
 * and, for a popup, setStyle before the view is laid out and drawn. Set incomeMaxValue and call
 * drawBezier for the curve. onMeasure and onSizeChanged work out the slot width that onDraw,
 * drawItem and the tap lookup all share. onTouchEvent records which slot was tapped, and the next
 * onDraw places the popup above that item.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zennolio.library.utils.DrawUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars are laid out in equal slots of width itemW, with each bar flush against its slot's right
 * edge, so a slot's leading gap lies to the left of its bar.
 */
public class HistogramView12 extends View {
    public int textColor = 0xFF989898;
    public boolean showZero;//是否显示零
    public float incomeMaxValue;

    float monthTextSize;
    float monthMargin; //月份与图的间距
    int barRadius;//条状图的圆角

    /** 条状图界面上的宽度 */
    private float barWidth;
    private float halfBarWidth;
    /** 1dp */
    private final int configStrokeWidth;
    /** 默认条状图的高度 */
    private int defaultBarHeight;
    /**
     * A quarter of the corner radius, added to every curve point's y so each dot sits slightly
     * below the top of the value it marks.
     */
    private final float barRadiusOffset;
    int hintStyle;

    /**
     * Baseline for the "0" drawn over empty bars, set in onSizeChanged to one bar width above the
     * chart bottom.
     */
    private float barZeroTextY;
    float bezierOffsetY;

    /**
     * Rebuilt on every onDraw when the curve is enabled, with one point per item plus a leading
     * copy of the first point.
     */
    private List<PointF> points;
    private Paint mBezierPaint;
    private Path mBezierPath;
    private Paint mbezierPointPaint;

    static final int BlackColor = 0xFF202020;
    Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    ArrayList<MonthItem> mItems = new ArrayList<>(12);
    private float itemMargin;
    /**
     * Slot width, meaning one gap plus one bar width. onDraw, drawItem, onMeasure and
     * findPositionByEventX all divide or multiply by it.
     */
    private float itemW;
    int touchOffsetX;
    private float halfItemMargin;//间隔的一半
    /**
     * Principal value that maps to the full chart height. A bar's height is principal / maxValue *
     * chartH.
     */
    private float maxValue;

    private float mLastMotionX;
    private float mLastMotionY;
    private int mTouchSlop;//最小滑动距离

    Paint configPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path configPath;
    /**
     * Popup size in pixels, filled in by setStyle. The radius fields hold half of each size and
     * are used to centre the popup over a bar.
     */
    private int hintWidth, hintHeight, configXRadius, configYRadius;
    /**
     * Index of the tapped item, or -1 when no popup should be drawn. It is reset by setMonthItems
     * and on detach.
     */
    private int clickItemPosition = -1;

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public HistogramView12(Context context) {
        this(context, null);
    }

    private Path tempPath = new Path();//临时的
    String[] hintTables;
    public HistogramView12(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView12(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        monthTextSize = ViewUtils.DIP2PX(context, 11);
        configStrokeWidth = ViewUtils.DIP2PX(context, 1);
        // Gap between the chart bottom and the month label anchor, one text height plus 1dp.
        monthMargin = monthTextSize + configStrokeWidth;
        barWidth = ViewUtils.DIP2PX(context, 10);
        halfBarWidth = barWidth * 0.5f;
        // Minimum visible bar height, 20% of the bar width. With a 30 px bar this is 6 px, and any
        // shorter bar is replaced by defaultPath.
        defaultBarHeight = (int) (barWidth * 0.2f);
        bezierOffsetY = barWidth;
        barPaint.setStyle(Paint.Style.FILL);
        barRadius = ViewUtils.DIP2PX(context, 2.3f);
        barRadiusOffset = barRadius * 0.25f;
    }

    /**
     * Turns on the income curve by creating its paints. Only the first call has any effect,
     * because later calls find mBezierPaint already set and return without changing colour or
     * dash.
     */
    public void drawBezier(int color, boolean isAllData) {
        if (mBezierPaint == null) {
            mBezierPath = new Path();
            mBezierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBezierPaint.setStrokeWidth(ViewUtils.DIP2PX(getContext(), 1.5f));
            mBezierPaint.setStyle(Paint.Style.STROKE);
            mBezierPaint.setColor(color);


            // Dashed stroke: 4 px drawn, then 6 px skipped.
            if (isAllData) {//虚线
                mBezierPaint.setPathEffect(new DashPathEffect(new float[]{4, 6}, 0));
            }

            mbezierPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mbezierPointPaint.setColor(color);
            mbezierPointPaint.setStyle(Paint.Style.FILL);

        }
    }

    /**
     * Only styles 1, 2 and 3 build configPath and the label prefixes. Style 1 has four rows in a
     * taller box, styles 2 and 3 have three rows. Any other value leaves the previous popup shape
     * in place, and the popup is never drawn while configPath is null.
     */
    public void setStyle(int Style) {
        this.hintStyle = Style;
        if (Style == 1) {
            hintTables = new String[]{"月份: ", "投标金额: ", "当月已赚: ", "加权年化: "};
            final Context context = getContext();
            configPath = new Path();
            final int radius = ViewUtils.DIP2PX(context, 2);
            hintWidth = ViewUtils.DIP2PX(context, 80);
            hintHeight = ViewUtils.DIP2PX(context, 50);
            configPath.addRoundRect(new RectF(0, 0, hintWidth, hintHeight), radius, radius, Path.Direction.CCW);
        } else if (Style == 2) {
            final Context context = getContext();
            configPath = new Path();
            final int radius = ViewUtils.DIP2PX(context, 2);
            hintWidth = ViewUtils.DIP2PX(context, 74);
            hintHeight = ViewUtils.DIP2PX(context, 40);
            configPath.addRoundRect(new RectF(0, 0, hintWidth, hintHeight), radius, radius, Path.Direction.CCW);
            hintTables = new String[]{"日期: ", "本金: ", "收益: "};
        } else if (Style == 3) {
            final Context context = getContext();
            configPath = new Path();
            final int radius = ViewUtils.DIP2PX(context, 2);
            hintWidth = ViewUtils.DIP2PX(context, 74);
            hintHeight = ViewUtils.DIP2PX(context, 40);
            configPath.addRoundRect(new RectF(0, 0, hintWidth, hintHeight), radius, radius, Path.Direction.CCW);
            hintTables = new String[]{"月份: ", "本金: ", "收益: "};
        }
        configXRadius = hintWidth / 2;
        configYRadius = hintHeight / 2;
    }

    /**
     * Text paint alignment, size and colour are reset here on every pass, so the changes drawItem
     * and the popup methods make do not carry over to the next frame. The month labels depend on
     * the RIGHT alignment set below.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int size = mItems.size();
        Paint textPaint = this.textPaint;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(monthTextSize);
        textPaint.setColor(textColor);//颜色
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final float bottom = height - getPaddingBottom();//底部
        // Bars use five sixths of the distance from the top to the padded bottom. For example,
        // bottom 600 gives chartH 500.
        final float chartH = bottom / 6f * 5f;//图表的高度
        textPaint.setTextAlign(Paint.Align.RIGHT);
        boolean isBezier = mBezierPaint != null;//是否贝塞尔曲线
        points = null;//每次重新生成点
        if (isBezier && points == null) {
            points = new ArrayList<>(size);
        }
        for (int i = 0; size > i; i++) {
            final MonthItem item = mItems.get(i);
            // Slot i spans itemW * i to itemW * (i + 1). The stored left and right are inset by
            // half a gap and are used only to centre the popup.
            float slotLeft = itemW * i; //left
            final float right = slotLeft + itemW;//right
            item.left = halfItemMargin + slotLeft;//left
            item.right = right - halfItemMargin;//right
            //1个item
            this.drawItem(canvas, item, right, bottom, chartH);

            if (isBezier) {
                PointF pointF = points.size() > i ? points.get(i) : null;
                if (pointF == null) {
                    pointF = new PointF();
                    points.add(pointF);
                }
                // The point sits at the bar's horizontal centre. Its height is income scaled by
                // incomeMaxValue over the same chartH as the bars. For example, income 40 of 80
                // with chartH 500 and bottom 600 gives y = 350 plus barRadiusOffset.
                pointF.set(right - halfBarWidth, bottom - (item.income / incomeMaxValue) * chartH + barRadiusOffset);
            }
        }

        if (isBezier) {
            final int size2 = points.size();
            if (size2 > 0) {
                for (int i = 0; size2 > i; i++) {
                    final PointF pointF = points.get(i);
                    canvas.drawCircle(pointF.x, pointF.y, barRadius, mbezierPointPaint);
                }
                // Repeats the first point at the front so the curve code, which reads the point
                // three places back, has a predecessor for the first segment. The dots were drawn
                // before this, so no dot is drawn twice.
                points.add(0, points.get(0));
                renderBezierCurveLine(canvas, mBezierPaint, mBezierPath, points);
            }
        }
        // The popup is clamped horizontally to stay inside the view. With a width of 1080, a
        // hintWidth of 240 and a bar centre at 60, left would be -60, so it becomes the 6dp
        // offset.
        if (clickItemPosition != -1 && configPath != null) {
            final int offset = ViewUtils.DIP2PX(getContext(), 6);
            MonthItem item = mItems.get(clickItemPosition);
            canvas.save();
            float left = (item.left + item.right) * 0.5f - configXRadius;
            if (0 > left) {
                left = offset;
            } else if (left > width - hintWidth) {
                left = width - hintWidth - offset;
            }
            // Drops the popup by the 1dp stroke width so its top border is not cut off at y = 0.
            canvas.translate(left, configStrokeWidth);
            if (hintStyle == 1) {
                drawStyle1(canvas, item);
            } else if (hintStyle == 2 || hintStyle == 3) {
                drawStyle2(canvas, item);
            }
            canvas.restore();
        }
    }

    /**
     * Fills and then outlines the rounded popup box and writes four rows, each a label prefix
     * followed by an item string. The first row starts 8dp below the font-centre value and each
     * later row is 11dp lower.
     */
    private void drawStyle1(Canvas canvas, MonthItem item) {
        final int offset = ViewUtils.DIP2PX(getContext(), 6);
        final int padding = ViewUtils.DIP2PX(getContext(), 8);
        final int padding2 = ViewUtils.DIP2PX(getContext(), 11);
        // Read while textPaint still has the full month text size, before the size is reduced to
        // 80% on the next line.
        float textY = DrawUtils.getFontCenter(textPaint);
        textPaint.setTextSize(monthTextSize * 0.8f);
        configPaint.setColor(0xFFFFFFFF);//背景颜色
        configPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(configPath, configPaint);
        configPaint.setColor(0xFF7890BC);  //很淡的线
        configPaint.setStyle(Paint.Style.STROKE);//描边
        configPaint.setStrokeWidth(configStrokeWidth);//厚度1dp
        canvas.drawPath(configPath, configPaint);
        //文字
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(BlackColor);
        textY += padding;
        canvas.drawText(hintTables[0] + item.configMonth, offset, textY, textPaint);
        textY += padding2;
        canvas.drawText(hintTables[1] + item.showPrincipal, offset, textY, textPaint);
        textY += padding2;
        canvas.drawText(hintTables[2] + item.params, offset, textY, textPaint);
        textY += padding2;
        canvas.drawText(hintTables[3] + item.showIncome, offset, textY, textPaint);
    }

    /**
     * Same box and row spacing as drawStyle1, but with three rows. The principal and income values
     * are drawn in their own colours, just after the labels.
     */
    private void drawStyle2(Canvas canvas, MonthItem item) {
        int offset = ViewUtils.DIP2PX(getContext(), 6);
        int padding = ViewUtils.DIP2PX(getContext(), 8);
        int padding2 = ViewUtils.DIP2PX(getContext(), 11);
        float textY = DrawUtils.getFontCenter(textPaint);
        textPaint.setTextSize(monthTextSize * 0.8f);
        configPaint.setColor(0xFFFFFFFF);
        configPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(configPath, configPaint);
        configPaint.setColor(0xFF7890BC);
        configPaint.setStyle(Paint.Style.STROKE);
        configPaint.setStrokeWidth(configStrokeWidth);
        canvas.drawPath(configPath, configPaint);
        //第一行
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(BlackColor);
        textY += padding;
        canvas.drawText(hintTables[0] + item.configMonth, offset, textY, textPaint);
        //第二行
        textY += padding2;
        // Both value columns start after the width of the second label, so the principal and
        // income values line up vertically.
        float labelWidth = textPaint.measureText(hintTables[1]);
        canvas.drawText(hintTables[1], offset, textY, textPaint);
        textPaint.setColor(0xFF54C7FC); //数字
        canvas.drawText(item.showPrincipal, offset + labelWidth, textY, textPaint);
        //第三行
        textY += padding2;
        textPaint.setColor(BlackColor);
        canvas.drawText(hintTables[2], offset, textY, textPaint);
        textPaint.setColor(0xFFFC733D); //数字
        canvas.drawText(item.showIncome, offset + labelWidth, textY, textPaint);
    }

    /**
     * Builds a bar with rounded top corners and square bottom corners. Each top corner is a
     * quadratic curve through the true corner point, spanning one radius. The shared tempPath is
     * reset before each use.
     */
    private void drawBar(Canvas canvas, Paint barPaint, float left, float top, float right, float bottom) {
        float radius = barRadius;
        //重新绘图
        Path path = tempPath;
        path.reset();
        path.moveTo(left, top);
        path.lineTo(right - radius, top);//右上角
        path.quadTo(right, top, right, top + radius);
        path.lineTo(right, bottom);//右下角
        path.lineTo(left, bottom);//左下角
        path.lineTo(left, top + radius);
        path.quadTo(left, top, left + radius, top);
        canvas.drawPath(path, barPaint);//绘制
    }


    /**
     * Draws one bar, anchored at the slot's right edge, then draws its month label. A bar shorter
     * than defaultBarHeight is drawn as the precomputed stub, and a bar whose height is exactly
     * zero also gets a "0" above it.
     */
    private void drawItem(Canvas canvas, MonthItem item, float right, float bottom, float allH) {
        final float left = right - barWidth;
        barPaint.setColor(item.color);
        final float barValue = item.principal;
        float barH = barValue / maxValue * allH;
        if (barH < defaultBarHeight) {
            canvas.save();
            // defaultPath was built in slot 0's coordinates, so shifting by the slot's left edge
            // (right - itemW) moves it under this item.
            canvas.translate(right - itemW, 0);
            canvas.drawPath(defaultPath, barPaint);
            canvas.restore();
            if (barH == 0) {
                // The zero text is centred over the bar, and alignment is set back to RIGHT
                // afterwards because the month label below uses it.
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("0", right - halfBarWidth, barZeroTextY, textPaint);//画0
                textPaint.setTextAlign(Paint.Align.RIGHT);
            }
        } else {
            drawBar(canvas, barPaint, left, bottom - barH, left + barWidth, bottom);
        }
        //画月份
        canvas.save();
        // Anchors the label at the bar's right edge, just below the chart bottom and inside the
        // bottom padding. It is then rotated 50° counter-clockwise and right-aligned, so the text
        // slants away from the bar.
        canvas.translate(right, monthMargin + bottom);
        canvas.rotate(-50);
        canvas.drawText(item.month, 0, 0, textPaint);//旋转
        canvas.restore();
    }


    /**
     * Twelve items or fewer keep the normal measurement. With more items, the view takes the same
     * spacing it would use for twelve bars across the parent's width and grows to fit them all.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int size = mItems.size();
        if (size > 12) {
            final View parent = (View) getParent();
            final float W = parent.getMeasuredWidth() - parent.getPaddingLeft();
            final float gapsWidth = W - (barWidth * 12);
            final float gap = gapsWidth / 13f;
            float itemW = gap + barWidth;
            // Each item takes one slot, and one trailing gap is added. For example, W = 1080 and
            // barWidth = 30 give a gap of about 55.4 and itemW of about 85.4, so 24 items measure
            // 24 * 85.4 + 55.4, about 2104 px.
            int width = (int) (itemW * size + gap);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private Path defaultPath = new Path();

    /**
     * Derives the gap so that twelve bars and thirteen gaps exactly fill the reference width. It
     * then prebuilds the zero-height stub in slot 0's coordinates.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final int size = mItems.size();
        final View parent = (View) getParent();
        touchOffsetX = parent.getPaddingLeft();
        // With more than twelve items the view is wider than its parent, so the parent's width,
        // not w, is used to keep the spacing equal to what onMeasure assumed.
        final float W = size > 12 ? parent.getMeasuredWidth() - parent.getPaddingLeft() : w;
        final float gapsWidth = W - (barWidth * 12);
        final float gap = gapsWidth / 13f;
        itemMargin = gap;
        halfItemMargin = itemMargin * 0.5f;
        itemW = itemMargin + barWidth;

        final float bottom = getMeasuredHeight() - getPaddingBottom();
        float left = itemMargin, top = bottom - defaultBarHeight, right = itemW, bottom1 = bottom, radius = barRadius;

        //画0的文字位置
        barZeroTextY = bottom - bezierOffsetY;
        //初始化0柱状路径
        Path drawPath = defaultPath;
        // The stub has the same rounded-top outline as drawBar, spanning one bar width from
        // itemMargin to itemW and standing defaultBarHeight tall.
        drawPath.reset();
        drawPath.moveTo(left, top);
        drawPath.lineTo(right - radius, top);//右上角
        drawPath.quadTo(right, top, right, top + radius);
        drawPath.lineTo(right, bottom1);//右下角
        drawPath.lineTo(left, bottom1);//左下角
        drawPath.lineTo(left, top + radius);
        drawPath.quadTo(left, top, left + radius, top);
    }

    /**
     * Replaces the items and clears the tapped index. Slot spacing and the wider measure mode are
     * recomputed only on the next measure and size change.
     */
    public void setMonthItems(List<MonthItem> items) {
        mItems.clear();
        mItems.addAll(items);
        clickItemPosition = -1;
    }

    /**
     * Every gesture is claimed on DOWN. A move past the touch slop on either axis gives up the
     * gesture and lets the parent intercept. An UP within the slop of the DOWN point counts as a
     * tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                final float y = event.getY();
                final float absY = Math.abs(y - mLastMotionY);
                final float absX = Math.abs(event.getX() - mLastMotionX);
                if (absY > mTouchSlop || absX > mTouchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                final int upX = Math.round(event.getX());
                final int upY = Math.round(event.getY());
                // A tap counts only if both axes stay within the slop of the DOWN point.
                if (mLastMotionX + mTouchSlop >= upX && upX >= mLastMotionX - mTouchSlop
                        && mLastMotionY + mTouchSlop >= upY && upY >= mLastMotionY - mTouchSlop) {
                    //可以点击
                    final int position = findPositionByEventX(mLastMotionX);
                    // Taps outside the item range, or taps on the item already shown, are ignored.
                    // Tapping the same item again keeps its popup open.
                    if (position != -1 && position != clickItemPosition && mItems.size() > position) {
                        clickItemPosition = position;
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }


    /**
     * Maps an x coordinate to a slot index. A tap in the gap to the left of a bar selects that
     * bar, because each gap belongs to the slot that follows it.
     */
    private int findPositionByEventX(float x) {
        // Truncation. Example: x=200 with itemW=85 gives 2.
        int position = (int) (x / itemW);
        if (position < 0) position = -1;
        return position;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clickItemPosition = -1;
    }

    /**
     * Draws the curve through lstPoints, whose first entry is a copy of the first item's point.
     * With three entries (two items) it draws one quadratic segment. With more entries it draws
     * one cubic segment per pair of neighbouring items. Fewer than three entries draw nothing.
     */
    protected void renderBezierCurveLine(Canvas canvas, Paint paint, Path fillPath,
                                         List<PointF> lstPoints) {
        final int pointCount = lstPoints.size();
        if (pointCount > 2) {
            if (pointCount == 3) {
                if (fillPath == null) {
                    fillPath = new Path();
                }
                fillPath.moveTo(lstPoints.get(0).x, lstPoints.get(0).y);
                PointF pointF = PointHelper.percent(lstPoints.get(1), 0.5f, lstPoints.get(2), 0.8f);
                fillPath.quadTo(pointF.x, pointF.y, lstPoints.get(2).x, lstPoints.get(2).y);
                canvas.drawPath(fillPath, paint);
                fillPath.reset();
            } else {
                // Segment (i-2, i-1) is drawn using i-3 and i as its neighbours. For five entries
                // (four items), i = 3 and 4 draw segments 1–2 and 2–3.
                for (int i = 0; i < pointCount; i++) {
                    if (i >= 3) {
                        CurveHelper.curve3(lstPoints.get(i - 2),
                                lstPoints.get(i - 1),
                                lstPoints.get(i - 3),
                                lstPoints.get(i),
                                BezierControls);
                        renderBezierCurvePath(canvas, paint, fillPath, lstPoints.get(i - 2), lstPoints.get(i - 1), BezierControls);
                    }
                }
                // Draws the last segment, passing the final point as its own next neighbour
                // because nothing comes after it. For five entries this is segment 3–4, which
                // completes the three segments for four items.
                if (pointCount > 3) {
                    final PointF pointF = lstPoints.get(pointCount - 1);
                    CurveHelper.curve3(lstPoints.get(pointCount - 2),
                            pointF,
                            lstPoints.get(pointCount - 3),
                            pointF,
                            BezierControls);
                    renderBezierCurvePath(canvas, paint, fillPath, lstPoints.get(pointCount - 2), lstPoints.get(pointCount - 1), BezierControls);
                }
            }
        }
    }

    /**
     * Two control points, reused for every segment. The array is passed to CurveHelper.curve3
     * before each segment, then read by bezierCurvePathAxisMinValue.
     */
    private PointF[] BezierControls = new PointF[2];

    /**
     * Strokes one segment from startPoint. The path is reset both before and after so the shared
     * mBezierPath never holds segments from earlier calls.
     */
    private void renderBezierCurvePath(Canvas canvas, Paint paint, Path fillPath,
                                       PointF startPoint, PointF stopPoint, PointF[] controls) {
        if (fillPath == null) {
            fillPath = new Path();
        } else {
            //复用多次
            fillPath.reset();
        }
        fillPath.moveTo(startPoint.x, startPoint.y);
        this.bezierCurvePathAxisMinValue(fillPath, startPoint, stopPoint, controls);
        canvas.drawPath(fillPath, paint);
        fillPath.reset();
    }


    /**
     * Appends a cubic segment that ends at stopPoint, using controls[0] and controls[1] as its two
     * control points. The path must already be positioned at the start point.
     */
    protected void bezierCurvePathAxisMinValue(Path path, PointF startPoint, PointF stopPoint,
                                               PointF[] controls) {
        path.cubicTo(controls[0].x,
                controls[0].y,
                controls[1].x,
                controls[1].y,
                stopPoint.x,
                stopPoint.y);
    }


    /**
     * One chart entry. principal sets the bar height, income sets the curve point, month is the
     * axis label, and the remaining strings are the popup values.
     */
    public static class MonthItem {
        public int color;
        public String month, configMonth;
        public float principal;  //日期显示用本金做高度
        /**
         * Slot bounds inset by half a gap, written in onDraw and read when centring the popup, so
         * they are valid only after the item has been drawn once.
         */
        float left, right;
        private float income;
        private String showPrincipal;
        private final String showIncome;
        private String params;

        public MonthItem(String showPrincipal, float principal, String month, String configMonth, float income, String showIncome) {
            this.principal = principal;
            this.month = month;
            this.income = income;
            this.showPrincipal = showPrincipal;
            this.configMonth = configMonth;
            this.showIncome = showIncome;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
