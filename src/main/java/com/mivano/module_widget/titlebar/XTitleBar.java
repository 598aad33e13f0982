/*
 * Builds a bar with three parts in code: a back icon on the left, a right group with optional text
 * and an image, and a title held between margins equal to the bar height. Layout attributes are
 * read after the views exist and only go through the public setters, so XML and code set the same
 * state. A left tap has three fallbacks in order: the installed listener, a public
 * onClickLeft(View) found by reflection on the enclosing Activity, then finishing that Activity.
 * The right group reports taps only when a right listener is set.
 */
package com.mivano.module_widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivano.module_widget.R;
import com.mivano.module_widget.ViewUtils;

import java.lang.reflect.Method;

/**
 * 标题栏：左边返回，中间标题，右边文字和/或图片。
 * <p>
 * 左边点击：有 TitleBarLeftListener 时只回调它；否则调用所在 Activity 的 public onClickLeft(View)
 * （BramerelBaseActivity 里是返回），Activity 没有该方法时直接 finish。
 * 右边默认隐藏，setShowRight(true) 或布局属性 xtb_showRight / xtb_textRight / xtb_imgRight 打开。
 * 布局属性：xtb_textCenter（或 android:text）、xtb_textRight、xtb_imgRight、xtb_showLeft、xtb_showRight。
 */
public class XTitleBar extends RelativeLayout {

    private ImageView mIvLeft;
    private TextView mTvCenter;
    private LinearLayout mLlRight;
    private TextView mTvRight;
    private ImageView mIvRight;

    private TitleBarLeftListener mTitleBarLeftListener;
    private TitleBarRightListener mTitleBarRightListener;

    public XTitleBar(Context context) {
        this(context, null);
    }

    public XTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        // This one 45dp value sizes the left icon square, the right group height and the title's
        // side margins.
        int height = ViewUtils.dip2px(context, 45);
        setMinimumHeight(height);
        // super() has already applied any background from the layout, so white is only a fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        // 左边返回
        mIvLeft = new ImageView(context);
        mIvLeft.setId(View.generateViewId());
        mIvLeft.setImageResource(R.drawable.widget_ic_title_back);
        mIvLeft.setScaleType(ImageView.ScaleType.CENTER);
        mIvLeft.setContentDescription("返回");
        LayoutParams lpLeft = new LayoutParams(height, height);
        lpLeft.addRule(ALIGN_PARENT_LEFT);
        lpLeft.addRule(CENTER_VERTICAL);
        addView(mIvLeft, lpLeft);
        mIvLeft.setOnClickListener(this::onClickLeft);

        // 右边：文字 + 图片
        mLlRight = new LinearLayout(context);
        mLlRight.setId(View.generateViewId());
        mLlRight.setOrientation(LinearLayout.HORIZONTAL);
        mLlRight.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ViewUtils.dip2px(context, 12);
        mLlRight.setPadding(padding, 0, padding, 0);
        LayoutParams lpRight = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        lpRight.addRule(ALIGN_PARENT_RIGHT);
        lpRight.addRule(CENTER_VERTICAL);
        addView(mLlRight, lpRight);

