/*
 * Single text-entry screen whose behaviour is chosen by an integer type read from the launching
 * Intent. The type sets the header title. On the header's right-button click, the trimmed text is
 * either returned directly (type 1) or sent to one of the view model's order requests, keyed by id
 * or by order number. The screen closes with the trimmed text as a RESULT_OK extra once the view
 * model's result LiveData emits. Starter builds the launch Intent with the extras that the lazy
 * fields read back.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.ui.customview.ShapeEditText;

import com.calrelor.shoppingmall.databinding.ActivityInputBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import utils.KeyboardUtils;
import utils.ToastUtils;

import viewmodel.InputViewModel;

public final class InputActivity extends BaseVMActivity<InputViewModel, ActivityInputBinding> {
    public static final Starter Companion = new Starter(null);
    /**
     * Each Lazy reads its Intent extra on first access rather than in the constructor, because
     * getIntent() only holds the launch Intent after the activity is attached. Missing extras fall
     * back to type 1, id 0, empty content and a maxLength of 500, while orderNo stays null.
     */
    public final Lazy<Integer> type;
    public final Lazy<Integer> id;
    public final Lazy<String> orderNo;
    public final Lazy<String> content;
    public final Lazy<Integer> maxLength;

    public InputActivity() {
        super(InputBindingInflater.INSTANCE);
        type = LazyKt.lazy(() -> getIntent().getIntExtra("type", 1));
        id = LazyKt.lazy(() -> getIntent().getIntExtra("id", 0));
        orderNo = LazyKt.lazy(() -> getIntent().getStringExtra("orderNo"));
        content = LazyKt.lazy(() -> {
            String stringExtra = getIntent().getStringExtra("content");
            return stringExtra == null ? "" : stringExtra;
        });
        maxLength = LazyKt.lazy(() -> getIntent().getIntExtra("maxLength", 500));
    }

    public static final void finishWithResult(InputActivity activity, Object result) {
        Intent intent = new Intent();
        // The returned extra comes from the input box at the moment the view model reports,
        // trimmed of surrounding whitespace, e.g. "  late delivery " becomes "late delivery".
        intent.putExtra("content", StringsKt.trim(activity.getV().tvInput.getText().toString()).toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static final void focusEditText(ShapeEditText it, InputActivity activity) {
        it.setText(activity.getContent());
        // Places the cursor after the preset text, e.g. content "abc" puts it at index 3.
        it.setSelection(activity.getContent().length());
        it.setFocusable(true);
        //设置获取到焦点的时候也能够输入
        it.setFocusableInTouchMode(true);
        //获取焦点
        it.requestFocus();
        // Runs after requestFocus so the keyboard opens for a view that already holds focus.
        KeyboardUtils.showKeyboard(activity.getMContext(), it);
    }

    public static final void onConfirmClick(InputActivity activity, View view) {
        // Whitespace-only input trims to an empty string, so "   " counts as missing for every
        // type below that requires a reason.
        String content = StringsKt.trim(activity.getV().tvInput.getText().toString()).toString();
        switch (activity.getType()) {
            // Types 0, 2 and 3 send the numeric id, and types 4 to 15 send the order number, which
            // is null if the launcher left it out.
            case 0:
                activity.getVm().orderNote(activity.getId(), content);
                break;
            // Type 1 makes no request: it returns the text at once with the same extra that
            // finishWithResult builds, and it may return an empty string.
            case 1: {
                Intent intent = new Intent();
                intent.putExtra("content", content);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 2:
                // The emptiness check reads the trimmed text.
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写取消原因");
                    return;
                }
                activity.getVm().cancelOrder(activity.getId(), content);
                break;
            case 3:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写取消原因");
                    return;
                }
                activity.getVm().cancelOrderApply(activity.getId(), content);
                break;
            case 4:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写驳回原因");
                    return;
                }
                activity.getVm().orderCancelApplyRefuse(activity.getOrderNo(), content);
                break;
            case 5:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写撤销原因");
                    return;
                }
                activity.getVm().orderCancelApplyCancel(activity.getOrderNo(), content);
                break;
            // Types 6, 9 and 14 have no emptiness check, so an empty reason is sent as is.
            case 6:
                activity.getVm().orderCancelApplyAgree(activity.getOrderNo(), content);
                break;
            case 7:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写驳回原因");
                    return;
                }
                activity.getVm().orderAfterSaleRefuse(activity.getOrderNo(), content);
                break;
            case 8:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写撤销原因");
                    return;
                }
                activity.getVm().orderAfterSaleCancel(activity.getOrderNo(), content);
                break;
            case 9:
                activity.getVm().orderAfterSaleAgree(activity.getOrderNo(), content);
                break;
            case 10:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写取消原因");
                    return;
                }
                activity.getVm().cancelOrderByNo(activity.getOrderNo(), content);
                break;
            case 11:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写关闭原因");
                    return;
                }
                activity.getVm().closeStockOrder(activity.getOrderNo(), content);
                break;
            case 12:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写驳回原因");
                    return;
                }
                activity.getVm().orderAfterSaleReturnRefuse(activity.getOrderNo(), content);
                break;
            case 13:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写撤销原因");
                    return;
                }
                activity.getVm().orderAfterSaleReturnCancel(activity.getOrderNo(), content);
                break;
            case 14:
                activity.getVm().orderAfterSaleReturnAgree(activity.getOrderNo(), content);
                break;
            case 15:
                if (content.length() == 0) {
                    ToastUtils.INSTANCE.show("请填写取消原因");
                    return;
                }
                activity.getVm().cancelOrderApplyByNo(activity.getOrderNo(), content);
                break;
            // Unknown types do nothing and the screen stays open.
            default:
                break;
        }
    }

    @Override
    public void initViewAndData() {
        // The default title covers types 2, 3, 10, 15 and any unlisted value.
        switch (getType()) {
            case 0:
            case 1:
                getV().header.setTitle("订单备注");
                break;
            case 4:
            case 7:
            case 12:
                getV().header.setTitle("确认驳回");
                break;
            case 5:
            case 8:
            case 13:
                getV().header.setTitle("确认撤销");
                break;
            case 6:
            case 9:
            case 14:
                getV().header.setTitle("确认通过");
                break;
            case 11:
                getV().header.setTitle("关闭调拨单");
                break;
            default:
                getV().header.setTitle("取消订单");
                break;
        }
        // A title extra, as set by the static newIntent, replaces the type-based title chosen
        // above.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            getV().header.setTitle(title);
        }
        ShapeEditText it = getV().tvInput;
        // The LengthFilter stops typing past maxLength, so the counter's first number stays at or
        // below the limit while editing.
        it.setFilters(new InputFilter[] { new InputFilter.LengthFilter(getMaxLength()) });
        // Deferred with post so filling, focusing and showing the keyboard run on a later pass of
        // the main thread's message queue, after the view is attached.
        it.post(() -> focusEditText(it, this));
        // The counter shows the current length over the limit, e.g. preset "abc" with the default
        // limit gives "3/500个字". The watcher below keeps it in step with every edit.
        getV().tvNum.setText(String.format("%d/%d个字", getContent().length(), getMaxLength()));
        it.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                getV().tvNum.setText(String.format("%d/%d个字", s == null ? null : s.length(), maxLengthOf(InputActivity.this)));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Confirm is the header's right button, and every type is routed through onConfirmClick.
        getV().header.setRightClick(view -> onConfirmClick(this, view));
    }

    /**
     * Static accessor that the anonymous TextWatcher uses to read the limit.
     */
    public static final int maxLengthOf(InputActivity activity) {
        return activity.getMaxLength();
    }

    public final String getContent() {
        return content.getValue();
    }

    public final Integer getId() {
        return id.getValue();
    }

    public final int getType() {
        return type.getValue();
    }

    public final int getMaxLength() {
        return maxLength.getValue();
    }

    public final String getOrderNo() {
        return orderNo.getValue();
    }

    @Override
    public void initVM() {
        // For every type except 1, the screen closes only when this LiveData emits, so it stays
        // open until the view model reports. The observer is tied to this activity's lifecycle.
        getVm().getResult().observe(this, result -> finishWithResult(this, result));
    }

    /**
     * The older form: a titled input that only hands the text back (type 1).
     */
    public static Intent newIntent(Context context, String title, String content) {
        // Fixes maxLength at 500 and leaves id and orderNo null, which suits type 1 because that
        // path reads neither.
        return Companion.newIntent(context, 1, content, 500, null, null).putExtra("title", title);
    }

    public static final class Starter {
        /**
         * Writes all five extras under the same keys the lazy fields read back.
         */
        public final Intent newIntent(Context context, int type, String content, int maxLength, Integer id, String orderNo) {
            Intent intent = new Intent(context, InputActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("id", id);
            intent.putExtra("content", content);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("maxLength", maxLength);
            return intent;
        }

        public Starter() {
        }

        public Starter(DefaultConstructorMarker marker) {
            this();
        }

        // Substitutes the default value for every argument whose bit is set in mask.
        public static Intent newIntent$default(Starter starter, Context context, int type, String content, int maxLength, Integer id,
                String orderNo, int mask, Object marker) {
            // Bits map to content (4), maxLength (8), id (0x10) and orderNo (0x20). For example,
            // mask 0x38 keeps the given content but uses 500, null and null for the rest.
            return starter.newIntent(context, type, (mask & 4) != 0 ? "" : content, (mask & 8) != 0 ? 500 : maxLength,
                    (mask & 0x10) != 0 ? null : id, (mask & 0x20) != 0 ? null : orderNo);
        }
    }
}
