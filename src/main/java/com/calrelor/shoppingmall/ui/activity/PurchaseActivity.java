/*
 * Hosts a single PurchaseFragment, created with the argument true, in the layout's container. The
 * activity has no view-model logic, so initVM does nothing. The static starters and
 * Companion.start all open it with the new-task flag.
 */
package com.calrelor.shoppingmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.calrelor.shoppingmall.base.BaseVMActivity;
import com.calrelor.shoppingmall.base.BaseViewModel;

import fragment.PurchaseFragment;

import com.calrelor.shoppingmall.databinding.ActivityPurchaseBinding;

import kotlin.jvm.functions.Function1;

/**
 * @desc 所采页面
 */
public final class PurchaseActivity
        extends BaseVMActivity<BaseViewModel<ActivityPurchaseBinding>, ActivityPurchaseBinding> {


    public static final Companion Companion = new Companion();

    /** Inflates the view binding of this screen. */
    public static final class BindingInflater implements Function1<LayoutInflater, ActivityPurchaseBinding> {
        public static final BindingInflater INSTANCE;

        static {
           INSTANCE = new BindingInflater();
        }

        @Override
        public final ActivityPurchaseBinding invoke(LayoutInflater inflater) {
            return ActivityPurchaseBinding.inflate(inflater);
        }
    }

    public PurchaseActivity() {
        super(BindingInflater.INSTANCE);
    }

    @Override
    public void initVM() {
    }

    @Override
    public void initViewAndData() {
        // replace removes any fragment already in the container, so running this again still
        // leaves exactly one PurchaseFragment there.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getV().container.getId(), PurchaseFragment.Companion.create(true))
                .commit();
    }

    /** The starter as Kotlin callers (start) and SearchActivity (launch) spell it. */
    public static void start(Context context) {
        Companion.start(context);
    }

    public static void launch(Context context) {
        Companion.start(context);
    }

    public static final class Companion {

        public final void start(Context context) {
            Intent intent = new Intent(
                    context,
                    PurchaseActivity.class
            );
            // The new-task flag allows starting this screen from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
