/*
 * Edits one delivery address through EditAddressPresenter and keeps the working copy in address.
 * The "id" extra decides the mode. 0 means a new address, with the delete row hidden. Any other id
 * loads the stored address into getAddress, which replaces address and fills the form.
 * ChooseAddressActivity supplies the region and coordinates, and save checks the form in order and
 * hands address to addAddress. A successful save or delete shows a toast, posts event 1008 and
 * finishes.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseActivity;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.mvp.model.AddressBean;
import com.calrelor.shoppingmall.mvp.presenter.EditAddressPresenter;
import com.calrelor.shoppingmall.mvp.view.EditAddressView;

import dialog.DialogHelper;
import utils.EventBusHelper;
import utils.PhoneValidator;
import utils.ToastUtils;

/**
 * Adds an address, or edits the one whose id it is started with (loaded from the server). The region
 * and the place come from ChooseAddressActivity. Saving or deleting tells the order screens (1008).
 */
public class EditAddressActivity extends BaseActivity<EditAddressPresenter> implements EditAddressView {
    /**
     * Starter object for callers that reach this class through a Kotlin-style companion.
     */
    public static final Companion Companion = new Companion();
    /**
     * Request code for the place picker, checked in onActivityResult.
     */
    private static final int CHOOSE_PLACE = 1;

    public View contentView;
    public TextView tv_title;
    public EditText et_name;
    public EditText et_phone;
    public TextView tv_address;
    public EditText et_address;
    public ImageView iv_set_default;
    public View delete_address_Layout;

    /**
     * Starts empty, so a new address has id 0; getAddress replaces it with the loaded address,
     * which carries its own id.
     */
    private AddressBean address = new AddressBean();
    /**
     * The last place picked, handed to the picker each time it opens; null until a place is
     * picked.
     */
    private PoiItem poiItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public EditAddressPresenter createPresenter() {
        return new EditAddressPresenter(this);
    }

    @Override
    public void initViewAndData() {
        // 0 when the extra is missing, which selects add mode.
        address.id = getIntent().getIntExtra("id", 0);
        tv_title.setText(isAdd() ? "新增收货地址" : "编辑收货地址");
        delete_address_Layout.setVisibility(isAdd() ? View.GONE : View.VISIBLE);
        if (!isAdd()) {
            presenter.getDetail(address.id);
        }
    }

    private boolean isAdd() {
        // Id 0 marks a new address, and it stays that way unless getAddress loads one with another
        // id.
        return address.id == 0;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.choose_address:
                startActivityForResult(ChooseAddressActivity.companion.createIntent(this, poiItem), CHOOSE_PLACE);
                break;
            case R.id.iv_set_default:
                // The toggle changes locally first. For a stored address the change is sent at
                // once; for a new one it takes effect only through isDefault in save.
                iv_set_default.setSelected(!iv_set_default.isSelected());
                if (!isAdd()) {
                    presenter.setIsDefault(address.id, iv_set_default.isSelected());
                }
                break;
            case R.id.delete_address_Layout:
                // Deletion waits for the user to confirm in the dialog, and its success comes back
                // through deleteAddressSuccess.
                DialogHelper.showConfirm(this, "确定删除该收货地址吗？", () -> presenter.deleteAddress(address.id));
                break;
            case R.id.tv_submit:
                save();
                break;
        }
    }

    private void save() {
        // The checks run in this order and only the first failing one is shown; an empty name
        // together with a bad phone toasts only 请输入收货人.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtils.showToast("请输入收货人");
        } else if (!PhoneValidator.isValidPhone(et_phone.getText().toString())) {
            ToastUtils.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(address.city)) {
            ToastUtils.showToast("请选择所在地区");
        } else if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            ToastUtils.showToast("请输入详细地址");
        } else {
            address.consignee = et_name.getText().toString().trim();
            // The phone is stored untrimmed, the same text the validator accepted.
            address.mobile = et_phone.getText().toString();
            address.address = et_address.getText().toString().trim();
            // Stored as a string flag, "1" for default and "0" otherwise, the same form getAddress
            // reads back.
            address.isDefault = iv_set_default.isSelected() ? "1" : "0";
            // isAdd tells the presenter whether to create or update; success arrives in
            // editAddressSuccess.
            presenter.addAddress(address, isAdd());
        }
    }

    /** The picked place gives the region; its name starts the detailed address. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the form as it is.
        if (requestCode == CHOOSE_PLACE && resultCode == RESULT_OK && data != null) {
            poiItem = data.getParcelableExtra("poiItem");
            address.province = poiItem.getProvinceName();
            address.city = poiItem.getCityName();
            address.district = poiItem.getAdName();
            // Street and address name are blanked, so values from an earlier place or from the
            // loaded address do not stay with the new region.
            address.street = "";
            address.addressName = "";
            // The double coordinates are narrowed to float, the form the bean stores.
            address.latitude = (float) poiItem.getLatLonPoint().getLatitude();
            address.longitude = (float) poiItem.getLatLonPoint().getLongitude();
            tv_address.setText(address.province + address.city + address.district);
            // Replaces any detail already typed with the title of the picked place.
            et_address.setText(poiItem.getTitle());
        }
    }

    @Override
    public void getAddress(AddressBean addressBean) {
        // Replaces the working copy, so a later save sends this object, including its id and
        // coordinates.
        address = addressBean;
        et_name.setText(addressBean.consignee);
        et_phone.setText(addressBean.mobile);
        tv_address.setText(addressBean.province + addressBean.city + addressBean.district);
        et_address.setText(addressBean.address);
        iv_set_default.setSelected("1".equals(addressBean.isDefault));
    }

    @Override
    public void editAddressSuccess() {
        done("保存成功");
    }

    @Override
    public void deleteAddressSuccess() {
        done("删除成功");
    }

    private void done(String message) {
        ToastUtils.showToast(message);
        // Posted before finish for both save and delete, so event 1008 alone does not tell which
        // one happened.
        EventBusHelper.post(new BaseModel<>(1008));
        finish();
    }

    public static final class Companion {
        public void start(Context context) {
            start(context, null);
        }

        public void start(Context context, com.calrelor.shoppingmall.enity.AddressBean bean) {
            // No bean gives id 0, which opens the screen in add mode.
            context.startActivity(new Intent(context, EditAddressActivity.class).putExtra("id", bean == null ? 0 : bean.getId()));
        }

        /**
         * Does the same as start with a bean.
         */
        public void startForEdit(Context context, com.calrelor.shoppingmall.enity.AddressBean bean) {
            start(context, bean);
        }
    }
}
