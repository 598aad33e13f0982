/*
 * Runs the real-name verification form. It shows the session user's mobile number, fills the ID,
 * name and bank-card fields from the presenter's result, and on Next asks the presenter to submit.
 * The presenter pulls the form through getAutonymInfo and reports back through the success and
 * failure callbacks, which show a per-field error, a toast, or a dialog that closes the activity.
 * The mShown* fields remember the formatted text put into each field, so fields left unedited keep
 * the raw values held in mModel.
 */
package com.mivano.module_biz_my.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rae.swift.session.SessionManager;
import com.mivano.module_biz_my.R;
import com.mivano.module_biz_my.R2;
import com.mivano.module_baibeibase.model.ResAutonymInfoModel;
import com.mivano.module_baibeibase.model.UserInfo;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseFragment;
import com.mivano.module_baibeibase.ui.widget.dialog.IDialogBtnClickListener;
import com.mivano.module_baibeibase.utils.DialogShowUtils;
import com.mivano.module_baibeibase.utils.FormatUtils;
import com.mivano.module_baibeibase_biz.presenter.sign.AutonymContract;
import com.mivano.module_baibeibase_biz.presenter.sign.AutonymPresenterImpl;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.et.ClearEditText;

public class AutonymOneFragment extends BramerelBaseFragment implements AutonymContract.View {

    @BindView(R2.id.tv_id_no_error)
    TextView mTvErrIdNo;
    @BindView(R2.id.tv_account_name_error)
    TextView mTvErrAccountName;
    @BindView(R2.id.tv_bank_card_no_error)
    TextView mTvErrBankCard;
    @BindView(R2.id.tv_mobile_error)
    TextView mTvErrMobile;

    @BindView(R2.id.cet_id_no)
    ClearEditText mEtIdNo;
    @BindView(R2.id.cet_account_name)
    ClearEditText mEtAccountName;
    @BindView(R2.id.cet_bank_card_no)
    ClearEditText mEtBankCard;
    @BindView(R2.id.cet_mobile) //手机号
            ClearEditText mEtMobile;

    @BindView(R2.id.ll_next)
    LinearLayout mLlNext;

    /**
     * Created lazily in getAppPresenter. onClickNext calls it directly, so getAppPresenter must
     * have run before the first click.
     */
    AutonymContract.Presenter mPresenter;

    /**
     * The model sent on submit. Each onGetAutonymInfoSuccess result replaces it, and check()
     * creates an empty one if it is still null when the form is read.
     */
    ResAutonymInfoModel mModel;

    // Display text filled in by onGetAutonymInfoSuccess(); null once the field has been edited.
    private String mShownIdNo;
    private String mShownName;
    private String mShownCard;

