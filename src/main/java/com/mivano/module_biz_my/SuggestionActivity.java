/*
 * Feedback form with a content box, a live character counter and a contact field. It is submitted
 * through a SuggestionContract presenter, which reads both values back through getContent and
 * getLineType. The presenter is created only inside getAppPresenter, so onClickSubmit depends on
 * that method having run first. On success, a one-button dialog titled 反馈成功 appears and its button
 * closes the screen. A failed submit changes nothing on screen.
 */
package com.mivano.module_biz_my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.widget.dialog.CommonDailog2;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase_biz.presenter.my.SuggestionContract;
import com.mivano.module_baibeibase_biz.presenter.my.SuggestionPresenterImpl;
import com.mivano.module_widget.et.ClearEditText;

@Route(path = "/my/suggestion")
public class SuggestionActivity extends BramerelBaseActivity implements SuggestionContract.View {

    @BindView(R2.id.et)
    EditText mEt;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.cet_link_type)
    ClearEditText mEtLinkType;

    SuggestionContract.Presenter mPresenter;

    /**
     * Creates the presenter on the first call and returns that same instance on every later call.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (mPresenter == null) {
            mPresenter = new SuggestionPresenterImpl(this);
        }
        return mPresenter;
    }

    @Override
    protected int getContextView() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The watcher is attached in initView, after binding, so mEt and mTvCount are already set
        // when text changes.
        mEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Counts the whole text after each edit; 12 characters shows as "12/500". The
                // counter only displays the count and does not cap input.
                int len = s.toString().length();
                String countTemplate = "%s/500";
                mTvCount.setText(String.format(countTemplate, len + ""));
            }
        });
    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R2.id.btn_submit)
    public void onClickSubmit() {
        // mPresenter is non-null only after getAppPresenter has run.
        mPresenter.submit();
    }

    /**
     * The presenter pulls the contact field's current text on demand instead of having it pushed
     * from this screen.
     */
    @Override
    public String getLineType() {
        return mEtLinkType.getText().toString();
    }

    @Override
    public String getContent() {
        return mEt.getText().toString();
    }

    @Override
    public void suggestionSubmitFailed(String message) {

    }

    @Override
    public void suggestionSubmitSuccess() {
        String title = "反馈成功";
        CommonDailog2.Common2DialogModel model = new CommonDailog2.Common2DialogModel();
        model.txtTitle = title;
        // The activity finishes only when the user taps the dialog's single button, so the form
        // stays visible until the result is acknowledged.
        DialogShowUtils.showDialogOneBtn(this, model, new IDialogBtnClickListener() {
            @Override
            public void onClickListener(View v) {
                finish();
            }
        });
    }
}
