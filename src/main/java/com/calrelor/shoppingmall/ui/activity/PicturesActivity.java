/*
 * Shows a list of image URLs as swipeable, zoomable full-screen pages with an "n/total" counter
 * and a loading indicator. start packs the URLs and the tapped index into the intent, and
 * initViewAndData reads them back, sizes loadedFlags to the list and installs
 * PicturesPagerAdapter. The adapter loads each page with Glide, marks it in loadedFlags on success
 * or for an empty URL, and unmarks it when the page is destroyed; onPageSelected reads the flags
 * to show or hide the loading view. setPrimaryItem keeps currentImageView on the displayed page,
 * which saveCurrentImage snapshots into the album.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.GlideException;
import com.github.chrisbanes.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.application.MyApplication;
import com.calrelor.shoppingmall.base.BaseActivity;
import com.calrelor.shoppingmall.base.BasePresenter;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import shop.app.common.util.ImageSaveUtils;
import utils.ToastUtils;
import shop.app.common.util.ToolbarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播详情页
 */
public class PicturesActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Opens the viewer with a shared-element transition from view under the name "picture", which
     * initViewAndData also gives the pager, so the thumbnail appears to grow into the full image.
     */
    public static void start(BaseActivity activity, List<String> urls, int currentPosition, View view) {

        Intent intent = new Intent(activity, PicturesActivity.class);
        intent.putExtra("list", (Serializable) urls);
        intent.putExtra("position", currentPosition);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MobclickAgent.onEvent(activity, "PictureActivity");

        androidx.core.app.ActivityOptionsCompat optionsCompat = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, "picture");
        // If the transition launch throws for any reason, the trace is printed and the same intent
        // is started plainly, so the viewer still opens.
        try {
            androidx.core.content.ContextCompat.startActivity(activity, intent, optionsCompat.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivity(intent);
        }
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.mPager)
    public ViewPager mPager;

    @BindView(R.id.photo_order_tv)
    public TextView photoOrderTv;

    @BindView(R.id.loading)
    public View loading;

    public List<String> pictureUrls = new ArrayList<>();
    public int currentPosition = 0;
    public View currentImageView;
    /**
     * One entry per URL: entry i equals i once page i has loaded or has an empty URL, and is -1
     * otherwise.
     */
    public int[] loadedFlags = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_viewer;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewAndData() {
        ToolbarUtils.initToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(this::goBack);

        // Unchecked cast; the intent must carry the "list" extra, since its size is read at once
        // below.
        pictureUrls = (List<String>) getIntent()
                .getSerializableExtra("list");

        //给ViewPage设置一个webkitTransitionName，保持和的小图一样的名字
        ViewCompat.setTransitionName(mPager, "picture");
        currentPosition = getIntent().getIntExtra("position", 0);
        loadedFlags = new int[pictureUrls.size()];
        resetLoadedFlags();

        // A 15 dp gap between pages in pixels: at density 2.0 this is 30 px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.setAdapter(new PicturesPagerAdapter());

        mPager.setCurrentItem(currentPosition);
        // The pager's own tag follows the current position; saveCurrentImage looks it up with
        // findViewWithTag.
        mPager.setTag(currentPosition);
        // Every entry is -1 right after the reset, so the loading view is always shown for the
        // opening page; currentPosition must lie inside the list or this index throws.
        if (loadedFlags[currentPosition] != currentPosition) {
            showPictureLoading();
        }
        // The counter is one-based: position 0 in a list of 5 reads "1/5".
        photoOrderTv.setText((currentPosition + 1) + "/" + pictureUrls.size());
        mPager.addOnPageChangeListener(this);
    }

    public final void resetLoadedFlags() {
        for (int i = 0; i < loadedFlags.length; i ++) {
            loadedFlags[i] = -1;
        }
    }

    public final void setPageLoaded(int position) {
        loadedFlags[position] = position;
    }

    public final void setPageUnloaded(int position) {
        loadedFlags[position] = -1;
    }

    @OnClick({R.id.save_iv})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_iv) {
            saveCurrentImage();
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public final void saveCurrentImage() {
        //获取当前图片实体,实现保存图片到相册
        ViewGroup viewGroup = mPager.findViewWithTag(mPager.getCurrentItem());
        if (viewGroup == null) {
            return;
        }
        // For an empty-URL page the adapter item is null, so currentImageView is null and nothing
        // is saved.
        View image = currentImageView;
        if (image != null) {
            PhotoView imageView = (PhotoView) image;
            // With the drawing cache enabled, getDrawingCache returns a bitmap of the view as
            // drawn now, including any zoom or pan.
            imageView.setDrawingCacheEnabled(true);
            //获取截图
            Bitmap bitmap = imageView.getDrawingCache();
            if (bitmap != null) {
                // 图片存入相册
                if (ImageSaveUtils.saveToAlbum(MyApplication.getInstance().getContext(), bitmap)) {
                    ToastUtils.show("已保存至本地相册");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // recycle self
        currentImageView = null;
        if (mPager != null) {
            mPager.removeAllViews();
            mPager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A page whose Glide load has not succeeded since it was last created keeps the loading
        // view up until its callback hides it.
        if (loadedFlags[position] != position) {
            showPictureLoading();
        } else {
            hidePictureLoading();
        }

        currentPosition = position;
        photoOrderTv.setText((position + 1) + "/" + pictureUrls.size());
        mPager.setTag(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void showPictureLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    public final void hidePictureLoading() {
        loading.setVisibility(View.GONE);
    }


    public class PicturesPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        @Override
        public int getCount() {
            return pictureUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (TextUtils.isEmpty(pictureUrls.get(position))) {
                // Nothing will load for this page, so it counts as settled and the spinner goes.
                setPageLoaded(position);
                if (position == currentPosition) {
                    hidePictureLoading();
                }
                return null;
            }

            final PhotoView photoView = new PhotoView(PicturesActivity.this);

            com.bumptech.glide.Glide
                    .with(PicturesActivity.this)
                    .load(pictureUrls.get(position))
                    .dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // position is this page's index; comparing it with currentPosition
                            // when the callback fires means only the page still on screen hides
                            // the loading view.
                            if (position == currentPosition) {
                                hidePictureLoading();
                            }
                            photoView.setImageResource(R.drawable.ic_default_pic);
                            // Returning true tells Glide the failure is handled, so the default
                            // picture set above stays; the page's flag is left at -1.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            setPageLoaded(position);
                            if (position == currentPosition) {
                                hidePictureLoading();
                            }
                            // Returning false lets Glide put the drawable into photoView as usual.
                            return false;
                        }
                    })
                    .into(photoView);

            container.addView(photoView);
            photoView.setOnClickListener(this::onItemClick);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A page leaving the pager's retained range is unmarked, so coming back to it shows
            // the loading view until Glide calls back again.
            setPageUnloaded(position);
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager passes the page it treats as current; an empty-URL page passes null, so
            // currentImageView becomes null.
            currentImageView = (View) object;
        }

        private void onItemClick(View view) {
            // Tapping a picture closes the viewer the same way as the back button.
            onBackPressed();
        }
    }

}
