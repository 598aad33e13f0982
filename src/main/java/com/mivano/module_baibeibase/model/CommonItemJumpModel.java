/*
 * Describes one row of a settings list: a fixed item id, a view type, a title and a jump target
 * held either as a path or as html plus url. Equality and hashing look only at the id and the view
 * type.
 */
package com.mivano.module_baibeibase.model;

/**
 * 通用 跳转实体类
 */
public class CommonItemJumpModel {
    // 账户安全
    public static final int ID_ACCOUNT_SAFETY = 0;
    // 关于我们
    public static final int ID_ABOUT_US = 1;
    // 设置登录密码
    public static final int ID_SET_PWD_FOR_LOGIN = 2;
    // 设置资金密码
    public static final int ID_SET_PWD_FOR_FUND = 3;
    // 更换/设置手机号
    public static final int ID_SET_CHANGE_MOBILE = 4;

    public static final int VIEW_TYPE_NORMAL = 1001;
    public static final int VIEW_TYPE_NORMAL_FUND_PWD = 1002;

    public int id_loca;
    /**
     * Every constructor except the (id, viewType) one leaves this at VIEW_TYPE_NORMAL.
     */
    public int viewType = VIEW_TYPE_NORMAL;
    public String title;
    public String path;
    public boolean hasArrowRight;
    public String html;
    public String url;

    public CommonItemJumpModel() {
    }

    public CommonItemJumpModel(int id_loca, int viewType) {
        this.id_loca = id_loca;
        this.viewType = viewType;
    }

    public CommonItemJumpModel(int id_loca, String title, String html,String url, boolean hasArrowRight) {
        this.id_loca = id_loca;
        this.title = title;
        this.html = html;
        this.url = url;
        this.hasArrowRight = hasArrowRight;
    }

    public CommonItemJumpModel(int id_loca, String title, String path, boolean hasArrowRight) {
        this.id_loca = id_loca;
        this.title = title;
        this.path = path;
        this.hasArrowRight = hasArrowRight;
    }

    /**
     * A call with two trailing strings picks this html/url form, and a call with one picks the
     * path form below; both default hasArrowRight to true.
     */
    public CommonItemJumpModel(int id_loca, String title, String html,String url) {
        this(id_loca, title, html,url, true);
    }
    public CommonItemJumpModel(int id_loca, String title, String path) {
        this(id_loca, title, path, true);
    }

    @Override
    public boolean equals( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommonItemJumpModel that = (CommonItemJumpModel) o;
        // Title, path, html and url are ignored, so two rows with the same id and view type count
        // as equal in sets and lists.
        return id_loca == that.id_loca &&
                viewType == that.viewType;
    }

    @Override
    public int hashCode() {
        // Matches equals; e.g. id 2 with view type 1001 hashes to 31*2+1001 = 1063.
        return 31 * id_loca + viewType;
    }
}
