package com.github.zaldavex.kchartlib.chart.bramerel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.zaldavex.kchartlib.chart.entity.IMinuteLine;
import com.github.zaldavex.kchartlib.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Minute (time-sharing) chart of one trading day: the price line and the average line over the
 * session, centred on the base price, with a volume band below. The x axis runs from the start to
 * the end time with the midday break between the first end and the second start left out. Point
 * dates are compared by clock time only (see DateUtil.shortTimeFormat).
 */
public class BramerelMinuteChartView extends View {

    private static final int COLOR_PRICE = 0xFF4A90E2;
    private static final int COLOR_AVG = 0xFFFFB800;
    private static final int COLOR_UP = 0xFFE84C3D;
    private static final int COLOR_DOWN = 0xFF1BAF5D;
    private static final int COLOR_GRID = 0xFFE6E6E6;
    private static final int COLOR_TEXT = 0xFF909090;

    private final List<IMinuteLine> mPoints = new ArrayList<>();
    private Date mStartTime;
    private Date mEndTime;
    private Date mFirstEndTime;
    private Date mSecondStartTime;
    private float mBasePrice;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;

    public BramerelMinuteChartView(Context context) {
        this(context, null);
    }

    public BramerelMinuteChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BramerelMinuteChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(10 * mDensity);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Replaces the points. The list is copied, so later addPoint/changePoint calls act on the
     * chart's own list.
     *
     * @param startTime       session start
     * @param endTime         session end
     * @param firstEndTime    start of the midday break, or null for none
     * @param secondStartTime end of the midday break, or null for none
     * @param basePrice       price the chart is centred on (0: the first point's price)
     */
    public void initData(Collection<? extends IMinuteLine> datas, Date startTime, Date endTime,
                         Date firstEndTime, Date secondStartTime, float basePrice) {
        mPoints.clear();
        if (datas != null) {
            mPoints.addAll(datas);
        }
        mStartTime = startTime;
        mEndTime = endTime;
        mFirstEndTime = firstEndTime;
        mSecondStartTime = secondStartTime;
        mBasePrice = basePrice;
        invalidate();
    }

    /**
     * Appends a new minute from a live push.
     */
    public void addPoint(IMinuteLine point) {
        if (point == null) {
            return;
        }
        mPoints.add(point);
        invalidate();
    }

    /**
     * Replaces the point at index (the current minute, updated by a push). An index outside the
     * list is ignored.
     */
    public void changePoint(int index, IMinuteLine point) {
        if (point == null || index < 0 || index >= mPoints.size()) {
            return;
        }
        mPoints.set(index, point);
        invalidate();
    }

    private boolean hasBreak() {
        return mFirstEndTime != null && mSecondStartTime != null
                && mSecondStartTime.getTime() > mFirstEndTime.getTime();
    }

    /**
     * Session length in minutes, the break left out; 0 without valid start and end times.
     */
    private float totalMinutes() {
        if (mStartTime == null || mEndTime == null || mEndTime.getTime() <= mStartTime.getTime()) {
            return 0;
        }
        long total = mEndTime.getTime() - mStartTime.getTime();
        if (hasBreak()) {
            total -= mSecondStartTime.getTime() - mFirstEndTime.getTime();
        }
        return total / 60000f;
    }

    /**
     * Minutes from the start to date on the chart's axis. Times before the start or after the end
     * are clamped, and a time inside the break sits at the break.
     */
    private float minutesOf(Date date) {
        long t = Math.max(mStartTime.getTime(), Math.min(mEndTime.getTime(), date.getTime()));
        if (hasBreak()) {
            if (t >= mSecondStartTime.getTime()) {
                t -= mSecondStartTime.getTime() - mFirstEndTime.getTime();
            } else if (t > mFirstEndTime.getTime()) {
                t = mFirstEndTime.getTime();
            }
        }
        return (t - mStartTime.getTime()) / 60000f;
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
        float mainTop = dp(2);
        float timeBand = textH + dp(4);
        float mainBottom = (h - timeBand) * 0.75f;
        float volTop = mainBottom + timeBand;
        float volBottom = h - dp(1);
        float total = totalMinutes();

        // grid: 4 rows, the middle one (base price) dashed; a column at the break
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(COLOR_GRID);
        for (int i = 0; i <= 4; i++) {
            float y = mainTop + (mainBottom - mainTop) * i / 4;
            mPaint.setPathEffect(i == 2 ? new DashPathEffect(new float[]{dp(4), dp(4)}, 0) : null);
            canvas.drawLine(0, y, w, y, mPaint);
        }
        mPaint.setPathEffect(null);
        canvas.drawLine(0, volTop, w, volTop, mPaint);
        canvas.drawLine(0, volBottom, w, volBottom, mPaint);
        canvas.drawLine(0, mainTop, 0, volBottom, mPaint);
        canvas.drawLine(w - 1, mainTop, w - 1, volBottom, mPaint);
        float breakX = -1;
        if (total > 0 && hasBreak()) {
            breakX = w * minutesOf(mFirstEndTime) / total;
            canvas.drawLine(breakX, mainTop, breakX, volBottom, mPaint);
        }

        // time labels
        mTextPaint.setColor(COLOR_TEXT);
        float timeY = mainBottom + textH;
        if (mStartTime != null && mEndTime != null) {
            String start = DateUtil.shortTimeFormat.format(mStartTime);
            String end = DateUtil.shortTimeFormat.format(mEndTime);
            canvas.drawText(start, dp(2), timeY, mTextPaint);
            canvas.drawText(end, w - mTextPaint.measureText(end) - dp(2), timeY, mTextPaint);
            if (breakX > 0) {
                String mid = DateUtil.shortTimeFormat.format(mFirstEndTime) + "/"
                        + DateUtil.shortTimeFormat.format(mSecondStartTime);
                canvas.drawText(mid, breakX - mTextPaint.measureText(mid) / 2, timeY, mTextPaint);
            }
        }

        if (mPoints.isEmpty()) {
            return;
        }

        // price range centred on the base price
        float basePrice = mBasePrice != 0 ? mBasePrice : mPoints.get(0).getPrice();
        float diff = 0;
        float maxVolume = 0;
        for (IMinuteLine point : mPoints) {
            diff = Math.max(diff, Math.abs(point.getPrice() - basePrice));
            if (point.getAvgPrice() > 0) {
                diff = Math.max(diff, Math.abs(point.getAvgPrice() - basePrice));
            }
            maxVolume = Math.max(maxVolume, point.getVolume());
        }
        if (diff == 0) {
            diff = Math.abs(basePrice) > 0 ? Math.abs(basePrice) * 0.01f : 1f;
        }
        float max = basePrice + diff;
        float scale = (mainBottom - mainTop) / (2 * diff);
        int n = mPoints.size();
        float barW = Math.max(1, w / (total > 0 ? total + 1 : Math.max(n, 1)) * 0.7f);

        // price line, average line, volume bars
        mPaint.setStrokeWidth(dp(1));
        mPath.reset();
        Path avgPath = new Path();
        boolean avgStarted = false;
        for (int i = 0; i < n; i++) {
            IMinuteLine point = mPoints.get(i);
            float x = xOf(point, i, n, w, total);
            float y = mainTop + (max - point.getPrice()) * scale;
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            if (point.getAvgPrice() > 0) {
                float ya = mainTop + (max - point.getAvgPrice()) * scale;
                if (avgStarted) {
                    avgPath.lineTo(x, ya);
                } else {
                    avgPath.moveTo(x, ya);
                    avgStarted = true;
                }
            }
            if (maxVolume > 0) {
                boolean up = i == 0 ? point.getPrice() >= basePrice
                        : point.getPrice() >= mPoints.get(i - 1).getPrice();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(up ? COLOR_UP : COLOR_DOWN);
                float yv = volBottom - (volBottom - volTop) * point.getVolume() / maxVolume;
                canvas.drawRect(x - barW / 2, yv, x + barW / 2, volBottom, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(COLOR_PRICE);
        canvas.drawPath(mPath, mPaint);
        if (avgStarted) {
            mPaint.setColor(COLOR_AVG);
            canvas.drawPath(avgPath, mPaint);
        }

        // price labels left, change ratio right
        drawSideLabels(canvas, max, COLOR_UP, mainTop + textH, basePrice, w);
        drawSideLabels(canvas, basePrice, COLOR_TEXT, (mainTop + mainBottom) / 2 - dp(2), basePrice, w);
        drawSideLabels(canvas, basePrice - diff, COLOR_DOWN, mainBottom - dp(2), basePrice, w);
    }

    private float xOf(IMinuteLine point, int index, int count, float w, float total) {
        Date date = point.getDate();
        if (total > 0 && date != null) {
            return w * minutesOf(date) / total;
        }
        return count <= 1 ? 0 : w * index / (count - 1);
    }

    private void drawSideLabels(Canvas canvas, float price, int color, float y, float basePrice, float w) {
        mTextPaint.setColor(color);
        canvas.drawText(String.format(Locale.CHINA, "%.2f", price), dp(2), y, mTextPaint);
        if (basePrice != 0) {
            String ratio = String.format(Locale.CHINA, "%.2f%%", (price - basePrice) * 100 / basePrice);
            canvas.drawText(ratio, w - mTextPaint.measureText(ratio) - dp(2), y, mTextPaint);
        }
    }
}
