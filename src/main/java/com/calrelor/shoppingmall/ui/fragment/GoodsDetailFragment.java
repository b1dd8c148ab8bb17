/*
 * Shows one goods item's detail page, starting from a serialized GoodsDetailBean in the fragment
 * arguments: an image banner, the name and price range, and tabbed lists of spec quantities.
 * getGoodsDetail fills the header and banner, then hands the spec tree to getSpecList, which
 * builds one SpecAdapter per tab and swaps the RecyclerView adapter on tab selection. Incoming
 * events with codes 1005 and 1007 collect quantities from every adapter and pass them to the
 * presenter's addPurchase. For 1007 the presenter's getFee callback then opens
 * ConfirmOrderActivity and sets pendingRefresh, so the next onResume calls presenter.initData with
 * the spu id.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.application.MyApplication;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.mvp.model.FeeBean;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.presenter.GoodsDetailItemPresenter;
import com.calrelor.shoppingmall.mvp.view.GoodsDetailItemView;
import com.calrelor.shoppingmall.ui.activity.ConfirmOrderActivity;
import com.calrelor.shoppingmall.ui.activity.PicturesActivity;
import com.calrelor.shoppingmall.ui.customview.NumIndicator;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import shop.mall.app.ui.adapter.SpecAdapter;
import dialog.DialogHelper;
import shop.mall.app.util.ImageLoader;
import shop.mall.app.util.PriceUtils;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品具体详情
 */
