package com.calrelor.shoppingmall.ui.adapter;

import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.ProjectBean;

import com.calrelor.shoppingmall.databinding.AdapterProjectChooseBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * 项目选择界面适配器。
 * 该适配器用于展示 ProjectBean 实体列表支持外部指定已选项的 ID。
 * 通过 RecyclerView 展示项目名称，并根据是否已选中进行样式区分。
 *
 * 使用 BaseBindingQuickAdapter 实现数据绑定和列表更新。
 *
 * @see ProjectBean 是该适配器使用的实体类。
 * @see AdapterProjectChooseBinding 是适配器使用的布局文件绑定类。
 * @see BaseBindingQuickAdapter 是基础的适配器类支持使用 ViewBinding 简化列表项处理。
 */
public final class ChooseBillProjectAdapter extends BaseBindingQuickAdapter<ProjectBean, AdapterProjectChooseBinding> {

    /**
     * When null, only an item whose id is also null shows as selected.
     */
    public Integer selectedId; // 当前选中的项目 ID，可以为 null

    /**
     * 更新当前选中的项目 ID。
     *
     * @param selectedId 新的选中项目 ID。
     */
    public final void setSelectedId(Integer selectedId) {
        // Only stores the id. Rows already shown keep their state until the adapter is notified.
        this.selectedId = selectedId;
    }

    public ChooseBillProjectAdapter(Integer selectedId) {
        super(ChooseBillProjectInflater.INSTANCE, null, 0, 6, null);
        this.selectedId = selectedId;
    }

    /**
     * 默认构造函数，初始化选中 ID 为 null。
     */
    public ChooseBillProjectAdapter() {
        this(null); // 调用主构造方法并传入 null
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder helper, ProjectBean item) {
        // 获取适配器的视图绑定对象，用于访问视图中的组件
        AdapterProjectChooseBinding binding = helper.getViewBinding();

        // 将项目名称设置到 TextView 中
        binding.tvName.setText(item.getName());

        // 判断当前项目是否被选中
        boolean isSelected = Intrinsics.areEqual(item.getId(), getSelectedId());
        // areEqual is a null-safe equals. Comparing the Integer objects with == would test
        // identity and miss equal ids outside the small cached range.
        binding.tvName.setSelected(isSelected); // 根据选中状态更新 View 的选中样式
    }

    public final Integer getSelectedId() {
        return selectedId;
    }
}
