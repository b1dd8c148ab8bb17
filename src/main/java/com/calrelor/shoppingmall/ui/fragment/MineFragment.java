/*
 * Drives the account screen: a user header, order-status shortcuts with count badges, and a
 * vertical menu list. initViewAndData sets up the menu adapter, asks the presenter for menu
 * entries, and binds five badges in a fixed order to the status text views. onResume fetches user
 * info whenever someone is logged in. The MineView callbacks fill menuList, rewrite entry 1 with
 * the invitation code, set badge numbers by index and open customer service. Menu taps are handled
 * by position, so the order in which the presenter returns entries decides which screen each row
 * opens.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.mvp.model.CustomerBean;
import com.calrelor.shoppingmall.mvp.model.MineMenuBean;
import com.calrelor.shoppingmall.mvp.model.UserInfoBean;
import com.calrelor.shoppingmall.mvp.presenter.MinePresenter;
import com.calrelor.shoppingmall.mvp.view.MineView;
import com.calrelor.shoppingmall.ui.activity.AddressActivity;
import com.calrelor.shoppingmall.ui.activity.InviteCodeActivity;
import com.calrelor.shoppingmall.ui.activity.MyOrderActivity;
import com.calrelor.shoppingmall.ui.activity.SetActivity;
import com.calrelor.shoppingmall.ui.activity.WebViewActivity;
import com.calrelor.shoppingmall.ui.customview.badge.QBadgeView;

import com.calrelor.shoppingmall.ui.adapter.MineMenuAdapter;
import com.calrelor.shoppingmall.util.CustomerServiceHelper;
import com.calrelor.shoppingmall.util.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<MinePresenter> implements MineView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.rv_mine_menu)
    public RecyclerView rv_mine_menu;

    @BindView(R.id.tv_unPay)
    public TextView tv_unPay;
    @BindView(R.id.tv_unDelivered)
    public TextView tv_unDelivered;
    @BindView(R.id.tv_unReceiving)
    public TextView tv_unReceiving;
    @BindView(R.id.tv_successs)
    public TextView tv_successs;
    @BindView(R.id.tv_unConfirm)
    public TextView tv_unConfirm;

    /**
     * Filled by getMenuList. onItemClick and getUserInfo address entries by fixed index, so entry
     * 1 must exist before user info arrives or get(1) throws.
     */
    public List<MineMenuBean> menuList = new ArrayList<>();
    public MineMenuAdapter menuAdapter;
    /**
     * Holds one badge per status text view, in the order they are added in initViewAndData.
     * getStatusNum relies on that order.
     */
    public List<QBadgeView> badgeViews = new ArrayList<>();

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void initViewAndData() {
        rv_mine_menu.setLayoutManager(new LinearLayoutManager(mContext));
        menuAdapter = new MineMenuAdapter(menuList);
        rv_mine_menu.setAdapter(menuAdapter);
        presenter.getMenuList();

        // The badges are indexed 0 to 4 in this order, and getStatusNum sets their numbers by the
        // same index.
        badgeViews.add(new QBadgeView(mContext).bindTarget(tv_unPay));
        badgeViews.add(new QBadgeView(mContext).bindTarget(tv_unDelivered));
        badgeViews.add(new QBadgeView(mContext).bindTarget(tv_unReceiving));
        badgeViews.add(new QBadgeView(mContext).bindTarget(tv_successs));
        badgeViews.add(new QBadgeView(mContext).bindTarget(tv_unConfirm));
        menuAdapter.setOnItemClickListener(this);

    }

    @OnClick(
            {R.id.tv_all_orders, R.id.unPay_layout, R.id.unConfirm_layout, R.id.success_layout, R.id.unDelivered_layout
                    ,R.id.unReceiving_layout ,R.id.tv_other_services})
    public void onClick(View view) {
        // Each shortcut opens the order list with its own status number, and 0 opens all orders.
        switch (view.getId()) {
            case R.id.tv_all_orders:
                MyOrderActivity.start(mContext, 0);
                break;
            case R.id.unPay_layout:
                MyOrderActivity.start(mContext, 1);
                break;
            case R.id.unDelivered_layout:
                MyOrderActivity.start(mContext, 2);
                break;
            case R.id.unReceiving_layout:
                MyOrderActivity.start(mContext, 3);
                break;
            case R.id.success_layout:
                MyOrderActivity.start(mContext, 4);
                break;
            case R.id.unConfirm_layout:
                MyOrderActivity.start(mContext, 6);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is fetched on every resume, so data changed on another screen shows on return;
        // logged-out users trigger no request.
        if (LoginManager.getInstance().isLogin()) {
            presenter.getUserInfo();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are matched by position, so this switch assumes the order in which the presenter
        // returns menu entries.
        switch (position) {
            case 0:
                AddressActivity.start(mContext);
                break;
            case 1:
                // Entry 1 does nothing when logged out. Once getUserInfo has filled its subtitle
                // with a code, a tap no longer opens the bind screen.
                if (!LoginManager.getInstance().isLogin()) {
                    return;
                }
                if (TextUtils.isEmpty(menuList.get(1).subtitle)) {
                    InviteCodeActivity.Companion.start(mContext, false);
                }
                break;
            // If customer data is already cached, the service opens at once. Otherwise a fetch is
            // requested, and getCustomer opens the service when the data arrives.
            case 2:
                //客服
                if(CustomerServiceHelper.customerList == null){
                    //没有拿到客服信息 重新请求
                    presenter.getCustomer();
                }else {
                CustomerServiceHelper.getInstance().openCustomerService(mContext);
                }
                break;
            case 3:
                //关于
                WebViewActivity.start(mContext, "http://www.mall.example/app/about-us.html", "关于我们");
                break;
            case 4:
                //设置
                SetActivity.Companion.start(mContext);
                break;
        }
    }

    @Override
    public void getUserInfo(UserInfoBean data) {
        // A null result leaves the header and menu unchanged.
        if(data == null){
            return;
        }
        tv_nick.setText(data.userBase.nickName);
        if (data.userExt != null && !TextUtils.isEmpty(data.userExt.invitationCode)) {

            // Entry 1 is rewritten in place with the bound code, a new label and isShowRight set
            // to false. Its now non-empty subtitle stops case 1 of onItemClick from reopening the
            // bind screen.
            menuList.get(1).subtitle = data.userExt.invitationCode;
            menuList.get(1).name = "已绑定邀请码";
            menuList.get(1).isShowRight = false;
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMenuList(List<MineMenuBean> mlist) {
        // Entries are appended without clearing first, so each call adds to whatever the list
        // already holds.
        menuList.addAll(mlist);
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCustomer(List<CustomerBean> bean) {
        // Stores the list in the static cache that onItemClick checks, then opens customer service
        // immediately.
        CustomerServiceHelper.customerList = bean;
        CustomerServiceHelper.getInstance().openCustomerService(mContext);
    }

    @Override
    public void getStatusNum(List<Integer> numList) {
        // Counts map to badges by index: numList.get(0) sets the badge on tv_unPay, and
        // numList.get(4) the one on tv_unConfirm.
        for (int i = 0; i < numList.size(); i++) {
            badgeViews.get(i).setBadgeNumber(numList.get(i));
        }

    }

}
