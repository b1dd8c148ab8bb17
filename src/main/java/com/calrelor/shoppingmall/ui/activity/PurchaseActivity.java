package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.base.BaseViewModel;

import f7.PurchaseListFragment;

import s6.ActivityPurchaseBinding;

import t8.l_2;

import u8.j_2;

/**
 * @desc 所采页面
 */
public final class PurchaseActivity
        extends BaseVMActivity<BaseViewModel<ActivityPurchaseBinding>, ActivityPurchaseBinding> {


    public static final Companion Companion = new Companion();

    /** Inflates the view binding of this screen. */
    public static final class BindingInflater extends j_2 implements l_2<LayoutInflater, ActivityPurchaseBinding> {
        public static final BindingInflater INSTANCE;

        static {
           INSTANCE = new BindingInflater();
        }

        public BindingInflater() {
            super(1, ActivityPurchaseBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/calrelor/shoppingmall/databinding/ActivityPurchaseBinding;", 0);
        }

        @Override
        public final ActivityPurchaseBinding invoke(LayoutInflater inflater) {
            return ActivityPurchaseBinding.inflate(inflater);
        }
    }

    public PurchaseActivity() {
        super(BindingInflater.INSTANCE);
    }

    /**
     * No observers are needed, because this screen only hosts a fragment.
     */
    @Override
    public void initVM() {
    }

    @Override
    public void initViewAndData() {
        // The whole screen is a PurchaseListFragment, created with true, placed in the container
        // view.
        getSupportFragmentManager()
                .m()
                .s(((ActivityPurchaseBinding) getV()).container.getId(), PurchaseListFragment.Companion.create(true))
                .j();
    }

    public static final class Companion {

        public final void start(Context context) {
            Intent intent = new Intent(
                    context,
                    PurchaseActivity.class
            );
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
