/*
 * A numeric password box drawn entirely in onDraw: a filled and bordered rectangle, dividers
 * splitting it into mTextLength equal cells, and one filled dot per entered character. onDraw
 * never calls the superclass, so the typed characters themselves are not painted, and init hides
 * the cursor and default background to match. onTextChanged cuts input to mTextLength characters
 * and calls the ITextListener when that length is reached exactly. The paints are created before
 * the sizes are set, and initAttr fixes every size from ViewUtils.dip2px.
 */
package com.mivano.module_widget.et;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.mivano.module_widget.R;
import com.mivano.module_widget.ViewUtils;

public class PwdEditTextV2 extends AppCompatEditText {
    // 绘制圆形
    private Paint mPaintCircle;
    // 绘制背景
    private Paint mPaintBg;
    // 绘制分割线
    private Paint mPaintDivider;

    // 颜色和样式
    // 默认的背景边框颜色
    private int mBgColor = Color.parseColor("#E8E8E8");
    // 默认的背景填充颜色
    private int mBgColorFill = Color.parseColor("#ffffff");
    // 默认的分割线颜色
    private int mDividerColor = Color.parseColor("#E8E8E8");
    // 默认的输入点之间的颜色
    private int mCircleColor = Color.parseColor("#000000");

    // 边框大小
    private float mBgSize;
    // 边框圆角
    private int mBgCorner;
    // 输入内容分割线的宽度
    private float mDividerSize;
    // 输入内容上面的padding
    private float mDividerPaddingTop;
    // 输入内容下面的padding
    private float mDividerPaddingBottom;
    // 输入的每个内容中间点的半径
    private int mCircleRadius;

    // 输入最大长度
    private int mTextLength = 6;

    public PwdEditTextV2(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public PwdEditTextV2(Context context) {
        this(context, null);
    }

    public PwdEditTextV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Paints and sizes must exist before the first draw, so init runs right after the
        // superclass constructor.
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // 初始化画笔
        initPaint();
        // 初始化属性
        initAttr(context, attrs, defStyleAttr);
        // Numeric input only; the cursor and the default background are turned off because onDraw
        // paints its own cells.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
    }


    public ITextListener getTextListener() {
        return mTextListener;
    }

    public void setTextListener(ITextListener pTextListener) {
        this.mTextListener = pTextListener;
    }

    /**
     * Read in onTextChanged; it may stay null, and then a completed input is not reported.
     */
    ITextListener mTextListener;

    /**
     * 输入监听
     */
    public interface ITextListener {
        void onTextInputCompleted(EditText pEditText, String pStr);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaintCircle = new Paint();
        mPaintBg = new Paint();
        mPaintDivider = new Paint();

        // 抗锯齿
        mPaintCircle.setAntiAlias(true);
        mPaintBg.setAntiAlias(true);
        mPaintDivider.setAntiAlias(true);

        mPaintCircle.setColor(mCircleColor);
        mPaintBg.setColor(mBgColorFill);
        mPaintDivider.setColor(mDividerColor);

        mPaintCircle.setStyle(Paint.Style.FILL);
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintDivider.setStyle(Paint.Style.FILL);
    }

