/*
 * Draws a candlestick chart directly onto a Canvas from an adapter whose items are IBramerelKLine.
 * onDraw lays out a price area, an optional volume band and a date strip. It picks the newest bars
 * that fit at 7dp each and scales prices between the visible min and max. It then draws the grid,
 * bars, average segments, labels and loading text. Setters, the adapter observer and the reveal
 * animation only change state and call invalidate.
 */
package com.github.zaldavex.kchartlib.chart.bramerel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.zaldavex.kchartlib.chart.BaseKChartAdapter;
import com.github.zaldavex.kchartlib.chart.base.IDateTimeFormatter;
import com.github.zaldavex.kchartlib.chart.bramerel.entity.IBramerelKLine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * K-line chart: candles with MA5/MA10/MA20 lines in the main area, a volume band below it (child
 * draw 0), grid rows and columns, and date labels made by the date formatter. The items of the
 * adapter must be IBramerelKLine; the newest bars that fit the width are shown.
 */
public class BramerelKChartViewV2 extends View {

    /**
     * Child area index of the volume band; any other value hides the band.
     */
    public static final int CHILD_VOLUME = 0;

    private static final int COLOR_UP = 0xFFE84C3D;
    private static final int COLOR_DOWN = 0xFF1BAF5D;
    private static final int COLOR_MA5 = 0xFFDA8AE5;
    private static final int COLOR_MA10 = 0xFF39B0E8;
    private static final int COLOR_MA20 = 0xFFFFB800;
    private static final int COLOR_GRID = 0xFFE6E6E6;
    private static final int COLOR_TEXT = 0xFF909090;

    private BaseKChartAdapter mAdapter;
    private IDateTimeFormatter mDateTimeFormatter;
    private int mGridRows = 4;
    private int mGridColumns = 4;
    private int mChildDraw = CHILD_VOLUME;
    /**
     * Set by showLoading and cleared by refreshEnd; while it is set, a centred label is drawn,
     * even when there are no bars.
     */
    private boolean mLoading;
    /**
     * Share of the visible bars drawn, from 0 to 1; startAnimation runs it up from 0.
     */
    private float mProgress = 1f;
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    /**
     * Both notifications only redraw, since onDraw reads the adapter again from scratch each time.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public BramerelKChartViewV2(Context context) {
        this(context, null);
    }

    public BramerelKChartViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BramerelKChartViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(COLOR_TEXT);
        mTextPaint.setTextSize(10 * mDensity);
        setBackgroundColor(Color.WHITE);
    }

    public void setAdapter(BaseKChartAdapter adapter) {
        // The old adapter is unregistered first, so it no longer triggers redraws of this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        invalidate();
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        mDateTimeFormatter = dateTimeFormatter;
        invalidate();
    }

    public void setGridRows(int gridRows) {
        // Kept at least 1, so the row and column divisions in onDraw never divide by zero.
        mGridRows = Math.max(1, gridRows);
        invalidate();
    }

    public void setGridColumns(int gridColumns) {
        mGridColumns = Math.max(1, gridColumns);
        invalidate();
    }

    public void setChildDraw(int position) {
        mChildDraw = position;
        invalidate();
    }

    /**
     * Shows a loading label until refreshEnd.
     */
    public void showLoading() {
        mLoading = true;
        invalidate();
    }

    public void refreshEnd() {
        mLoading = false;
        invalidate();
    }

