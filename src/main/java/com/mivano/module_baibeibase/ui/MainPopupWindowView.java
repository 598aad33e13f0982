/*
 * One shared floating-window view, built lazily from the layout id set by init. It is inflated
 * with the application context, so activities can share it.
 */
package com.mivano.module_baibeibase.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 悬浮窗view
 */

public class MainPopupWindowView extends FrameLayout {
    /**
     * 悬浮窗口所显示的布局id
     */
    private static int layoutId;

    private MainPopupWindowView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId,this,true);
    }

    private static volatile MainPopupWindowView sInstance;

    /**
     * 必须在Application里面调用,设置悬浮窗口的显示布局
     * @param layoutId
     */
    public static void init(int layoutId){
        MainPopupWindowView.layoutId = layoutId;
    }

    /**
     * 获取悬浮窗口实例，必须要初始化布局资源后使用
     * @return
     */
    public static MainPopupWindowView getInstance(){
        // Any id of zero or below counts as unset and raises a NullPointerException.
        if(layoutId == 0 || layoutId < 0){
            throw new NullPointerException("视图资源id为null，在BaibeiApplication里面设置调用init()设置layoutId");
        }
        // Double-checked locking on the volatile field creates a single instance. A later init
        // call does not change the layout of a view that is already built.
        if(sInstance == null){
            synchronized (MainPopupWindowView.class){
                if(sInstance == null){
                    sInstance = new MainPopupWindowView(BramerelBaseApplication.sInstance);
                }
            }
        }
        return sInstance;
    }

}
