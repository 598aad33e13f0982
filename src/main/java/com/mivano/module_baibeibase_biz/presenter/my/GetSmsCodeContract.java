/*
 * Contract for requesting an SMS code. The view supplies the phone, an SMS type, and a URL type
 * that picks which send endpoint is used. It receives results and countdown updates through
 * ISendSmsView.
 */
package com.mivano.module_baibeibase_biz.presenter.my;

import com.bramerel.basic.ISendSmsView;
import com.mivano.module_baibeibase.presenter.IAppPresenter;
import com.mivano.module_baibeibase.presenter.IAppPresenterView;

public interface GetSmsCodeContract {

    interface View extends IAppPresenterView, ISendSmsView {

        // 用于调用不同的发短信的接口，TYPE_CHANGE_MOBILE 用修改手机号接口，其余用普通接口
        String getUrlType();

        String getPhone();

        /**
         * Passed unchanged as the second argument to whichever send endpoint the URL type selects.
         */
        String getSendSmsType();
    }

    interface Presenter extends IAppPresenter {

        /**
         * 获取验证码
         */
        void sendSMSCode();

        /**
         * 取消获验证码
         */
        void cancelSmsCode();

        /**
         * 普通发送验证码接口地址
         */
        String TYPE_NORMAL = "normal";
        /**
         * 修改用户手机号接口地址
         */
        String TYPE_CHANGE_MOBILE = "change_mobile";
    }
}
