/*
 * Builds a photo order: the user picks a delivery address, up to 20 pictures and an optional
 * remark, and submits them. The address arrives from the presenter through getDefaultAddress or
 * from AddressActivity through onActivityResult. Pictures come from PictureSelector after
 * choosePicture has gained storage and then camera permission, and they land in picturePaths, the
 * list PhotoAdapter shows. On submit, onClick compresses selectedPaths with Luban, encodes each
 * result with FileHelper and calls presenter.submitPhotoOrder once all are done, and submitSuccess
 * resets the form. loadingDialog covers the upload and is dismissed on success, on a compression
 * error or on destroy.
 */
package com.calrelor.shoppingmall.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseFragment;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.mvp.model.AddressBean;
import com.calrelor.shoppingmall.mvp.model.PhotoOrderBean;
import com.calrelor.shoppingmall.mvp.presenter.PhotoPresenter;
import com.calrelor.shoppingmall.mvp.view.PhotoView;
import com.calrelor.shoppingmall.ui.activity.AddressActivity;
import com.calrelor.shoppingmall.ui.activity.PhotoRecordActivity;

import app.shop.core.ui.adapter.PhotoAdapter;
import dialog.DialogHelper;
import app.shop.core.util.AppUtils;
import app.shop.core.util.CityLocator;
import app.shop.core.util.FastClickUtils;
import app.shop.core.util.FileHelper;
import com.calrelor.shoppingmall.util.LoginManager;
import utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.OnCompressListener;

