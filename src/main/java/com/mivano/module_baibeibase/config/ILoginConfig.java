package com.mivano.module_baibeibase.config;

import com.mivano.module_baibeibase.model.LoginAccountInfoModel;

import java.util.List;

/**
 * 登录相关的本地保存字段
 */
public interface ILoginConfig {

    /**
     * 登录历史记录
     */
    List<LoginAccountInfoModel> getLoginAccountHistory();

    /**
     * 保存登录历史记录
     */
    void setLoginAccountHistory(List<LoginAccountInfoModel> list);
}
