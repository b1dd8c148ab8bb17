/*
 * Lets the user add a new applicant, or edit or delete an existing one. The mode depends on
 * whether a serialized bean arrived under the intent extra "bean". initViewAndData fills the form
 * and wires a confirmed delete action and a validated submit button, and these call add, update or
 * delete on the ApplyUserViewModel. initVM registers one observer for each result stream. Each
 * observer shows a short toast and finishes the screen; the delete and update observers first post
 * an EventBus message, with codes 1019 and 1018, that carries the applicant's id or the updated
 * bean.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.calrelor.shoppingmall.base.BaseModel;
import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.databinding.ActivityEditApplyUserBinding;
import com.calrelor.shoppingmall.enity.ApplyUserBean;

import dialog.DialogHelper;

import unnamed.ViewClickKt;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import utils.EventBusHelper;
import utils.PhoneValidator;
import utils.ToastUtils;

import viewmodel.ApplyUserViewModel;

public final class EditApplyUserActivity
        extends BaseVMActivity<ApplyUserViewModel, ActivityEditApplyUserBinding> {
    /**
     * Handles getResult, the stream observed for the add call. The emitted value is ignored, so
     * any emission counts as success and closes the screen.
     */
    public static final void onResult(EditApplyUserActivity editApplyUserActivity, Object object) {
        Intrinsics.checkNotNullParameter(editApplyUserActivity, "this$0");
        ToastUtils.instance.showShort("\u64cd\u4f5c\u6210\u529f");
        editApplyUserActivity.finish();
    }

    public static final void onDeleteSuccess(EditApplyUserActivity editApplyUserActivity, Object object) {
        Intrinsics.checkNotNullParameter(editApplyUserActivity, "this$0");
        // Posts code 1019 with the current bean's id, or null if there is no bean, before the
        // screen closes.
        EventBusHelper.instance.post(new BaseModel<>(1019, editApplyUserActivity.getBean() == null ? null : editApplyUserActivity.getBean().getId()));
        ToastUtils.instance.showShort("\u64cd\u4f5c\u6210\u529f");
        editApplyUserActivity.finish();
    }

    public static final void onUpdateSuccess(EditApplyUserActivity editApplyUserActivity, Object object) {
        Intrinsics.checkNotNullParameter(editApplyUserActivity, "this$0");
        EventBusHelper eventBusHelper = EventBusHelper.instance;
        // Copies the field texts into the cached bean when the result arrives, not at submit time.
        // The bean posted under code 1018 then carries the new name and mobile; a null bean is
        // posted as null.
        ApplyUserBean applyUserBean2 = editApplyUserActivity.getBean();
        if (applyUserBean2 != null) {
            applyUserBean2.setApplicantName(editApplyUserActivity.getV().etName.getText().toString());
            applyUserBean2.setApplicantMobile(editApplyUserActivity.getV().etPhone.getText().toString());
        }
        eventBusHelper.post(new BaseModel<ApplyUserBean>(1018, applyUserBean2));
        ToastUtils.instance.showShort("\u64cd\u4f5c\u6210\u529f");
        editApplyUserActivity.finish();
    }

    public static final void onDeleteClick(final EditApplyUserActivity editApplyUserActivity, View view) {
        Intrinsics.checkNotNullParameter(editApplyUserActivity, "this$0");
        // Nothing is sent until the user confirms. Cancel does nothing, and only OK issues the
        // delete request.
        DialogHelper.instance.showConfirmDialog(editApplyUserActivity.getMContext(), "\u786e\u8ba4\u5220\u9664\u7533\u8bf7\u4eba\uff1f", "\u5220\u9664", "\u53d6\u6d88", (DialogHelper.ConfirmCallback)new DialogHelper.ConfirmCallback(){

            @Override
            public void doCancelAction() {
            }

            @Override
            public void doOKAction() {
                ApplyUserViewModel applyUserViewModel = (ApplyUserViewModel)editApplyUserActivity.getVm();
                ApplyUserBean applyUserBean = editApplyUserActivity.getBean();
                // The id is null when no bean was passed in.
                applyUserViewModel.deleteApplyUser(applyUserBean == null ? null : applyUserBean.getId());
            }
        });
    }

    /**
     * Defers reading the extra until the first getBean call, because the activity's intent is not
     * yet set while fields are being initialised. The value is then cached for the activity's
     * lifetime, and a missing extra yields null, which means add mode.
     */
    public final Lazy<ApplyUserBean> beanLazy = LazyKt.lazy(new Function0<ApplyUserBean>(){

        @Override
        public final ApplyUserBean invoke() {
            return (ApplyUserBean)((Object)EditApplyUserActivity.this.getIntent().getSerializableExtra("bean"));
        }
    });
    public static final Companion Companion = new Companion(null);

    public EditApplyUserActivity() {
        // Hands the base class the factory that inflates ActivityEditApplyUserBinding.
        super(EditApplyUserInflater.INSTANCE);
    }

    @Override
    public void initViewAndData() {
        String string2;
        // A null bean gives add mode, with an empty form and the right toolbar action turned off.
        // Otherwise the screen is in edit mode, with the name and phone prefilled and the action
        // turned on.
        if (this.getBean() == null) {
            getV().toolbar.setTitle("\u65b0\u589e\u7533\u8bf7\u4eba");
            getV().toolbar.setRightVisible(false);
        } else {
            getV().toolbar.setTitle("\u7f16\u8f91\u7533\u8bf7\u4eba");
            getV().toolbar.setRightVisible(true);
            EditText editText = getV().etName;
            ApplyUserBean applyUserBean = this.getBean();
            editText.setText((CharSequence)(applyUserBean == null ? null : applyUserBean.getApplicantName()));
            EditText editText2 = getV().etPhone;
            ApplyUserBean applyUserBean2 = this.getBean();
            editText2.setText((CharSequence)(applyUserBean2 == null ? null : applyUserBean2.getApplicantMobile()));
            ApplyUserBean applyUserBean3 = this.getBean();
            // Puts the cursor at the end of the prefilled phone number. The bean's mobile length
            // equals the text just set, and a null mobile skips this step.
            if (applyUserBean3 != null && (string2 = applyUserBean3.getApplicantMobile()) != null) {
                int n = string2.length();
                getV().etPhone.setSelection(n);
            }
        }
        // The toolbar's right action always goes through onDeleteClick's confirmation dialog.
        getV().toolbar.setRightClick(new View.OnClickListener(){

            public final void onClick(View view) {
                EditApplyUserActivity.onDeleteClick(EditApplyUserActivity.this, view);
            }
        });
        ViewClickKt.singleClick$default((View)getV().btnSubmit, (long)0, (Function1)new Function1(){

            public final void onSubmit(MaterialButton materialButton) {
                Intrinsics.checkNotNullParameter(materialButton, "it");
                Editable editable = EditApplyUserActivity.this.getV().etName.getText();
                Intrinsics.checkNotNullExpressionValue(editable, "v.etName.text");
                // The checks run in order and stop at the first failure, each with its own toast:
                // blank name, blank phone, then PhoneValidator's format check. For example, a name
                // of only spaces fails the first check even when the phone is valid.
                if (StringsKt.isBlank((CharSequence)editable)) {
                    ToastUtils.instance.showShort("\u8bf7\u586b\u5199\u7533\u8bf7\u4eba\u59d3\u540d");
                    return;
                }
                Editable editable2 = EditApplyUserActivity.this.getV().etPhone.getText();
                Intrinsics.checkNotNullExpressionValue(editable2, "v.etPhone.text");
                if (StringsKt.isBlank((CharSequence)editable2)) {
                    ToastUtils.instance.showShort("\u8bf7\u586b\u5199\u7533\u8bf7\u4eba\u624b\u673a\u53f7");
                    return;
                }
                if (!PhoneValidator.isValid((String)EditApplyUserActivity.this.getV().etPhone.getText().toString())) {
                    ToastUtils.instance.showShort("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                    return;
                }
                // With no bean a new applicant is added; otherwise the update carries the bean's
                // id. In both calls the view model takes the phone before the name.
                if (EditApplyUserActivity.getBeanFrom(EditApplyUserActivity.this) == null) {
                    EditApplyUserActivity.this.getVm().addApplyUser(EditApplyUserActivity.this.getV().etPhone.getText().toString(), EditApplyUserActivity.this.getV().etName.getText().toString());
                } else {
                    ApplyUserViewModel applyUserViewModel = (ApplyUserViewModel)EditApplyUserActivity.this.getVm();
                    ApplyUserBean applyUserBean = EditApplyUserActivity.getBeanFrom(EditApplyUserActivity.this);
                    applyUserViewModel.updateApplyUser(applyUserBean == null ? null : applyUserBean.getId(), EditApplyUserActivity.this.getV().etPhone.getText().toString(), EditApplyUserActivity.this.getV().etName.getText().toString());
                }
            }

            @Override
            public Object invoke(Object arg) {
                this.onSubmit((MaterialButton)arg);
                return Unit.INSTANCE;
            }
        }, (int)1, null);
    }

    @Override
    public void initVM() {
        // Each result stream gets its own handler, observed with this activity as lifecycle owner.
        // All three handlers end by finishing the screen.
        getVm().getResult().observe((LifecycleOwner)this, new Observer<Object>(){

            @Override
            public final void onChanged(Object object) {
                EditApplyUserActivity.onResult(EditApplyUserActivity.this, object);
            }
        });
        getVm().getDeleteResult().observe((LifecycleOwner)this, new Observer<Object>(){

            @Override
            public final void onChanged(Object object) {
                EditApplyUserActivity.onDeleteSuccess(EditApplyUserActivity.this, object);
            }
        });
        getVm().getUpdateResult().observe((LifecycleOwner)this, new Observer<Object>(){

            @Override
            public final void onChanged(Object object) {
                EditApplyUserActivity.onUpdateSuccess(EditApplyUserActivity.this, object);
            }
        });
    }

    /**
     * Static accessor used by the submit handler; it simply returns getBean().
     */
    public static final ApplyUserBean getBeanFrom(EditApplyUserActivity editApplyUserActivity) {
        return editApplyUserActivity.getBean();
    }

    public final ApplyUserBean getBean() {
        return this.beanLazy.getValue();
    }

    public static final class Companion {
        /**
         * Passing a null bean opens the add form. The bean travels as a Serializable extra under
         * "bean", which beanLazy later reads back.
         */
        public final void start(Context context, ApplyUserBean applyUserBean) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, EditApplyUserActivity.class);
            intent.addFlags(268435456);
            intent.putExtra("bean", (Serializable)applyUserBean);
            context.startActivity(intent);
        }

        public static void start$default(Companion companion, Context context, ApplyUserBean applyUserBean, int n, Object object) {
            // Bit 2 of the mask means the caller omitted the bean, so it defaults to null. For
            // example, a mask of 2 opens the add form.
            if ((n & 2) != 0) {
                applyUserBean = null;
            }
            companion.start(context, applyUserBean);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
