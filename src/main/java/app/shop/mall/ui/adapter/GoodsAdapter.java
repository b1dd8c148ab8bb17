/*
 * Binds each goods row: the image, name, price or price range, and a cart-count badge. Taps on the
 * add button go to the child-click listener.
 */
package app.shop.mall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterCategoryGoodsBinding;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.view.PostPurchaseView;

import java.util.List;

import g7.ImageLoader;
import utils.ImageUrlUtils;

/** Goods rows of a category page; the add button (R.id.addCartBtn) carries the count of the goods' specs in the cart. */
public class GoodsAdapter extends BaseBindingQuickAdapter<GoodsBean, AdapterCategoryGoodsBinding> {
    public GoodsAdapter(List<GoodsBean> list, PostPurchaseView view) {
        super(AdapterCategoryGoodsBinding::inflate, list, 0);
        // Registers the add button so its taps reach the child-click listener with the row's
        // position.
        addChildClickViewIds(R.id.addCartBtn);
    }

    @Override
    protected void convert(BaseBindingHolder holder, GoodsBean item) {
        AdapterCategoryGoodsBinding binding = holder.getViewBinding();
        // Appends the size parameter for 95 to the image URL before loading.
        ImageLoader.load(item.imgUrl + ImageUrlUtils.sizeParam(95), binding.ivGoods);
        binding.tvName.setText(item.spuNameExt);
        // Equal low and high prices show one price. Otherwise a range is shown, e.g. low 10 and
        // high 12 give "¥" plus getPrice(10), "~¥", getPrice(12).
        binding.tvPrice.setText("¥" + item.getPrice(item.lowPrice) + (item.lowPrice == item.highPrice ? "" : "~¥" + item.getPrice(item.highPrice)));
        binding.tvCartCount.setText(String.valueOf(item.skuTypeNum1));
        // The badge is hidden when no spec of the goods is in the cart.
        binding.tvCartCount.setVisibility(item.skuTypeNum1 > 0 ? View.VISIBLE : View.GONE);
    }
}
