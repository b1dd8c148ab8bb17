/*
 * convert binds a goods row and rebuilds its line views from userPurchaseDtoList each time. Check,
 * plus and minus clicks change the shared beans in place and then call changed, which redraws all
 * rows and reports to the PurchaseView; minus at quantity 1 asks the view to delete the line
 * instead. isEdit, set by the owner, decides which select state the beans report.
 */
package lib.mall.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.ItemPurchaseBinding;
import com.calrelor.shoppingmall.databinding.ItemPurchaseLineBinding;
import com.calrelor.shoppingmall.mvp.model.PostPurchaseBean;
import com.calrelor.shoppingmall.mvp.model.PurchaseDataBean;
import com.calrelor.shoppingmall.mvp.view.PurchaseView;

import java.util.List;

import g7.ImageLoader;
import utils.ToastUtils;

/**
 * The older purchase list: a row per goods with its lines. The invalid goods start at
 * firstInvalidPosition under a header whose tv_del clears them. In edit mode (isEdit) every line
 * can be checked for deletion.
 */
public class PurchaseAdapter extends BaseBindingQuickAdapter<PurchaseDataBean.PurchaseBean, ItemPurchaseBinding> {
    public int firstInvalidPosition;
    public boolean isEdit;
    private final PurchaseView purchaseView;

    public PurchaseAdapter(List<PurchaseDataBean.PurchaseBean> data, PurchaseView purchaseView) {
        super(ItemPurchaseBinding::inflate, data, 0);
        this.purchaseView = purchaseView;
        addChildClickViewIds(R.id.tv_del);
    }

    @Override
    protected void convert(BaseBindingHolder holder, PurchaseDataBean.PurchaseBean item) {
        ItemPurchaseBinding binding = holder.getViewBinding();
        // With firstInvalidPosition 3, only row 3 shows the header, and only if that row is
        // invalid; later invalid rows show none.
        binding.layoutInvalid.setVisibility(item.isInvalidGoods && holder.getAdapterPosition() == firstInvalidPosition ? View.VISIBLE : View.GONE);
        binding.ivSelect.setEnabled(item.isCanSelect(isEdit));
        // A row that can't be selected in the current mode is shown unchecked whatever its stored
        // state.
        binding.ivSelect.setSelected(item.isCanSelect(isEdit) && item.isSelect(isEdit));
        binding.ivSelect.setOnClickListener(v -> {
            // Applies the inverse of the shown state to every line selectable in this mode; other
            // lines keep their status.
            boolean select = !v.isSelected();
            for (PostPurchaseBean line : item.userPurchaseDtoList) {
                if (line.isCanSelect(isEdit)) line.selectedStatus = select ? 1 : 0;
            }
            changed();
        });
        ImageLoader.load(item.spuPic, binding.ivGoods);
        binding.tvName.setText(item.spuName);
        // Old line views are cleared first, since a recycled row would otherwise keep the previous
        // item's lines.
        binding.layoutLines.removeAllViews();
        for (PostPurchaseBean line : item.userPurchaseDtoList) {
            binding.layoutLines.addView(lineView(binding.layoutLines, line));
        }
    }

    private View lineView(ViewGroup parent, PostPurchaseBean line) {
        ItemPurchaseLineBinding binding = ItemPurchaseLineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.ivCheck.setEnabled(line.isCanSelect(isEdit));
        binding.ivCheck.setSelected(line.isCanSelect(isEdit) && line.isSelect());
        binding.tvSpec.setText(line.specs);
        binding.tvPrice.setText("¥" + line.getPrice(line.price) + (line.unit == null ? "" : "/" + line.unit));
        // The first match wins: invalid, then off sale, then short of stock, else blank.
        binding.tvState.setText(line.isInvalidGoods ? "已失效" : !line.isSale() ? "已下架" : line.isOutStock() ? "库存不足" : "");
        binding.tvQuantity.setText(String.valueOf(line.quantity));
        // Invalid and off-sale lines hide the stepper, so their quantity can't change here.
        binding.layoutQuantity.setVisibility(line.isInvalidGoods || !line.isSale() ? View.GONE : View.VISIBLE);
        binding.ivCheck.setOnClickListener(v -> {
            line.selectedStatus = line.isSelect() ? 0 : 1;
            changed();
        });
        binding.tvPlus.setOnClickListener(v -> {
            if (line.quantity >= line.stock) {
                ToastUtils.show("库存不足");
                return;
            }
            line.quantity++;
            changed();
        });
        binding.tvMinus.setOnClickListener(v -> {
            // At 1 or below, minus asks the view to delete the line by id rather than lowering it
            // to 0.
            if (line.quantity <= 1) {
                purchaseView.delGoods(line.id);
                return;
            }
            line.quantity--;
            changed();
        });
        return binding.getRoot();
    }

    /** A changed check or quantity: redraw, then send the lines (outside edit mode) and recompute the totals. */
    private void changed() {
        // A full redraw, since a row's check depends on its lines; the view then gets the whole
        // list to decide select-all.
        notifyDataSetChanged();
        purchaseView.getIsSelectAll(getData());
        if (isEdit) {
            purchaseView.calculateTotal();
        } else {
            purchaseView.editCheckStatus();
        }
    }
}