    public static AutonymOneFragment newInstance() {
        return new AutonymOneFragment();
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        if (null == mPresenter) {
            mPresenter = new AutonymPresenterImpl(AutonymOneFragment.this);
        }
        return mPresenter;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initDataInner(@Nullable Bundle savedInstanceState) {
        // Without a session user the mobile field stays editable and the Next row stays visible.
        UserInfo user = (UserInfo) SessionManager.getDefault().getUser();
        if (null == user) {
            return;
        }

        mEtMobile.setEnabled(false);
        // The number is shown formatted, but getAutonymInfo reads the raw mobile from the session,
        // not from this field.
        mEtMobile.setText(FormatUtils.formatPhone(user.getMobile()));
        mEtMobile.setClearIconVisible(false);

        // Already verified users get no Next row, so they cannot resubmit from this screen.
        if (user.isAutonym()) {
            mLlNext.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContextView() {
        return R.layout.fm_autonym_one;
    }

    @OnClick(R2.id.ll_next)
    public void onClickNext() {
        // Errors are cleared before submitting so that messages from the last attempt don't stay
        // beside corrected fields.
        InputMethodManagerUtils.hideSoftInput(getActivity());//隐藏软件盘
        hideErrView();
        mPresenter.submit();
    }

    /**在提交时先获取页面上输入的数据，然后做到验证中使用，如果第一次未获取到数据，再调用设置数据方法，注意不要出现空指针**/
    @Override
    public ResAutonymInfoModel getAutonymInfo() {
        // Makes sure mModel is non-null before any field is written, including on the no-user
        // path.
        check();

        UserInfo user = (UserInfo) SessionManager.getDefault().getUser();
        if (null == user) {
            // Without a session the user is sent to login, and the model is returned without the
            // form's text.
            AppRouter.routeToLogin(getActivity());
            return mModel;
        }
        // Takes the text as it stands, unless it is still the formatted value filled in by
        // onGetAutonymInfoSuccess(); then the raw value in mModel is kept.
        String idNo = mEtIdNo.getText().toString();
        // equals(null) is false, so once mShownIdNo is cleared, or was never set, the typed text
        // is always taken. For example, if the field still shows exactly the text written by
        // onGetAutonymInfoSuccess, idcard keeps the server value. After an edit the typed text
        // replaces it, and later calls no longer compare against the formatted text.
        if (!idNo.equals(mShownIdNo)) {
            mModel.idcard = idNo;
            mShownIdNo = null;
        }
        String name = mEtAccountName.getText().toString();
        if (!name.equals(mShownName)) {
            mModel.realname = name;
            mShownName = null;
        }
        String card = mEtBankCard.getText().toString();
        if (!card.equals(mShownCard)) {
            mModel.bankCard = card;
            mShownCard = null;
        }
        // The bank mobile always comes from the session user, so the formatted text in the
        // disabled mobile field is never sent.
        mModel.bankMobile = user.getMobile();
        return mModel;
    }

    @Override
    public void onGetAutonymInfoFailed(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetAutonymInfoSuccess(ResAutonymInfoModel mResAutonymInfoModel) {
        mModel = mResAutonymInfoModel;
        // Clearing first means a null result leaves no old formatted values that would make
        // getAutonymInfo ignore typed text.
        mShownIdNo = mShownName = mShownCard = null;
        // A null result leaves the inputs as they are, and the next check() creates an empty
        // model.
        if (null == mModel) {
            return;
        }

        UserInfo user = (UserInfo) SessionManager.getDefault().getUser();
        if (null == user) {
            AppRouter.routeToLogin(getActivity());
            return;
        }

        // Verified users cannot edit these three fields; unverified users get them prefilled but
        // editable.
        if (user.isAutonym()) {
            mEtIdNo.setEnabled(false);
            mEtAccountName.setEnabled(false);
            mEtBankCard.setEnabled(false);
        }
        // The formatted string is kept so that getAutonymInfo can tell untouched prefilled text
        // apart from user input.
        mShownIdNo = FormatUtils.formatBankNo(mModel.idcard);
        mEtIdNo.setText(mShownIdNo);
        mEtIdNo.setClearIconVisible(false);

        mShownName = FormatUtils.formatAccountName(mModel.realname);
        mEtAccountName.setText(mShownName);
        mEtAccountName.setClearIconVisible(false);

        mShownCard = FormatUtils.formatBankNo(mModel.bankCard);
        mEtBankCard.setText(mShownCard);
        mEtBankCard.setClearIconVisible(false);
    }

    @Override
    public void onSubmitFailed(int type, String msg) {
        hideErrView();

        // Type codes 1 to 4 select the inline error under the ID number, account name, bank card
        // and mobile fields; any other code falls back to a toast. For example, type 3 shows the
        // message under the bank card field only, since hideErrView has just hidden the rest.
        TextView mTvErr = null;
        switch (type) {
            case 1:
                mTvErr = mTvErrIdNo;
                break;
            case 2:
                mTvErr = mTvErrAccountName;
                break;
            case 3:
                mTvErr = mTvErrBankCard;
                break;
            case 4:
                mTvErr = mTvErrMobile;
                break;
            default:
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                break;
        }
        if (null != mTvErr) {
            mTvErr.setText(msg);
            mTvErr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // The dialog's button closes the whole host activity, not just this fragment.
        DialogShowUtils.showDialogAutonymSuccess(getActivity(), "实名成功", new IDialogBtnClickListener() {
            @Override
            public void onClickListener(View view) {
                getActivity().finish();
            }
        });
    }

    /**
     * Lazily creates the model so that getAutonymInfo can always write into it.
     */
    private void check() {
        if (null == mModel) {
            mModel = new ResAutonymInfoModel();
        }
    }

    private void hideErrView() {
        mTvErrAccountName.setVisibility(View.GONE);
        mTvErrBankCard.setVisibility(View.GONE);
        mTvErrIdNo.setVisibility(View.GONE);
        mTvErrMobile.setVisibility(View.GONE);
    }


    @Override
    public boolean onHandleBack(String fragmentTag) {
        return false;
    }
}
