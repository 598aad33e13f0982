/*
 * Abstract six-box code entry dialog. createContextView inflates dialog_pwd and collects the six
 * boxes, in order, into mListTv. It watches the EditText so that after every change setPwdStar
 * shows one * per entered character. Tapping the box row raises the soft keyboard on the EditText
 * and focuses it. The confirm button dismisses and then calls onClickRight, an empty hook for
 * subclasses.
 */
package com.mivano.module_baibeibase.ui.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivano.module_baibeibase.R;
import com.mivano.module_base.utils.InputMethodManagerUtils;
import com.mivano.module_widget.dialog.AbsWindowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码对话框
 */
public abstract class PwdDailog extends AbsWindowDialog<PwdDailog.CommonListDailogModel> {
    protected TextView mTvBottomRight, mTvTitle;
    /**
     * List order is the order in which stars fill, so it must run tv_one through tv_six.
     */
    private List<TextView> mListTv = new ArrayList<>();

    public PwdDailog(Context context) {
        super(context);
    }

    public PwdDailog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Separate from the list dialogs' model of the same name, and it has no payload field.
     */
    public static class CommonListDailogModel {
        // 标题
        public String txtTitle;
        // 确认按钮
        public String txtBottomRight;
    }


    @Override
    @NonNull
    protected View createContextView(ViewGroup container, CommonListDailogModel data) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_pwd, container, false);
        mTvBottomRight = view.findViewById(R.id.tv_confirm);
        mTvTitle = view.findViewById(R.id.tv_title);
        EditText et = view.findViewById(R.id.et);
        ConstraintLayout llPwd = view.findViewById(R.id.ll_pwd);
        TextView tv_one = view.findViewById(R.id.tv_one);
        TextView tv_two = view.findViewById(R.id.tv_two);
        TextView tv_three = view.findViewById(R.id.tv_three);
        TextView tv_four = view.findViewById(R.id.tv_four);
        TextView tv_five = view.findViewById(R.id.tv_five);
        TextView tv_six = view.findViewById(R.id.tv_six);
        // Cleared first so that a repeated createContextView does not append a second set of six
        // and keep stale views in the list.
        mListTv.clear();
        mListTv.add(tv_one);
        mListTv.add(tv_two);
        mListTv.add(tv_three);
        mListTv.add(tv_four);
        mListTv.add(tv_five);
        mListTv.add(tv_six);


        // Empty or null texts become 确认 and 标题, written back into the model.
        if (TextUtils.isEmpty(data.txtBottomRight)) {
            data.txtBottomRight = "确认";
        }

        if (TextUtils.isEmpty(data.txtTitle)) {
            data.txtTitle = "标题";
        }


        mTvTitle.setText(data.txtTitle);
        mTvBottomRight.setText(data.txtBottomRight);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is used, so the boxes never show the typed characters.
                setPwdStar(s.length());
            }
        });

        // Showing the keyboard and focusing et lets typed input reach the watcher above.
        llPwd.setOnClickListener(v -> {
            InputMethodManagerUtils.showSoftInput(v.getContext(), et);
            et.requestFocus();
        });

        mTvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onClickRight();
            }
        });
        return view;
    }


    /**
     * Stars the first starLen boxes and clears the rest. Example: length 3 puts * in boxes 0 to 2
     * and blanks boxes 3 to 5. Length 0 clears all, and any length over 6 still fills only six.
     */
    private void setPwdStar(int starLen) {
        for (int i = 0; i < mListTv.size(); i++) {
            if (i < starLen) {
                mListTv.get(i).setText("*");
            } else {
                mListTv.get(i).setText("");
            }
        }


    }


    /**
     * Empty hook for subclasses. It is called after dismiss() and receives no data.
     */
    protected void onClickRight() {

    }

}