public class GoodsDetailFragment extends BaseFragment<GoodsDetailItemPresenter> implements
        GoodsDetailItemView, OnBannerListener<String> {
    /**
     * Assigned by GoodsDetailFragment_ViewBinding, which is why these fields are public.
     */
    @BindView(R.id.banner) public Banner bannerView;
    @BindView(R.id.tv_name) public TextView tv_name;
    @BindView(R.id.tv_price) public TextView tv_price;
    @BindView(R.id.tv_desc) public TextView tv_desc;
    @BindView(R.id.size_tabLayout) public TabLayout size_tabLayout;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;

    /**
     * Read from the arguments in initViewAndData and replaced on every getGoodsDetail call; its
     * spuDto.id goes into each purchase bean and into the onResume reload.
     */
    public GoodsDetailBean goodsDetail;
    /**
     * Banner image URLs, passed both to the banner adapter and to PicturesActivity on click.
     */
    public List<String> images = new ArrayList<>();
    /**
     * One adapter per tab in tab order, so tab.getPosition() indexes straight into this list; the
     * event handlers walk every adapter, not only the one on screen.
     */
    public List<SpecAdapter> specAdapters = new ArrayList<>();
    /**
     * Filled while handling event 1007 and read later by getFee, so it has to outlive that event
     * call.
     */
    public ArrayList<PostPurchaseBean> selectedPurchases = new ArrayList<>();
    /**
     * Sum of sellPrice × quantity over the selected specs, e.g. 2 × 12.5 plus 1 × 5 gives 30.
     */
    public double totalPrice = 0;
    /**
     * Count of selected specs followed by total pieces, e.g. two specs with quantities 1 and 2
     * give "2种3件".
     */
    public String purchaseSummary = "";
    /**
     * Set after the order page is opened and cleared by getGoodsDetail, so exactly one reload
     * happens per return to this page.
     */
    public boolean pendingRefresh;
    /**
     * Last event code received; addPurchaseSuccess reads it to tell which flow triggered the
     * presenter call.
     */
    public int resultCode;

    /**
     * initViewAndData reads the bean back under the key "bean", so the fragment must be created
     * here; without arguments, getArguments() returns null there.
     */
    public static GoodsDetailFragment newInstance(GoodsDetailBean bean) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewAndData() {
        goodsDetail = (GoodsDetailBean) getArguments().getSerializable("bean");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Full width, with the height taken from the application-wide banner height rather than
        // from the layout.
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MyApplication.getInstance().getBannerHeight()));
        // The lifecycle observer ties the banner to this fragment, and the number indicator sits
        // on the right edge.
        bannerView.addBannerLifecycleObserver(this)
                .setIndicator(new NumIndicator(mContext))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setStartPosition(1);
        // Renders the argument bean at once; the presenter later calls the same method with fresh
        // data.
        getGoodsDetail(goodsDetail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public GoodsDetailItemPresenter createPresenter() {
        return new GoodsDetailItemPresenter(this);
    }

    @Override
    public void getGoodsDetail(GoodsDetailBean result) {
        // Clearing the flag here stops onResume from reloading again until another order is
        // started.
        pendingRefresh = false;
        goodsDetail = result;
        GoodsDetailBean.SpuSpecInfo spuSpecInfo = result.spuSpecTreeInfo;
        getSpecList(spuSpecInfo.specHigh, spuSpecInfo.spuSpecTree);
        GoodsBean spuDto = result.spuDto;
        // Shows a single price when low and high are equal, otherwise a range, e.g. "¥" + low +
        // "~¥" + high.
        String priceText = "¥" + PriceUtils.formatPrice(spuDto.lowPrice) + (spuDto.lowPrice == spuDto.highPrice ? "" : "~¥" + PriceUtils.formatPrice(spuDto.highPrice));
        tv_price.setText(priceText);
        tv_name.setText(spuDto.spuNameExt);
        tv_desc.setText(spuDto.subtitle);
        // Refilled before a new banner adapter is attached, so old images never mix with the new
        // ones.
        images.clear();
        images.addAll(spuDto.getImages());
        bannerView.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                ImageLoader.loadImage(mContext, data, holder.imageView);
            }
        }).setOnBannerListener(this);
        // An isSale of 0 shows a message dialog whose confirm action leaves the page through
        // goBack.
        if (spuDto.isSale == 0) {
            DialogHelper.showMessageDialog(mContext, "该商品已下架", this::goBack);
        }
    }

    /**
     * Delegates to the host activity's back handling, so the page closes however that activity
     * defines it.
     */
    private void goBack() {
        mContext.onBackPressed();
    }

    @Override
    public void getSpecList(int specHigh, List<GoodsSpecBean> specList) {
        // A null or empty tree leaves the previous tabs and adapters untouched.
        if (specList == null || specList.size() == 0) return;
        size_tabLayout.removeAllTabs();
        specAdapters.clear();
        // With specHigh 2, each top-level value gets its own tab and adapter over its children,
        // e.g. three values give three tabs. Any other value hides the tab bar and builds a single
        // adapter over the flat list.
        size_tabLayout.setVisibility(specHigh == 2 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < (specHigh == 2 ? specList.size() : 1); i++) {
            TabLayout.Tab tab = size_tabLayout.newTab();
            View view = View.inflate(mContext, R.layout.item_spec_tab, null);
            TextView specText = view.findViewById(R.id.specText);
            // This tab's packNum view is passed to the SpecAdapter built for the tab.
            TextView priceText = view.findViewById(R.id.packNum);
            specText.setText(specList.get(i).specValueName);
            tab.setCustomView(view);
            size_tabLayout.addTab(tab);
            SpecAdapter specAdapter;
            if (specHigh == 2) {
                // Labels every child in the whole tree as "parent;child", e.g. "Red;XL"; this
                // label later becomes PostPurchaseBean.specs.
                for (GoodsSpecBean goodsSpecBean : specList) {
                    // Parents without a child list are skipped when labelling.
                    if (goodsSpecBean.specSonInfo == null) continue;
                    for (GoodsSpecBean specBean : goodsSpecBean.specSonInfo) {
                        specBean.spec = goodsSpecBean.specValueName + ";" + specBean.specValueName;
                    }
                }
                specAdapter = new SpecAdapter(specList.get(i).specSonInfo, priceText);
            } else {
                // 一级规格
                for (GoodsSpecBean goodsSpecBean : specList) {
                    // In a flat list the label is just the value name.
                    goodsSpecBean.spec = goodsSpecBean.specValueName;
                }
                specAdapter = new SpecAdapter(specList, priceText);
            }
            specAdapter.showTotal();
            specAdapters.add(specAdapter);
        }
        // Shows the first adapter to start with, matching the first tab, which is selected when it
        // is added.
        recyclerView.setAdapter(specAdapters.get(0));
        // Removes earlier listeners so repeated getSpecList calls do not stack them.
        size_tabLayout.clearOnTabSelectedListeners();
        size_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (specAdapters != null && specAdapters.size() > 0) {
                    recyclerView.setAdapter(specAdapters.get(tab.getPosition()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void OnBannerClick(String obj, int position) {
        // Guard so the picture viewer is never opened with an empty list.
        if (images.size() == 0) return;
        PicturesActivity.start(mContext, images, position, bannerView);
    }

    @Override
    public void receiveEvent(BaseModel event) {
        super.receiveEvent(event);
        // Stored before branching, because addPurchaseSuccess runs later and only has this field
        // to go on.
        resultCode = event.getCode();
        // Code 1005 takes every spec whose num is above -1 from all adapters and builds beans with
        // quantity, stock and ids. The presenter's addPurchase then leads to the toast in
        // addPurchaseSuccess.
        if (event.getCode() == 1005) {
            List<PostPurchaseBean> postPurchases = new ArrayList<>();
            for (SpecAdapter specAdapter : specAdapters) {
                List<GoodsSpecBean> specs = specAdapter.getData();
                for (GoodsSpecBean spec : specs) {
                    if (spec.num > -1) {
                        PostPurchaseBean postPurchaseBean = new PostPurchaseBean();
                        postPurchaseBean.quantity = spec.quantity;
                        postPurchaseBean.spuId = goodsDetail.spuDto.id;
                        postPurchaseBean.stock = spec.stock;
                        postPurchaseBean.skuId = spec.skuId;
                        postPurchases.add(postPurchaseBean);
                    }
                }
            }
            // With nothing selected, a prompt is shown and the presenter is not called.
            if (postPurchases.size() == 0) {
                ToastUtils.show("请选择规格数量");
                return;
            }
            presenter.addPurchase(postPurchases);
        } else if (event.getCode() == 1007) {
            // 下单
            selectedPurchases = new ArrayList<>();
            // Reset on each event so the totals never carry over from a previous attempt.
            totalPrice = 0;
            int specCount = 0, goodsCount = 0;
            for (SpecAdapter specAdapter : specAdapters) {
                List<GoodsSpecBean> specs = specAdapter.getData();
                for (GoodsSpecBean spec : specs) {
                    // Only specs with a positive quantity are ordered; each bean also keeps the
                    // price, name, image, label and unit for the confirm page.
                    if (spec.quantity > 0) {
                        PostPurchaseBean postPurchaseBean = new PostPurchaseBean();
                        postPurchaseBean.quantity = spec.quantity;
                        postPurchaseBean.spuId = goodsDetail.spuDto.id;
                        postPurchaseBean.stock = spec.stock;
                        postPurchaseBean.skuId = spec.skuId;
                        postPurchaseBean.skuPic = goodsDetail.spuDto.imgUrl;
                        postPurchaseBean.sellPrice = postPurchaseBean.price = spec.sellPrice;
                        postPurchaseBean.spuName = goodsDetail.spuDto.spuNameExt;
                        postPurchaseBean.specs = spec.spec;
                        postPurchaseBean.unit = spec.skuUnit;
                        selectedPurchases.add(postPurchaseBean);
                        specCount++;
                        goodsCount += postPurchaseBean.quantity;
                        totalPrice += postPurchaseBean.sellPrice * postPurchaseBean.quantity;
                    }
                }
            }
            // Built before the empty check, so nothing selected still produces "0种0件".
            purchaseSummary = specCount + "种" + goodsCount + "件";
            if (selectedPurchases.size() == 0) {
                ToastUtils.show("请选择规格数量");
                return;
            }
            // addPurchase and getFee are sent together; the getFee callback carries on the order
            // flow.
            presenter.addPurchase(selectedPurchases);
            presenter.getFee();
        }
    }

    @Override
    public void addPurchaseSuccess() {
        // Only the 1005 flow shows this toast; the 1007 flow also calls addPurchase but stays
        // silent here.
        if (resultCode == 1005) {
            ToastUtils.show("已同步至采购单");
        }
    }

    @Override
    public void getFee(FeeBean result) {
        double baseFreight = totalPrice >= result.freeAmount ? 0 : result.baseFreight;
        // Opens order confirmation with the beans stored in selectedPurchases, converted by
        // PostPurchaseBean.toItems.
        ConfirmOrderActivity.Companion.start(mContext, PostPurchaseBean.toItems(selectedPurchases));
        pendingRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after returning from order confirmation; the getGoodsDetail callback then
        // clears the flag.
        if (pendingRefresh) {
            presenter.initData(goodsDetail.spuDto.id);
        }
    }

}