    /**
     * Draws the bars in from left to right.
     */
    public void startAnimation() {
        // A running animation is cancelled, so two animators never write mProgress at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Progress is reset to 1, so a cancelled reveal does not leave the chart half drawn
            // after it is attached again.
            mProgress = 1f;
        }
        super.onDetachedFromWindow();
    }

    private float dp(float value) {
        return value * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float textH = mTextPaint.getFontSpacing();
        // From the top: one text line for the MA legend, then the price area, then (when the band
        // is shown) a quarter of the remaining height for volume, whose first text line holds the
        // VOL legend, then the date strip. For example, at density 1 with h 400 and textH 12:
        // dateBand 16, childH 96, mainBottom 288, childTop 300, childBottom 384.
        float mainTop = textH + dp(2);
        float dateBand = textH + dp(4);
        boolean showChild = mChildDraw == CHILD_VOLUME;
        float childH = showChild ? (h - dateBand) * 0.25f : 0;
        float mainBottom = h - dateBand - childH;
        float childTop = mainBottom + (showChild ? textH : 0);
        float childBottom = h - dateBand;

        // grid
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(COLOR_GRID);
        for (int i = 0; i <= mGridRows; i++) {
            float y = mainTop + (mainBottom - mainTop) * i / mGridRows;
            canvas.drawLine(0, y, w, y, mPaint);
        }
        for (int i = 0; i <= mGridColumns; i++) {
            // Clamped to w - 1, so the last column line is drawn inside the view instead of at x =
            // w.
            float x = Math.min(w - 1, w * i / mGridColumns);
            canvas.drawLine(x, mainTop, x, childBottom, mPaint);
        }
        if (showChild) {
            canvas.drawLine(0, childTop, w, childTop, mPaint);
            canvas.drawLine(0, childBottom, w, childBottom, mPaint);
        }

        List<IBramerelKLine> bars = new ArrayList<>();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Each bar gets at least 7dp; for example, w = 700 px at density 2 fits 50 bars, so only
        // the last 50 adapter positions are read.
        int visible = Math.min(count, Math.max(1, (int) (w / dp(7))));
        int start = count - visible;
        for (int i = start; i < count; i++) {
            Object item = mAdapter.getItem(i);
            if (item instanceof IBramerelKLine) {
                bars.add((IBramerelKLine) item);
            }
        }
        if (bars.isEmpty()) {
            if (mLoading) {
                drawCenterText(canvas, "加载中...", w, h);
            }
            return;
        }

        // The range covers highs, lows and any positive MA values, so the lines stay inside the
        // area; the volume range takes the largest of the volume and its two averages.
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        float maxVolume = 0;
        for (IBramerelKLine bar : bars) {
            max = Math.max(max, bar.getHighPrice());
            min = Math.min(min, bar.getLowPrice());
            for (float ma : new float[]{bar.getMA5Price(), bar.getMA10Price(), bar.getMA20Price()}) {
                if (ma > 0) {
                    max = Math.max(max, ma);
                    min = Math.min(min, ma);
                }
            }
            maxVolume = Math.max(maxVolume, Math.max(bar.getVolume(), Math.max(bar.getMA5Volume(), bar.getMA10Volume())));
        }
        // A flat range, where all prices are equal, is widened by 1 each way, so the scale below
        // never divides by zero.
        if (max <= min) {
            max += 1;
            min -= 1;
        }
        // The slot width is w divided by the bar count, capped at 12dp, so a few bars sit at the
        // left instead of stretching across.
        float pointW = Math.min(w / bars.size(), dp(12));
        // Pixels per price unit, with 2dp padding at top and bottom. For example, a 200 px area at
        // density 1 with max 110 and min 100 gives 196 / 10 = 19.6, and price 105 lands at base +
        // 98.
        float scale = (mainBottom - mainTop - dp(4)) / (max - min);
        float base = mainTop + dp(2);
        // The number of bars revealed by the animation, at least 1; for example, 50 bars at
        // progress 0.3 draws 15.
        int drawn = Math.max(1, Math.round(bars.size() * mProgress));

        // candles and volume bars
        for (int i = 0; i < drawn; i++) {
            IBramerelKLine bar = bars.get(i);
            float cx = (i + 0.5f) * pointW;
            float half = pointW * 0.35f;
            boolean up = bar.getClosePrice() >= bar.getOpenPrice();
            mPaint.setColor(up ? COLOR_UP : COLOR_DOWN);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(dp(1));
            float yHigh = base + (max - bar.getHighPrice()) * scale;
            float yLow = base + (max - bar.getLowPrice()) * scale;
            float yOpen = base + (max - bar.getOpenPrice()) * scale;
            float yClose = base + (max - bar.getClosePrice()) * scale;
            canvas.drawLine(cx, yHigh, cx, yLow, mPaint);
            float top = Math.min(yOpen, yClose);
            // The body is at least 1dp tall, so a bar whose open equals its close still shows.
            float bottom = Math.max(Math.max(yOpen, yClose), top + dp(1));
            canvas.drawRect(cx - half, top, cx + half, bottom, mPaint);
            if (showChild && maxVolume > 0) {
                // Volume bars are scaled to the band height against maxVolume and grow up from
                // childBottom.
                float yVolume = childBottom - (childBottom - childTop) * bar.getVolume() / maxVolume;
                canvas.drawRect(cx - half, yVolume, cx + half, childBottom, mPaint);
            }
        }

        // moving average lines; a value of 0 or less means none
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        // Each segment joins the centres of bars i-1 and i, so drawing starts at 1 and stops at
        // the last revealed bar.
        for (int i = 1; i < drawn; i++) {
            IBramerelKLine prev = bars.get(i - 1);
            IBramerelKLine cur = bars.get(i);
            float x0 = (i - 0.5f) * pointW;
            float x1 = (i + 0.5f) * pointW;
            drawSegment(canvas, COLOR_MA5, x0, x1, prev.getMA5Price(), cur.getMA5Price(), base, max, scale);
            drawSegment(canvas, COLOR_MA10, x0, x1, prev.getMA10Price(), cur.getMA10Price(), base, max, scale);
            drawSegment(canvas, COLOR_MA20, x0, x1, prev.getMA20Price(), cur.getMA20Price(), base, max, scale);
            if (showChild && maxVolume > 0) {
                float volScale = (childBottom - childTop) / maxVolume;
                // This base equals childTop, so the shared mapping puts a volume of maxVolume at
                // childTop and 0 at childBottom.
                drawSegment(canvas, COLOR_MA5, x0, x1, prev.getMA5Volume(), cur.getMA5Volume(), childBottom - maxVolume * volScale, maxVolume, volScale);
                drawSegment(canvas, COLOR_MA10, x0, x1, prev.getMA10Volume(), cur.getMA10Volume(), childBottom - maxVolume * volScale, maxVolume, volScale);
            }
        }

        // price labels on the grid rows, MA legend, volume legend
        mTextPaint.setColor(COLOR_TEXT);
        for (int i = 0; i <= mGridRows; i++) {
            float y = mainTop + (mainBottom - mainTop) * i / mGridRows;
            // Inverts the price mapping at each grid row; the rows use the unpadded area while
            // prices use base, so the top row reads slightly above max.
            float price = max - (y - base) / scale;
            // The top label is drawn below its line so it stays inside the area; the others sit
            // just above their lines.
            canvas.drawText(formatNumber(price), dp(2), i == 0 ? y + textH : y - dp(2), mTextPaint);
        }
        // The legends show the last revealed bar, so they follow the animation.
        IBramerelKLine last = bars.get(drawn - 1);
        float x = dp(2);
        // Each call returns the next x, so a skipped average leaves no gap in the legend line.
        x = drawLegend(canvas, COLOR_MA5, "MA5:", last.getMA5Price(), x, textH);
        x = drawLegend(canvas, COLOR_MA10, "MA10:", last.getMA10Price(), x, textH);
        drawLegend(canvas, COLOR_MA20, "MA20:", last.getMA20Price(), x, textH);
        if (showChild) {
            drawLegend(canvas, COLOR_TEXT, "VOL:", last.getVolume(), dp(2), mainBottom + textH - dp(2));
        }

        // date labels at the grid columns
        if (mDateTimeFormatter != null) {
            mTextPaint.setColor(COLOR_TEXT);
            float lastLabelEnd = -1;
            for (int i = 0; i <= mGridColumns; i++) {
                float gx = w * i / mGridColumns;
                // Maps each grid column to the bar under it; for example, pointW 14 and x 175 give
                // index 12, clamped to the last bar.
                int index = Math.min(bars.size() - 1, (int) (gx / pointW));
                // Columns beyond the last bar slot get no label, and the loop stops there.
                if (gx > bars.size() * pointW) {
                    break;
                }
                Date date = mAdapter.getDate(start + index);
                String label = mDateTimeFormatter.format(date);
                float textW = mTextPaint.measureText(label);
                // Labels are centred on their column and kept inside the view; one that starts
                // within 4dp of the previous label's end is skipped so labels do not overlap.
                float tx = Math.max(0, Math.min(w - textW, gx - textW / 2));
                if (tx > lastLabelEnd) {
                    canvas.drawText(label, tx, h - dp(3), mTextPaint);
                    lastLabelEnd = tx + textW + dp(4);
                }
            }
        }

        if (mLoading) {
            drawCenterText(canvas, "加载中...", w, h);
        }
    }

    /**
     * Uses the same y = base + (max - v) * scale mapping as the candles, so the volume band passes
     * in its own base and scale.
     */
    private void drawSegment(Canvas canvas, int color, float x0, float x1, float v0, float v1,
                             float base, float max, float scale) {
        if (v0 <= 0 || v1 <= 0) {
            return;
        }
        mPaint.setColor(color);
        canvas.drawLine(x0, base + (max - v0) * scale, x1, base + (max - v1) * scale, mPaint);
    }

    /**
     * Draws "name value" and returns the x of the next entry; a value of 0 or less is left out.
     */
    private float drawLegend(Canvas canvas, int color, String name, float value, float x, float y) {
        if (value <= 0) {
            return x;
        }
        String text = name + formatNumber(value);
        mTextPaint.setColor(color);
        canvas.drawText(text, x, y, mTextPaint);
        mTextPaint.setColor(COLOR_TEXT);
        return x + mTextPaint.measureText(text) + dp(8);
    }

    private void drawCenterText(Canvas canvas, String text, float w, float h) {
        mTextPaint.setColor(COLOR_TEXT);
        canvas.drawText(text, (w - mTextPaint.measureText(text)) / 2, h / 2, mTextPaint);
    }

    private static String formatNumber(float value) {
        // Locale.CHINA fixes the format regardless of the device locale; for example, 12.3456
        // becomes 12.35.
        return String.format(Locale.CHINA, "%.2f", value);
    }
}
