/*
 * Binds IntegralRecodeListExchangeActivity's view fields and click handlers to the views of a
 * layout, and undoes this in unbind. The constructor looks up each id in source, checks its type,
 * stores it on the activity, and attaches a DebouncingOnClickListener that calls the matching
 * handler. Each clickable view is also kept here so unbind can remove its listener later. The
 * binding must be built after the activity's content view is set, because a missing id makes the
 * lookup throw, and unbind can run only once.
 */
package com.mivano.module_biz_my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivano.module_widget.XViewPager;
import com.mivano.module_widget.titlebar.XTitleBar;

public class IntegralRecodeListExchangeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private IntegralRecodeListExchangeActivity target;

    /**
     * Held only so unbind can detach each listener; the activity has no field for integralTwo,
     * sell or confirm.
     */
    private View dateOneClickView;
    private View dateTwoClickView;
    private View allClickView;
    private View expenditureClickView;
    private View comeInClickView;
    private View integralTwoClickView;
    private View sellClickView;
    private View confirmClickView;

    @UiThread
    public IntegralRecodeListExchangeActivity_ViewBinding(IntegralRecodeListExchangeActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's hierarchy
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralRecodeListExchangeActivity_ViewBinding(final IntegralRecodeListExchangeActivity target, View source) {
        this.target = target;

        // ButterKnife's Utils throws IllegalStateException when the id is absent or of the wrong
        // type, with the given description in the message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mTitleBar'", XTitleBar.class);
        target.mTvIntegralOne = Utils.findRequiredViewAsType(source, R.id.tv_integral_one, "field 'mTvIntegralOne'", TextView.class);
        target.mTvIntegralTwo = Utils.findRequiredViewAsType(source, R.id.tv_integral_two, "field 'mTvIntegralTwo'", TextView.class);
        target.mTvIntegralThree = Utils.findRequiredViewAsType(source, R.id.tv_integral_three, "field 'mTvIntegralThree'", TextView.class);
        target.mTvIntegralOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_one_title, "field 'mTvIntegralOneTitle'", TextView.class);
        View view;
        // A view that is both a field and a click target is looked up once; castView then checks
        // its type before it is stored.
        view = Utils.findRequiredView(source, R.id.tv_date_1, "field 'mTvDate1' and method 'onClickDateOne'");
        target.mTvDate1 = Utils.castView(view, R.id.tv_date_1, "field 'mTvDate1'", TextView.class);
        dateOneClickView = view;
        // The debouncing listener drops a second click that arrives before the first one's frame
        // has finished, so a handler such as onClickConfirm is not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_2, "field 'mTvDate2' and method 'onClickDateTwo'");
        target.mTvDate2 = Utils.castView(view, R.id.tv_date_2, "field 'mTvDate2'", TextView.class);
        dateTwoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDateTwo();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", XViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClickAll'");
        target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        allClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_expenditure, "field 'mTvExpenditure' and method 'onClickExpenditure'");
        target.mTvExpenditure = Utils.castView(view, R.id.tv_expenditure, "field 'mTvExpenditure'", TextView.class);
        expenditureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExpenditure();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_come_in, "field 'mTvComeIn' and method 'onClickComeIn'");
        target.mTvComeIn = Utils.castView(view, R.id.tv_come_in, "field 'mTvComeIn'", TextView.class);
        comeInClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickComeIn();
            }
        });
        // Stored as a plain View with no cast, since the activity only changes its layout params.
        target.mViewIndicator = Utils.findRequiredView(source, R.id.view_indicator, "field 'mViewIndicator'");
        // These three ids are click targets only; the view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_integral_two, "method 'onClickIntegralTwo'");
        integralTwoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIntegralTwo();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sell, "method 'onClickSell'");
        sellClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSell();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and then nulling the field makes a second unbind throw instead of
        // clearing twice.
        IntegralRecodeListExchangeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, activity code that touches these fields gets null, so nothing may use them
        // once unbind has run.
        target.mTitleBar = null;
        target.mTvIntegralOne = null;
        target.mTvIntegralTwo = null;
        target.mTvIntegralThree = null;
        target.mTvIntegralOneTitle = null;
        target.mTvDate1 = null;
        target.mTvDate2 = null;
        target.mViewPager = null;
        target.mTvAll = null;
        target.mTvExpenditure = null;
        target.mTvComeIn = null;
        target.mViewIndicator = null;

        // Each listener is removed before the reference is dropped, so the views no longer hold
        // callbacks that reach the activity.
        dateOneClickView.setOnClickListener(null);
        dateOneClickView = null;
        dateTwoClickView.setOnClickListener(null);
        dateTwoClickView = null;
        allClickView.setOnClickListener(null);
        allClickView = null;
        expenditureClickView.setOnClickListener(null);
        expenditureClickView = null;
        comeInClickView.setOnClickListener(null);
        comeInClickView = null;
        integralTwoClickView.setOnClickListener(null);
        integralTwoClickView = null;
        sellClickView.setOnClickListener(null);
        sellClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
