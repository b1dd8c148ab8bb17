/*
 * Shows a goods item's parameter tab from the serialized GoodsDetailBean in its arguments. The top
 * list holds attributes parsed from the JSON string spuDto.attrs. The bottom list holds every
 * spec, with two-level specs flattened into "parent;child" rows. Tapping tv_look_parameter in a
 * row asks the presenter for that row's skuId parameters. The presenter answers through
 * getParameter, which shows them in a bottom dialog.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseActivity;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.mvp.model.GoodsBean;
import com.calrelor.shoppingmall.mvp.model.GoodsDetailBean;
import com.calrelor.shoppingmall.mvp.model.GoodsParameterBean;
import com.calrelor.shoppingmall.mvp.model.GoodsSpecBean;
import com.calrelor.shoppingmall.mvp.model.ParameterBean;
import com.calrelor.shoppingmall.mvp.presenter.GoodsParameterPresenter;
import com.calrelor.shoppingmall.mvp.view.GoodsParameterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import shop.mall.app.ui.adapter.ParameterAdapter;
import shop.mall.app.ui.adapter.ParameterSpecAdapter;
import dialog.DialogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GoodsParameterFragment extends BaseFragment<GoodsParameterPresenter> implements GoodsParameterView, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_parameter1) public RecyclerView rv_parameter1;
    @BindView(R.id.rv_parameter2) public RecyclerView rv_parameter2;
    /**
     * Shared with ParameterSpecAdapter and changed in place, so adapter positions index directly
     * into this list, including the empty first entry.
     */
    public List<GoodsSpecBean> specs = new ArrayList<>();
    public ParameterSpecAdapter specAdapter;
    public GoodsDetailBean goodsDetail;

    /**
     * Same argument key "bean" as in initViewAndData; any other way of creating the fragment
     * leaves the arguments null.
     */
    public static GoodsParameterFragment newInstance(GoodsDetailBean bean) {
        GoodsParameterFragment fragment = new GoodsParameterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewAndData() {
        goodsDetail = (GoodsDetailBean) getArguments().getSerializable("bean");
        rv_parameter1.setLayoutManager(new LinearLayoutManager(mContext));
        rv_parameter2.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created over the still-empty list, which is why getSpecList ends with
        // notifyDataSetChanged.
        specAdapter = new ParameterSpecAdapter(specs);
        rv_parameter2.setAdapter(specAdapter);
        specAdapter.setOnItemChildClickListener(this);
        // Both lists come straight from the argument bean; the presenter is used only for per-spec
        // parameters.
        getGoodsDetail(goodsDetail.spuDto);
        getSpecList(goodsDetail.spuSpecTreeInfo.specHigh, goodsDetail.spuSpecTreeInfo.spuSpecTree);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_parameter;
    }

    @Override
    public GoodsParameterPresenter createPresenter() {
        return new GoodsParameterPresenter(this);
    }

    @Override
    public void getGoodsDetail(GoodsBean spuDto) {
        // Null or empty attrs leaves the top list without an adapter; Gson reads the string as a
        // JSON array into a List<ParameterBean>.
        if (TextUtils.isEmpty(spuDto.attrs)) return;
        Type type = new TypeToken<List<ParameterBean>>() {
        }.getType();
        List<ParameterBean> attrs = new Gson().fromJson(spuDto.attrs, type);
        rv_parameter1.setAdapter(new ParameterAdapter(attrs));
    }

    @Override
    public void getSpecList(int specHigh, List<GoodsSpecBean> specList) {
        // Each call appends to specs, and its first appended entry is an empty bean.
        specs.add(new GoodsSpecBean());
        for (GoodsSpecBean goodsSpecBean : specList) {
            // With specHigh 2, parent "Red" with children "S" and "M" adds the rows "Red;S" and
            // "Red;M"; parents without children add nothing.
            if (specHigh == 2) {
                // 二级规格
                if (goodsSpecBean.specSonInfo == null) continue;
                for (GoodsSpecBean specBean : goodsSpecBean.specSonInfo) {
                    specBean.specName = goodsSpecBean.specValueName + ";" + specBean.specValueName;
                    specs.add(specBean);
                }
            } else {
                // 一级规格
                goodsSpecBean.specName = goodsSpecBean.specValueName;
                specs.add(goodsSpecBean);
            }
        }
        specAdapter.notifyDataSetChanged();
    }

    @Override
    public void getParameter(GoodsParameterBean parameterBean) {
        showParameterDialog(mContext, parameterBean);
    }

    /**
     * Fills name, sku number, delivery time with a day suffix, and package number into a dialog
     * pinned to the bottom at full width.
     */
    public void showParameterDialog(BaseActivity mContext, GoodsParameterBean bean) {
        final AlertDialog dialog = DialogHelper.createDialog(mContext);
        View view = DialogHelper.inflateDialogView(mContext, dialog, R.layout.dialog_parameter);
        TextView spuName = view.findViewById(R.id.tv_name);
        TextView skuNo = view.findViewById(R.id.skuNo);
        TextView deliveryTime = view.findViewById(R.id.deliveryTime);
        TextView packNum = view.findViewById(R.id.packNum);
        spuName.setText(bean.spuName);
        skuNo.setText(bean.skuNo);
        deliveryTime.setText(bean.deliveryTime + "天");
        packNum.setText(bean.packageNumber);
        // This button is the only way to close the dialog, because back-press cancel and outside
        // touch are both disabled below.
        view.findViewById(R.id.btnClose).setOnClickListener(arg0 -> DialogHelper.dismissDialog(mContext, dialog));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the parameter link in a row triggers a request; position maps directly onto specs.
        if (view.getId() == R.id.tv_look_parameter) {
            presenter.getParameter(specs.get(position).skuId);
        }
    }

}
