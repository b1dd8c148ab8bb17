/*
 * Renders browsing history as groups: each outer row binds one MyHistoryBean with its header, a
 * select-all icon shown only while the activity is in edit mode, and a nested RecyclerView driven
 * by a new HistoryItemAdapter over that group's goods list. Outside edit mode, tapping a good
 * opens its detail page, and a long press asks the activity to confirm deleting that one track.
 * Selection lives in each HistoryBean's select flag, which this adapter, the inner adapter and the
 * two toggle classes all read and write before reporting back to the activity. Edit mode is read
 * only while binding, so a change to it shows only after rows are rebound.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.GoodsBean;
import com.calrelor.shoppingmall.enity.HistoryBean;
import com.calrelor.shoppingmall.enity.MyHistoryBean;
import com.calrelor.shoppingmall.enity.TrackDao;
import com.calrelor.shoppingmall.ui.activity.GoodsDetailActivity;
import com.calrelor.shoppingmall.ui.activity.MyHistoryActivity;

import g7.ImageLoader;
import utils.ImageUrlUtils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.calrelor.shoppingmall.databinding.AdapterHistoryBinding;
import com.calrelor.shoppingmall.databinding.AdapterMyHistoryBinding;

import unnamed.ViewClickKt;

public final class HistoryAdapter extends BaseBindingQuickAdapter<MyHistoryBean, AdapterMyHistoryBinding> {
    /**
     * Holds the edit-mode state that every bind reads, and receives the delete and
     * selection-change callbacks.
     */
    public MyHistoryActivity activity;

    public HistoryAdapter(MyHistoryActivity myHistoryActivity) {
        super(MyHistoryBindingInflater.INSTANCE, null, 0, 6, null);
        this.activity = myHistoryActivity;
    }

    public final MyHistoryActivity getActivity() {
        return this.activity;
    }


    @Override
    public void convert(BaseBindingHolder baseBindingHolder, MyHistoryBean myHistoryBean) {
        AdapterMyHistoryBinding myHistoryItemBinding = (AdapterMyHistoryBinding) baseBindingHolder.getViewBinding();
        myHistoryItemBinding.tvHeader.setText(myHistoryBean.getHeader());

        // 设置区域选择按钮的可见性
        myHistoryItemBinding.ivSelectAll.setVisibility(getActivity().isEditing() ? View.VISIBLE : View.GONE);

        // 更新选择按钮的状态
        List<HistoryBean> goodsList = myHistoryBean.getGoodsList();
        Iterator<HistoryBean> iterator = goodsList.iterator();

        // 遍历商品列表，根据是否选中设置区域选择按钮的状态
        List<HistoryBean> historyBeanList = new ArrayList<>();
        // Collects the selected goods so the group icon can compare their count with the group
        // size.
        while (iterator.hasNext()) {
            HistoryBean next = iterator.next();
            if(next.isSelect()){
                historyBeanList.add(next);
            }
        }
        // The select-all icon is on only when every good is selected; for example, 2 of 3 selected
        // leaves it off, and an empty group compares 0 with 0 and shows it on.
        myHistoryItemBinding.ivSelectAll.setSelected(historyBeanList.size() == myHistoryBean.getGoodsList().size());

        // 创建并设置商品适配器
        HistoryItemAdapter historyItemAdapter = new HistoryItemAdapter();
        historyItemAdapter.setList(myHistoryBean.getGoodsList());
        RecyclerView recyclerView = myHistoryItemBinding.rvGoods;
        // The inner list was set from this same goods list, so the click position indexes straight
        // into myHistoryBean's goods.
        historyItemAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> openGoodsDetail(historyItemAdapter, HistoryAdapter.this, myHistoryBean, baseQuickAdapter, view, position));
        historyItemAdapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> onGoodsLongClick(historyItemAdapter, HistoryAdapter.this, myHistoryBean, baseQuickAdapter, view, position));
        recyclerView.setAdapter(historyItemAdapter);
        // Tapping the group icon runs MyHistorySelectAllToggle, which writes the icon's new state
        // into every good of this group.
        ViewClickKt.onClick(myHistoryItemBinding.ivSelectAll, 0L, new MyHistorySelectAllToggle(myHistoryItemBinding, myHistoryBean, historyItemAdapter, this), 1, null);

        // 设置内容描述为区域信息头部
        baseBindingHolder.itemView.setContentDescription(myHistoryBean.getHeader());
    }

    /**
     * Does nothing in edit mode, so that taps there only select. Objects.requireNonNull throws
     * when the good has no trackSpuDto or no id.
     */
    public static final void openGoodsDetail(HistoryItemAdapter historyItemAdapter, HistoryAdapter historyAdapter, MyHistoryBean myHistoryBean, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!historyAdapter.getActivity().isEditing()) {
            GoodsBean trackSpuDto = myHistoryBean.getGoodsList().get(i).getTrackSpuDto();
            Integer goodsId = trackSpuDto == null ? null : trackSpuDto.getId();
            // 第三个参数使用默认值
            GoodsDetailActivity.Companion.start(GoodsDetailActivity.LAUNCHER, historyItemAdapter.getContext(), Objects.requireNonNull(goodsId), null, 4, null);
        }
    }

    /**
     * Always passes a one-element list to confirmDelete, and that element is null when trackDto is
     * null. Returning true reports the long click as consumed.
     */
    public static final boolean onGoodsLongClick(HistoryItemAdapter historyItemAdapter, HistoryAdapter historyAdapter, MyHistoryBean myHistoryBean, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        TrackDao trackDto = myHistoryBean.getGoodsList().get(i).getTrackDto();
        // The id sent for deletion comes from trackDto, which is not the goods id that
        // openGoodsDetail uses.
        historyAdapter.getActivity().confirmDelete(CollectionsKt.arrayListOf(trackDto == null ? null : Integer.valueOf(trackDto.getId())));
        return true;
    }

    /**
     * Declared as an inner class so that binding can read the enclosing adapter's activity and
     * edit mode.
     */
    public final class HistoryItemAdapter extends BaseBindingQuickAdapter<HistoryBean, AdapterHistoryBinding> {

        public HistoryItemAdapter() {
            super(HistoryItemBindingInflater.INSTANCE, null, 0, 6, null);
        }

        @Override
        public void convert(BaseBindingQuickAdapter.BaseBindingHolder baseBindingHolder, HistoryBean item) {
            AdapterHistoryBinding binding = (AdapterHistoryBinding) baseBindingHolder.getViewBinding();

            // Load the goods image using ImageLoader
            ImageLoader.INSTANCE.load((item.getTrackSpuDto() == null ? null : item.getTrackSpuDto().getImgUrl()) + ImageUrlUtils.getSizeSuffix(75),binding.ivGoods);

            // Set goods name
            binding.tvGoodsName.setText(item.getTrackSpuDto() == null ? null : item.getTrackSpuDto().getSpuNameExt());

            // Set price
            binding.tvPrice.setText(item.getTrackSpuDto() != null && item.getTrackSpuDto().isAllAskPrice() ? "需询价" : (item.getTrackSpuDto() != null ? item.getTrackSpuDto().getSingleSpan(getContext()) : null));
            // The price is shown again on every bind because a recycled view may still be hidden
            // from an earlier off-shelf item.
            ViewClickKt.show(binding.tvPrice);


            // Set selection checkbox
            binding.ivSelect.setVisibility(HistoryAdapter.this.getActivity().isEditing() ? View.VISIBLE : View.GONE);
            binding.ivSelect.setSelected(item.isSelect());
            // Tapping the item's icon runs HistoryItemSelectToggle, which flips this bean and
            // refreshes the whole outer list.
            ViewClickKt.onClick(binding.ivSelect, 0L, new HistoryItemSelectToggle(binding, item, HistoryAdapter.this), 1, null);

            // Set status
            ViewClickKt.hide(binding.tvStatus);
            // The status is hidden first so recycled views start clean. Both checks then run in
            // order, so an item that is out of stock and also off sale ends up showing "已下架" with
            // its price hidden.
            if(item.getTrackSpuDto() != null && item.getTrackSpuDto().getSpuStock() == 0){
                ViewClickKt.show(binding.tvStatus);
                binding.tvStatus.setText("无货");
            }
            if(item.getTrackSpuDto() != null && item.getTrackSpuDto().isSale() == 0){
                ViewClickKt.show(binding.tvStatus);
                binding.tvStatus.setText("已下架");
                ViewClickKt.hide(binding.tvPrice);
            }
        }
    }
}
