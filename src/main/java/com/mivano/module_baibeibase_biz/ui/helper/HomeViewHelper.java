/*
 * Builds the home screen's component views and fills them from ResHomeViewComponentItemModel data.
 * A caller gets a holder from one of the factory methods, which reflectively call the holder's
 * (ViewGroup, int) constructor; that inflates the layout and lets ButterKnife fill the bound
 * fields. The caller then passes the model to bindViewHolder, where the base class paints the
 * background from an image or an "r, g, b, a" color string before the subclass fills its own
 * views. The onStart, onStop and destoryView hooks start, pause and release running work such as
 * text rotation or banner autoplay.
 */
package com.mivano.module_baibeibase_biz.ui.helper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.rae.swift.Rx;
import com.mivano.module_baibeibase.glide.AppGlideModule;
import com.mivano.module_baibeibase.model.ResHomeItemSubModel;
import com.mivano.module_baibeibase.model.ResHomeViewComponentItemModel;
import com.mivano.module_baibeibase.route.AppRouter;
import com.mivano.module_baibeibase.ui.BramerelBaseActivity;
import com.mivano.module_baibeibase.ui.BramerelBaseApplication;
import com.mivano.module_baibeibase_biz.R;
import com.mivano.module_baibeibase_biz.ui.adapter.CommonImgAndTxtJumpAdapterV2;
import com.mivano.module_base.utils.Logger;
import com.mivano.module_widget.helper.NewsScrollHelperV2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class HomeViewHelper {

    /**
     * Held weakly, so this helper alone does not keep the activity from being collected.
     */
    private WeakReference<BramerelBaseActivity> mWeakReference;

    public HomeViewHelper(BramerelBaseActivity bramerelBaseActivity){
        mWeakReference = new WeakReference<>(bramerelBaseActivity);

    }

    /**
     * Fallback in the "r, g, b, a" form parsed below: channels are 0 to 255 and alpha is a
     * fraction, so this is opaque white.
     */
    public static final String COLOR_DEFULT = "255, 255, 255, 1";
    public static final String COLOR_DEFULT_HEX = "#ffffff";
    /**
     * Color resource passed along with the image URL when a background image is loaded.
     */
    public static final int COLOR_DEFULT_RES = R.color.color_white;

    /**
     * 绑定图片
     * @param ivBg
     * @param color
     * @param img
     */
    public static void updateBgForViewHolder(View ivBg, String color, String img) {
        // An image URL wins over a color, but only when the view is an ImageView; for any other
        // view the color path runs even if an image was given.
        try{
            if(!TextUtils.isEmpty(img) && ivBg instanceof ImageView){
                AppGlideModule.displayImg(img, (ImageView) ivBg, COLOR_DEFULT_RES);
                return;
            }
            // A null or empty color falls back to opaque white.
            if(TextUtils.isEmpty(color)){
                color = COLOR_DEFULT;
            }
            // Clears any image left from an earlier bind so it does not cover the background
            // color.
            if(ivBg instanceof ImageView){
                ((ImageView) ivBg).setImageBitmap(null);
            }
            // The separator must be exactly a comma plus a space. Example: "255, 128, 0, 0.5"
            // gives r 255, g 128, b 0 and alpha (int)(255 * 0.5) = 127.
            String[] colors = color.split(", ");
            float r = Float.parseFloat(colors[0]);
            float g = Float.parseFloat(colors[1]);
            float b = Float.parseFloat(colors[2]);
            float a = 1;
            // Alpha is optional and defaults to 1, fully opaque.
            if(colors.length > 3){
                a = Float.parseFloat(colors[3]);
            }
            ivBg.setBackgroundColor(Color.argb((int) (255 * a), (int) r, (int) g, (int) b));
        }catch (IllegalArgumentException e){
            // NumberFormatException is a subclass of IllegalArgumentException, so a channel that
            // is not a number lands here; the color is logged and the background is left
            // unchanged.
            Logger.w("view", "背景颜色转换异常:"+color);
        }
        catch (Exception e){
            // Catches any other failure, such as a string with fewer than three parts overrunning
            // the array.
            e.printStackTrace();
        }
    }

    public static int getColorByArgb(String argb){
        // Uses opaque white when argb is null or empty.
        return getColorByArgb(argb, COLOR_DEFULT);
    }

    /**
     * 获取颜色
     * @param argb
     * @return
     */
    public static int getColorByArgb(String argb, String defult){
        // Uses the same parsing as updateBgForViewHolder but has no catch, so a malformed string,
        // or a malformed fallback, throws to the caller.
        if(TextUtils.isEmpty(argb)){
            argb = defult;
        }
        String[] colors = argb.split(", ");
        float r = Float.parseFloat(colors[0]);
        float g = Float.parseFloat(colors[1]);
        float b = Float.parseFloat(colors[2]);
        float a = 1;
        if(colors.length > 3){
            a = Float.parseFloat(colors[3]);
        }
        // Channels are truncated by the int casts: alpha 0.5 gives 127, and a channel of 12.9
        // gives 12.
        return Color.argb((int) (255 * a), (int) r, (int) g, (int) b);
    }

    /**
     * Lifecycle contract each home component implements: bind the data, start and stop running
     * work as the view is shown or hidden, and release it in destoryView.
     */
    public interface IBindViewHolder<T>{

        /**
         * 绑定方法
         * @param t
         */
        void bindViewHolder(T t);

        /**
         * 当视图拿去显示的第一时间,注册一些订阅事件
         */
        void onStart();

        /**
         * 界面取消显示的时候取消订阅
         */
        void onStop();

        /**
         * 销毁view
         */
        void destoryView();


    }




    /**
     * Shows the model's list as a grid of image-and-text entries, four per row.
     */
    public static class ImgTxtJumpViewHolder extends HomeBaseViewHolder {

        @BindView(R.id.rv) RecyclerView mRv;

        /**
         * Created on the first bind and kept, so later binds only swap the data.
         */
        CommonImgAndTxtJumpAdapterV2 mAdapter;

        public ImgTxtJumpViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        public ImgTxtJumpViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
            super.bindViewHolder(resHomeViewComponentItemModel);
            // On a rebind the existing adapter gets the new list; the layout manager and adapter
            // are attached only once.
            if(mAdapter != null){
                mAdapter.setDatas(resHomeViewComponentItemModel.list);
            }else{
                mAdapter = new CommonImgAndTxtJumpAdapterV2(resHomeViewComponentItemModel.list);
                GridLayoutManager itemView = new GridLayoutManager(mRv.getContext(), 4);
                mRv.setLayoutManager(itemView);
                mRv.setAdapter(mAdapter);
            }
        }

        /**
         * The grid has no running work, so its lifecycle hooks are empty.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {

        }

        @Override
        public void destoryView() {

        }
    }

    /**
     * Shows an icon beside two text lines that NewsScrollHelperV2 rotates through the model's list
     * on a timer. The whole item is hidden when the list is empty.
     */
    public static class AnnouncementViewHolder extends HomeBaseViewHolder {

        @BindView(R.id.iv_icon) ImageView mIvIcon;

        @BindView(R.id.tv_top) TextView mTvTop;

        @BindView(R.id.tv_bottom) TextView mTvBottom;

        /**
         * Created together with the holder, so the lifecycle hooks have a helper to act on even
         * before the first bind.
         */
        NewsScrollHelperV2 mScrollHelper = new NewsScrollHelperV2();

        public AnnouncementViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        public AnnouncementViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
            super.bindViewHolder(resHomeViewComponentItemModel);
            // An empty list hides the whole item and returns before list.get(0) below could fail.
            if(Rx.isEmpty(resHomeViewComponentItemModel.list)){
                this.itemView.setVisibility(View.GONE);
                return;
            }
            // Shown again explicitly because an earlier bind may have hidden it.
            this.itemView.setVisibility(View.VISIBLE);
            AppGlideModule.displayImg(resHomeViewComponentItemModel.image, mIvIcon);

            //更新数据
            mTvTop.setText(resHomeViewComponentItemModel.list.get(0).title);

            // Both lines share one text color, which falls back to opaque grey (153, 153, 153)
            // when the model gives none.
            int textColor = getColorByArgb(resHomeViewComponentItemModel.textColor, "153, 153, 153, 1");
            mTvTop.setTextColor(textColor);
            mTvBottom.setTextColor(textColor);
            // scrollingSpeed is treated as seconds: a value of 3 gives a 3000 ms interval.
            mScrollHelper.setScrollInterval( (long)resHomeViewComponentItemModel.scrollingSpeed * 1000);
            // The chain sets the list and the two views, registers a callback that fills the top
            // and bottom views with the two items it receives, resets the count, and only then
            // starts scrolling.
            mScrollHelper.setData(resHomeViewComponentItemModel.list).setViews(mTvTop, mTvBottom).setIDataChange((data1, data2) -> {
                setDataForItem(data1, mTvTop);
                setDataForItem(data2, mTvBottom);
            }).resetCount().startScoll();
        }

        /**
         * Anything that is not a ResHomeItemSubModel is ignored, leaving the view as it was. A
         * non-empty title makes the line open the item's url through AppRouter. An empty title
         * removes the listener, so a route left from an earlier item cannot fire.
         */
        public void setDataForItem(Object itemSubView, TextView tvValue){
            if(itemSubView != null && itemSubView instanceof ResHomeItemSubModel){
                ResHomeItemSubModel resHomeItemSubModel = (ResHomeItemSubModel)itemSubView;
                tvValue.setText(resHomeItemSubModel.title);
                if(!TextUtils.isEmpty(resHomeItemSubModel.title)){
                    tvValue.setOnClickListener(v -> AppRouter.route(v.getContext(), resHomeItemSubModel.url));
                }else{
                    tvValue.setOnClickListener(null);
                }
            }
        }


        @Override
        public void onStart() {
            // Resumes rotation when the view is shown; onStop interrupts it and destoryView
            // releases the helper.
            if(mScrollHelper != null){
                mScrollHelper.startScoll();
            }
        }

        @Override
        public void onStop() {
            if(mScrollHelper != null){
                mScrollHelper.interrupt();
            }
        }

        @Override
        public void destoryView() {
            if(mScrollHelper != null){
                mScrollHelper.onDestroy();
            }
        }
    }

    /**
     * Shows the model's list as a BGABanner of images, each opening its url when tapped.
     */
    public static class BannerViewHolder extends HomeBaseViewHolder  {

        @BindView(R.id.banner) BGABanner mBannerView;

        public BannerViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        public BannerViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
            super.bindViewHolder(resHomeViewComponentItemModel);
            loadBanner(resHomeViewComponentItemModel.list);
        }



        @Override
        public void onStart() {
            // Banner autoplay follows visibility: it starts here and stops in onStop.
            mBannerView.startAutoPlay();
        }

        @Override
        public void onStop() {
            mBannerView.stopAutoPlay();

        }

        @Override
        public void destoryView() {

        }

        private void loadBanner(List<ResHomeItemSubModel> bannerModels){
            // A count of zero hides the banner and returns, leaving any previous adapter and data
            // as they were.
            if(Rx.getCount(bannerModels) <= 0){
                mBannerView.setVisibility(View.GONE);
                return;
            }else{
                mBannerView.setVisibility(View.VISIBLE);
            }
            // The adapter and delegate are set anew on every bind, and each item's image comes
            // from model.image.
            mBannerView.setAdapter(new BGABanner.Adapter<ImageView, ResHomeItemSubModel>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, ResHomeItemSubModel model, int position) {
                    AppGlideModule.displayImg(model.image, itemView);
                }
            });

            mBannerView.setDelegate(new BGABanner.Delegate<ImageView, ResHomeItemSubModel>() {
                @Override
                public void onBannerItemClick(BGABanner banner, ImageView itemView, ResHomeItemSubModel model, int position) {
                    // Items without a url do nothing when tapped.
                    if(!TextUtils.isEmpty(model.url)){
                        AppRouter.route(banner.getContext(), model.url);
                    }
                }
            });
            // Autoplay is enabled only for two or more items, so a single banner stays still.
            mBannerView.setAutoPlayAble(bannerModels.size() > 1);
            mBannerView.setData( bannerModels, null);
        }

    }

    /**
     * Behaves like the banner holder but is built with the fm_home_banner_img_ad layout.
     * ButterKnife falls back to the banner binding here, so that layout must also contain the
     * banner and iv_bg ids.
     */
    public static class AdViewHolder extends BannerViewHolder  {

        public AdViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        public AdViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
            super.bindViewHolder(resHomeViewComponentItemModel);
        }

    }

    /**
     * Common base: it inflates or takes the item view, fills the bound fields, and paints the
     * background on every bind. Subclasses call super.bindViewHolder first so the background is
     * set before their own views.
     */
    public abstract static class HomeBaseViewHolder implements IBindViewHolder<ResHomeViewComponentItemModel> {

        @BindView(R.id.iv_bg) ImageView mIvBg;


        /**
         * Root view of the component: bindings look up views inside it, and subclasses show or
         * hide it.
         */
        public View itemView;
        public HomeBaseViewHolder(ViewGroup parent, int resId){
            // Inflates with the application context and passes attachToRoot as false, so the
            // parent only supplies layout params and the caller decides where to add the view.
            this(LayoutInflater.from(BramerelBaseApplication.sInstance).inflate(resId, parent, false));
        }

        public HomeBaseViewHolder(View view){
            this.itemView = view;
            // Binds after itemView is set. ButterKnife picks the generated binding for the runtime
            // class, so subclass fields are filled as well.
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void bindViewHolder(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
            updateBgForViewHolder(mIvBg, resHomeViewComponentItemModel.backColor, resHomeViewComponentItemModel.backImg);
        }
    }


    /**
     * Shows the hot word and, if isShowLogo allows, a logo; tapping anywhere in the item opens
     * mall search.
     */
    public static class SearchViewHolder extends HomeBaseViewHolder{

        @BindView(R.id.iv_logo) ImageView mIvLogo;

        @BindView(R.id.tv_search) TextView mTvSearch;

        public SearchViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        public SearchViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(ResHomeViewComponentItemModel resHomeViewComponentItemModel) {
            super.bindViewHolder(resHomeViewComponentItemModel);
            mTvSearch.setText(resHomeViewComponentItemModel.hotWord);
            if(resHomeViewComponentItemModel.isShowLogo()){
                AppGlideModule.displayImg(resHomeViewComponentItemModel.logoImg, mIvLogo);
                mIvLogo.setVisibility(View.VISIBLE);
            }else{
                mIvLogo.setVisibility(View.GONE);
            }
            // The listener is replaced on each bind, so repeated binds still leave one listener.
            this.itemView.setOnClickListener(v -> AppRouter.routeToMallSearch(v.getContext()));
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void destoryView() {

        }
    }




    /**
     * Calls the class's public (ViewGroup, int) constructor reflectively. A missing or
     * inaccessible constructor, or an exception thrown while inflating or binding (wrapped in
     * InvocationTargetException), is printed and null is returned, so the factory methods below
     * can return null rather than throw.
     */
    public <T extends HomeBaseViewHolder> T newComponent(Class<T> cls, ViewGroup parent, @LayoutRes int resId){
        T instance = null;
        try {
            Constructor<T> constructor = cls.getConstructor(ViewGroup.class, int.class);
            instance = constructor.newInstance(parent, resId);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * 搜索
     * @param parent
     * @return
     */
    public SearchViewHolder newSearchView(ViewGroup parent){
        // Each factory pairs a holder class with its layout, and that layout must contain every id
        // the class binds.
        return newComponent(SearchViewHolder.class, parent, R.layout.fm_home_search);
    }


    /**
     * 新建banner
     * @param parent
     * @return
     */
    public BannerViewHolder newBannerView(ViewGroup parent){
        return newComponent(BannerViewHolder.class, parent, R.layout.fm_home_banner);
    }

    /**
     * 图片跳转
     * @param parent
     * @return
     */
    public ImgTxtJumpViewHolder newImgTxtJumpView(ViewGroup parent){
        return newComponent(ImgTxtJumpViewHolder.class, parent, R.layout.fm_home_img_txt_jump);
    }

    public AnnouncementViewHolder newAnnouncementView(ViewGroup parent){
        return newComponent(AnnouncementViewHolder.class, parent, R.layout.fm_home_announcement);
    }


    public AdViewHolder newAdView(ViewGroup parent){
        return newComponent(AdViewHolder.class, parent, R.layout.fm_home_banner_img_ad);
    }

}