    /**
     * 初始化属性
     */
    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        // TODO: 这些尺寸可以设置
        mBgSize = ViewUtils.dip2px(getContext(), 1);
        mBgCorner = 0;
        mDividerSize = ViewUtils.dip2px(getContext(), 1);
        mDividerPaddingTop = 0;
        mDividerPaddingBottom = 0;
        mCircleRadius = ViewUtils.dip2px(getContext(), 10);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 如果最大大度为 pTextLength 的字符，就代表输入完成，没输入字符
     *
     * @param text   变换后的内容
     * @param start
     * @param before
     * @param count
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        // The superclass is not called here. Exactly mTextLength characters fires the listener,
        // and any longer text is cut back.
        if (text == null) {
            return;
        }
        if (text.length() == mTextLength && mTextListener != null) {
            if (mTextListener != null) {
                mTextListener.onTextInputCompleted(PwdEditTextV2.this, text.toString());
            }
        } else if (text.length() > mTextLength) {
            // setText re-enters onTextChanged with exactly mTextLength characters, which then
            // fires the listener: pasting 1234567 leaves 123456 and reports it.
            this.setText(text.subSequence(0, mTextLength).toString());
            // Keeps the cursor at the end of the truncated text.
            this.setSelection(mTextLength);
        }
    }


    /**
     * 设置输入框的文字
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    /**
     * 开始绘图
     */

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制带有边框的矩形背景
        onDrawBg(canvas);
        //绘制分割线
        onDrawDivider(canvas);
        //绘制圆点
        onDrawPwd(canvas);
    }

    /**
     * 绘制边框和背景填充色
     */

    private void onDrawBg(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Inset by half the stroke width so the border, drawn centred on the rectangle edge, stays
        // inside the view.
        RectF rectF = new RectF(mBgSize / 2f, mBgSize / 2f, width - mBgSize / 2f, height - mBgSize / 2f);

        //绘制背景色
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setColor(mBgColorFill);
        // The same paint is reused: it first fills with the fill colour, then switches to stroke
        // mode with the border colour and width.
        canvas.drawRoundRect(rectF, mBgCorner, mBgCorner, mPaintBg);

        //绘制边框
        mPaintBg.setStyle(Paint.Style.STROKE);
        mPaintBg.setColor(mBgColor);
        mPaintBg.setStrokeWidth(mBgSize);
        canvas.drawRoundRect(rectF, mBgCorner, mBgCorner, mPaintBg);

    }

    /**
     * 绘制分割线
     */

    private void onDrawDivider(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        mPaintDivider.setStrokeWidth(mDividerSize);
        //分割线上下端的位置
        float dividerTopY = mDividerPaddingTop + mBgSize;
        // Despite its name, this is the bottom y of each divider, not a height.
        float dividerHeight = height - mBgSize - mDividerPaddingBottom;

        //每个输入密码的框的宽度
        float itemWidth = (width - mBgSize * 2 - mDividerSize * (mTextLength - 1)) / mTextLength;
        // With N cells there are N-1 dividers, and i counts them from 1.
        for (int i = 1; i < mTextLength; i++) { //绘制 mTextLength - 1 条分割线
            // This simplifies to i*(itemWidth+mDividerSize) - mDividerSize/2, the centre line of
            // the i-th divider; with width 600, border 3, divider 3 and 6 cells, itemWidth is
            // (600-6-15)/6 = 96.5 and the first divider sits at x 98.
            float rightX = i * itemWidth + (i - 1) * mDividerSize + mDividerSize - mDividerSize / 2;
            canvas.drawLine(rightX, dividerTopY, rightX, dividerHeight, mPaintDivider);
        }

    }

    /**
     * 绘制内容圆点
     */
    private void onDrawPwd(Canvas canvas) {

        float dividerTotal = mDividerSize * (mTextLength - 1);
        int width = getWidth();
        int height = getHeight();
        //每个输入密码的框的宽度
        float itemWidth = (width - mBgSize * 2 - dividerTotal) / mTextLength;
        int contentHeight = height;
        // One dot per entered character, so there are at most mTextLength dots once onTextChanged
        // has truncated the text.
        for (int i = 0; i < getText().length(); i++) {
            // Each dot sits mid-cell, moving one cell plus one divider to the right per index:
            // with itemWidth 96.5 and divider 3, the dots fall at 48.25, 147.75, and so on.
            float centerX = i * itemWidth + i * mDividerSize + itemWidth / 2;
            // The vertical centre is the same for every dot and uses the full height less half the
            // border.
            float centerY = (contentHeight - mBgSize / 2) / 2;
            canvas.drawCircle(centerX, centerY, mCircleRadius, mPaintCircle);

        }


    }
}
