/*
 * RecyclerView adapter base that builds every item holder from a view binding instead of a layout
 * id. onCreateDefViewHolder inflates the binding with the parent's inflater and wraps it in a
 * BaseBindingHolder. Item conversion code then gets the typed binding back from that holder. The
 * layout id handed to the base adapter is -1 by default, because inflation goes through the
 * binding function.
 */
package com.calrelor.shoppingmall.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingQuickAdapter<T, VB extends ViewBinding> extends BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder> {
    /**
     * Takes the inflater, the parent and an attach flag, which matches a generated binding's
     * three-argument inflate method.
     */
    private final Function3<LayoutInflater, ViewGroup, Boolean, VB> inflate;

    // Default-argument bridge: mask bit 2 defaults the list to null, bit 4 the layout id to -1.
    public BaseBindingQuickAdapter(Function3 inflate, List list, int layoutResId, int mask, DefaultConstructorMarker marker) {
        this(inflate, (mask & 2) != 0 ? null : list, (mask & 4) != 0 ? -1 : layoutResId);
    }

    public BaseBindingQuickAdapter(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate, List<T> list, int layoutResId) {
        super(layoutResId, list);
        Intrinsics.checkNotNullParameter(inflate, "inflate");
        this.inflate = (Function3<LayoutInflater, ViewGroup, Boolean, VB>) (Function3) inflate;
    }

    @Override
    public BaseBindingHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Function3<LayoutInflater, ViewGroup, Boolean, VB> inflate = this.inflate;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");
        // Passing the parent supplies the layout params. False leaves the attaching to the
        // RecyclerView, which adds item views itself.
        ViewBinding binding = inflate.invoke(inflater, parent, Boolean.FALSE);
        return new BaseBindingQuickAdapter.BaseBindingHolder(binding);
    }

    public static final class BaseBindingHolder extends BaseViewHolder {
        private final ViewBinding binding;

        public BaseBindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        // Wraps a plain item view so holders can also be created without a binding.
        public BaseBindingHolder(View itemView) {
            // The lambda acts as a ViewBinding whose getRoot returns itemView, so getViewBinding
            // returns that wrapper and not a generated binding.
            this(() -> itemView);
        }

        /**
         * Unchecked cast. The caller must ask for the binding type the adapter actually inflated,
         * or a ClassCastException appears where the result is used.
         */
        public final <VB extends ViewBinding> VB getViewBinding() {
            return (VB) this.binding;
        }
    }
}