        mTvRight = new TextView(context);
        mTvRight.setTextColor(Color.parseColor("#303030"));
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvRight.setGravity(Gravity.CENTER);
        mTvRight.setVisibility(GONE);
        mLlRight.addView(mTvRight, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mIvRight = new ImageView(context);
        mIvRight.setVisibility(GONE);
        mLlRight.addView(mIvRight, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Hidden by default; the text and image inside also start hidden, and each setter shows
        // its own view once given content.
        mLlRight.setVisibility(GONE);
        mLlRight.setOnClickListener(v -> {
            if (mTitleBarRightListener != null) {
                mTitleBarRightListener.onClickTitleRightListener(v);
            }
        });

        // 中间标题，左右各留出返回按钮的宽度，保持居中
        mTvCenter = new TextView(context);
        mTvCenter.setTextColor(Color.parseColor("#303030"));
        mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvCenter.setGravity(Gravity.CENTER);
        mTvCenter.setSingleLine(true);
        mTvCenter.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lpCenter = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        // Both margins equal the left icon's width, so the title is centred on the whole bar
        // rather than on the space between the sides.
        lpCenter.leftMargin = height;
        lpCenter.rightMargin = height;
        lpCenter.addRule(CENTER_VERTICAL);
        addView(mTvCenter, lpCenter);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XTitleBar);
        try {
            String center = a.getString(R.styleable.XTitleBar_xtb_textCenter);
            if (center == null) {
                // Fallback to android:text; this second TypedArray is recycled at once, apart from
                // a.
                TypedArray t = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
                center = t.getString(0);
                t.recycle();
            }
            if (center != null) {
                setTextCentent(center);
            }
            String right = a.getString(R.styleable.XTitleBar_xtb_textRight);
            if (right != null) {
                setTextRight(right);
            }
            Drawable img = a.getDrawable(R.styleable.XTitleBar_xtb_imgRight);
            if (img != null) {
                setImgRight(img);
            }
            setShowLeft(a.getBoolean(R.styleable.XTitleBar_xtb_showLeft, true));
            // Defaults to true when right text or an image was given, so setting either in XML
            // shows the group; an explicit xtb_showRight overrides it.
            boolean showRight = a.getBoolean(R.styleable.XTitleBar_xtb_showRight, right != null || img != null);
            setShowRight(showRight);
        } finally {
            a.recycle();
        }
    }

    private void onClickLeft(View v) {
        if (mTitleBarLeftListener != null) {
            mTitleBarLeftListener.onClickTitleLeftListener(v);
            return;
        }
        // With no Activity in the context chain, for example under an application context, the tap
        // is ignored.
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        try {
            // getMethod only finds public methods, inherited ones included, so a non-public
            // onClickLeft counts as absent and leads to finish().
            Method method = activity.getClass().getMethod("onClickLeft", View.class);
            method.invoke(activity, v);
        } catch (NoSuchMethodException e) {
            activity.finish();
        } catch (Exception e) {
            // Other failures, such as an exception thrown inside onClickLeft, are rethrown
            // unchecked with the underlying cause.
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps layers such as a ContextThemeWrapper around the Activity and stops once the
        // chain leaves ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public String getTextCentent() {
        return mTvCenter.getText().toString();
    }

    public void setTextCentent(String text) {
        mTvCenter.setText(text);
    }

    /**
     * 设置右边文字，同时显示文字（右边区域是否显示由 setShowRight 决定）
     */
    public void setTextRight(String text) {
        mTvRight.setText(text);
        // Empty or null text hides the text view, so setTextRight("") leaves only the image in the
        // group.
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * @param size 像素，例如 ViewUtils.sp2dp(context, 16)
     */
    public void setTextSizeRight(float size) {
        // Units are pixels here, unlike the 14sp set in initView.
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setImgRight(Drawable drawable) {
        mIvRight.setImageDrawable(drawable);
        mIvRight.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setShowLeft(boolean show) {
        // INVISIBLE, not GONE: the icon keeps its space in the layout but no longer receives taps.
        mIvLeft.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setShowRight(boolean show) {
        mLlRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowImgRight(boolean show) {
        // Affects only the image; the group itself still follows setShowRight.
        mIvRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setmTitleBarLeftListener(TitleBarLeftListener listener) {
        mTitleBarLeftListener = listener;
    }

    public void setmTitleBarRightListener(TitleBarRightListener listener) {
        mTitleBarRightListener = listener;
    }

    public interface TitleBarLeftListener {
        void onClickTitleLeftListener(View v);
    }

    public interface TitleBarRightListener {
        void onClickTitleRightListener(View v);
    }
}
