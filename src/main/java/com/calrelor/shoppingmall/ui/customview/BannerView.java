/*
 * Drives a banner carousel: page changes, automatic advancing and taps on banner images. After the
 * pager settles on a page, onPageScrollStateChanged posts AutoScrollTask with autoScrollDelay. The
 * task sends message 0 through the weak handler, and handleMessage moves the pager one page ahead,
 * wrapping to the first. onPageSelected refreshes the text counter and the dot indicators, and
 * onClick opens either an image viewer over imageUrls or a web page for the tapped banner.
 * handleMessage and onPageSelected read viewPager, imageViews, bannerBeans, indicators and
 * pageIndicatorText, so these must be set before pages change.
 */
package com.calrelor.shoppingmall.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.application.MyApplication;
import com.calrelor.shoppingmall.base.BaseActivity;
import com.calrelor.shoppingmall.mvp.model.BannerBean;
import com.calrelor.shoppingmall.ui.activity.PicturesActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;

import com.calrelor.shoppingmall.utils.WeakHandler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *
 * @description 首页banner
 */

public class BannerView extends LinearLayout implements ViewPager.OnPageChangeListener, WeakHandler.MessageCallback, View.OnClickListener {

    public Context context;
    public List<BannerBean> bannerBeans;
    public TextView pageIndicatorText;
    public ImageView[] indicators;
    public List<ImageView> imageViews;
    public MyViewPager viewPager;
    public WeakHandler handler;
    public AutoScrollTask scrollTask;
    /**
     * Delay between automatic page advances, in milliseconds as passed to postDelayed (5000).
     */
    public int autoScrollDelay = 5*1000;
    public List<String> imageUrls;
    public int bannerCorners = 0;

    public BannerView(Context context) {
        super(context);
        handler = new WeakHandler<>(this);
        scrollTask = new AutoScrollTask(handler);
    }

    public BannerView(Context context, AttributeSet attrs){
        super(context, attrs);
        handler = new WeakHandler<>(this);
        scrollTask = new AutoScrollTask(handler);
    }

    public static class AutoScrollTask implements Runnable{

        /**
         * Held through a WeakReference so a pending task does not keep the handler reachable; once
         * the handler is collected, run does nothing.
         */
        public WeakReference<Handler> handlerRef;

        public AutoScrollTask(Handler handler){
            this.handlerRef = new WeakReference<Handler>(handler);
        }

        @Override
        public void run() {
            if(handlerRef.get() != null){
                handlerRef.get().sendEmptyMessage(0);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0){
            int index = viewPager.getCurrentItem() + 1;
            // Past the last image view the pager jumps back to page 0, so with 3 images the order
            // is 0, 1, 2, 0.
            if(index >= imageViews.size()){
                viewPager.setCurrentItem(0);
            } else{
                viewPager.setCurrentItem(index);
            }
        }
    }

    public void setViewWidth(View view, int width){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.banner_image) {//点击查看大图
            // With no URL list, the banner stored under tag_banner decides: only one whose isH5 is
            // true opens a web page, and any other tap does nothing.
            if(null == imageUrls || 0 == imageUrls.size()) {
                BannerBean news = (BannerBean) v.getTag(R.id.tag_banner);
                if(news.isH5()){
                    WebViewActivity.start(context, news.link, news.title);
                }
                return;
            }
            // The position tag picks the starting image in imageUrls; context must be a
            // BaseActivity for this cast to succeed.
            int position = (int) v.getTag(R.id.tag_position);
            PicturesActivity.start((BaseActivity) context, imageUrls, position, v);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(state == ViewPager.SCROLL_STATE_IDLE){//滑动完毕
            // Removing before posting leaves one pending task, so each idle state restarts the
            // countdown instead of stacking extra advances.
            handler.removeCallbacks(scrollTask);//ViewPager“停”在某一页，这时移除Runnable
            handler.postDelayed(scrollTask, autoScrollDelay);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is 1-based: page index 2 of 5 banners shows 3/5.
        pageIndicatorText.setText((position+1)+"/"+bannerBeans.size());
        // Every dot is first reset to the normal image, then the one matching position gets the
        // selected image.
        for (int i = 0; i < indicators.length; i++) {
            setViewWidth(indicators[i], MyApplication.getInstance().dp2px(5));
            indicators[i].setBackgroundResource(R.mipmap.banner_dot_normal);
            if(position == i){
                setViewWidth(indicators[position], MyApplication.getInstance().dp2px(5));
                indicators[position].setBackgroundResource(R.mipmap.banner_dot_selected);
            }
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        //滑动到一半的时候，正在滑向某一页。滑动停止的时候，在某一页。实时监控，变化次数极其多。
    }

    public void setBannerCorners(int bannerCorners) {
        this.bannerCorners = bannerCorners;
    }

    public void setUrlList(List<String> bannerData) {
        imageUrls = bannerData;
    }
}