public class PhotoOrderFragment extends BaseFragment<PhotoPresenter> implements PhotoView, CityLocator.Listener, TextWatcher {
    public PhotoAdapter photoAdapter;
    /**
     * Created on the first choosePicture call and reused afterwards.
     */
    public RxPermissions rxPermissions;
    @BindView(R.id.rv_picture)
    public RecyclerView rv_picture;
    /**
     * Built once in initViewAndData; choosePicture and takePhoto adjust it before each opening.
     */
    public PictureSelectionModel pictureSelector;
    /**
     * null until the first picture result; the submit check on picturePaths keeps it from being
     * read before then.
     */
    public List<String> selectedPaths; // Paths returned by the picture selector
    public List<String> picturePaths = new ArrayList<>(); // Selected paths plus an empty slot for adding more
    public FileHelper fileHelper = new FileHelper();
    public List<String> compressedPaths = new ArrayList<>(); // Paths (compressed)
    @BindView(R.id.iv_address)
    public ImageView iv_address;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;
    @BindView(R.id.tv_city)
    public TextView tv_city;
    /**
     * null until a default or chosen address arrives; submitting needs it.
     */
    public AddressBean address = null;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.et_remark)
    public EditText et_remark;
    @BindView(R.id.contentView)
    public View contentView;
    @BindView(R.id.tv_input_num)
    public TextView tv_input_num;
    @BindView(R.id.bottom_layout)
    public View bottom_layout;
    public Dialog loadingDialog = null;
    /**
     * Encoded images in the order the compression callbacks arrive; sent as the order's imgs.
     */
    public List<String> encodedImages = new ArrayList<>();
    /**
     * Set once the user picks an address, so onResume stops reloading the default.
     */
    public boolean addressChosen = false;

    public static PhotoOrderFragment newInstance() {
        return new PhotoOrderFragment();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The counter shows the current length against 100; e.g. 37 characters gives 37/100
        // followed by the unit text.
        int length = editable.length();
        tv_input_num.setText(length + "/100个字");
    }

    /**
     * Receives the camera permission result. When it is granted the selector also offers the
     * camera, when it is denied only the gallery opens; either way the result returns with request
     * code 10086.
     */
    private void takePhoto(Boolean bool) throws Exception {
        if (bool.booleanValue()) {
            disableFileUriExposureCheck();
            pictureSelector.isCamera(true);
        }
        pictureSelector.forResult(10086);
    }

    /**
     * Starts the permission chain: storage permissions, then requestCameraPermission, then
     * takePhoto; if storage is refused nothing opens. Pictures already held are passed as
     * preselected data so the selector shows them checked.
     */
    @Override
    public void choosePicture() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        pictureSelector.maxSelectNum(20);
        if (picturePaths.size() > 0) {
            ArrayList<LocalMedia> arrayList = new ArrayList<>();
            // The last entry is left out because it is normally the empty add slot; e.g. [a, b,
            // ""] preselects a and b.
            for (int i2 = 0; i2 < picturePaths.size() - 1; i2++) {
                arrayList.add(LocalMedia.parseLocalMedia(picturePaths.get(i2), 0, PictureMimeType.ofImage()));
            }
            pictureSelector.selectionData(arrayList);
        }
        rxPermissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(this::requestCameraPermission);
    }

    /**
     * The camera permission is asked for only after storage was granted.
     */
    private void requestCameraPermission(Boolean bool) throws Exception {
        if (bool.booleanValue()) {
            rxPermissions.request("android.permission.CAMERA").subscribe(this::takePhoto);
        }
    }

    private void showBottomLayout() {
        bottom_layout.setVisibility(View.VISIBLE);
    }

    private void scrollToBottom() {
        scrollView.fullScroll(130);
    }

    /**
     * When the listener reports shown, the bottom bar is hidden at once. Otherwise it returns
     * after 100 ms, and the scroll is posted so it runs after pending layout.
     */
    @Override
    public void onStateChanged(boolean shown, int height) {
        if (shown) {
            bottom_layout.setVisibility(View.GONE);
            return;
        }
        bottom_layout.postDelayed(this::showBottomLayout, 100L);
        scrollView.post(this::scrollToBottom);
    }

    /**
     * A null bean means there is no default address: name and phone are hidden and the prompt text
     * is shown.
     */
    @Override
    public void getDefaultAddress(AddressBean addressBean) {
        this.address = addressBean;
        if (addressBean == null) {
            tv_name.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            tv_address.setText("选择收货地址");
            return;
        }
        tv_name.setVisibility(View.VISIBLE);
        tv_phone.setVisibility(View.VISIBLE);
        tv_address.setText(addressBean.getAllAddress());
        tv_name.setText(addressBean.consignee);
        tv_phone.setText(addressBean.mobile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_order;
    }

    @Override
    public void initViewAndData() {
        rv_picture.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The list starts with only the empty add slot that the adapter shows after the pictures.
        picturePaths.add("");
        photoAdapter = new PhotoAdapter(picturePaths, this);
        rv_picture.setAdapter(photoAdapter);
        // Gallery limited to images, with the camera off and at most 20 pictures; takePhoto turns
        // the camera on when it is permitted.
        pictureSelector = PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(AppUtils.imageLoader())
                .isCamera(false)
                .maxSelectNum(20);
        // Here the default address is requested only for a logged-in user; onResume requests it
        // without that check.
        if (LoginManager.getInstance().isLoggedIn()) {
            presenter.getDefaultAddress();
        }
        new CityLocator(mContext).setListener(this);
        et_remark.addTextChangedListener(this);
        loadingDialog = DialogHelper.createLoadingDialog(mContext, "订单上传中...");
        // FileHelper gets the same dialog that is shown during the upload.
        fileHelper.setDialog(loadingDialog);
    }

    @Override
    public PhotoPresenter createPresenter() {
        return new PhotoPresenter(this);
    }

    /**
     * Installs a VM policy built from a new builder, replacing the active one; takePhoto calls it
     * just before turning the camera on.
     */
    public final void disableFileUriExposureCheck() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 10001 is the address screen opened from onClick.
        if (requestCode == 10001) {
            // The address screen hands back the newer bean; its fields carry the same names.
            address = new Gson().fromJson(new Gson().toJson(data.getSerializableExtra("bean")), AddressBean.class);
            tv_name.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
            tv_name.setText(address.consignee);
            tv_phone.setText(address.mobile);
            tv_address.setText(address.getAllAddress());
            addressChosen = true;
        } else if (requestCode == 10086) {
            selectedPaths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // The real path is preferred, and the plain path is used when it is null.
                selectedPaths.add(media.getRealPath() != null ? media.getRealPath() : media.getPath());
            }
            picturePaths.clear();
            for (String str : selectedPaths) {
                picturePaths.add(str);
            }
            // The add slot is appended only below 20 pictures; e.g. 3 selected gives 4 entries,
            // and 20 selected gives 20.
            if (picturePaths.size() < 20) {
                picturePaths.add("");
            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.choose_layout, R.id.tv_ok, R.id.tv_right, R.id.tv_city, R.id.et_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            // The remark field is bound for clicks, but a click does nothing here.
            case R.id.et_remark:
                return;
            case R.id.choose_layout:
                startActivityForResult(AddressActivity.newIntent(mContext), 10001);
                return;
            case R.id.tv_city:
                DialogHelper.showTipDialog(mContext, "目前只开通了杭州市", "知道了");
                return;
            case R.id.tv_right:
                PhotoRecordActivity.Companion.start(mContext);
                return;
            case R.id.tv_ok:
                // FastClickUtils drops rapid repeat taps, so one tap starts one upload.
                if (!FastClickUtils.isFastClick()) {
                    if (address == null) {
                        ToastUtils.show("请选择收货地址");
                        return;
                    }
                    final PhotoOrderBean photoOrderBean = new PhotoOrderBean();
                    photoOrderBean.address = address.getAllAddress();
                    photoOrderBean.consignee = address.consignee;
                    photoOrderBean.consigneeMobile = address.mobile;
                    photoOrderBean.deliveryId = address.id;
                    photoOrderBean.customerRemark = et_remark.getText().toString();
                    // A size of 1 means only the add slot is left, i.e. no picture was chosen.
                    if (picturePaths.size() <= 1) {
                        ToastUtils.show("请提供相关的图片或截图");
                        return;
                    }
                    loadingDialog.show();
                    // Both lists are emptied so a new attempt after a failed compression counts
                    // from zero.
                    compressedPaths.clear();
                    encodedImages.clear();
                    // Compress the pictures (empty paths and GIFs are not compressed) and submit once all are done
                    top.zibin.luban.Luban.with(mContext).load(selectedPaths).ignoreBy(500).filter(str -> !TextUtils.isEmpty(str) && !str.toLowerCase().endsWith(".gif")).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            String absolutePath = file.getAbsolutePath();
                            encodedImages.add(fileHelper.encodeFile(absolutePath));
                            compressedPaths.add(absolutePath);
                            // Submission waits until the count of compressed files equals the
                            // count of selected paths; e.g. 3 selected pictures submit on the
                            // third onSuccess.
                            if (selectedPaths.size() == compressedPaths.size()) {
                                photoOrderBean.imgs = encodedImages;
                                presenter.submitPhotoOrder(photoOrderBean);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            DialogHelper.dismissDialog(mContext, loadingDialog);
                            ToastUtils.show("图片压缩失败，请重试");
                        }
                    }).launch();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogHelper.dismissDialog(mContext, loadingDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (address == null && !addressChosen) {
            presenter.getDefaultAddress();
        }
    }

    @Override
    public void receiveEvent(BaseModel baseModel) {
        super.receiveEvent(baseModel);
        baseModel.getCode();
    }

    @Override
    public void submitSuccess() {
        ToastUtils.show("下单成功");
        et_remark.setText("");
        picturePaths.clear();
        picturePaths.add("");
        photoAdapter.notifyDataSetChanged();
        DialogHelper.dismissDialog(mContext, loadingDialog);
        PhotoRecordActivity.Companion.start(mContext);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
