/*
 * Binds address rows, optionally in a select mode where addresses that fail isCanUse for useFilter
 * are dimmed. convert builds each row's text: a default address gets an inline icon through an
 * HTML img tag whose src is a drawable resource id, which loadHtmlImage turns back into a
 * drawable, and a project address gets a label from ProjectSpanBuilder. getFirstUnusablePosition
 * scans the data so that a tip appears above only the first unusable row. The edit link opens
 * EditAddressActivity for the row's item.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.enity.AddressBean;
import com.calrelor.shoppingmall.ui.activity.EditAddressActivity;

import java.util.Arrays;

import com.calrelor.shoppingmall.databinding.AdapterAddressBinding;

import kotlin.jvm.internal.StringCompanionObject;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SpannableKt;
import unnamed.ViewClickKt;

import androidx.core.text.HtmlCompat;

public final class AddressAdapter extends BaseBindingQuickAdapter<AddressBean, AdapterAddressBinding> {
    /**
     * When false, every row is drawn as usable, whatever useFilter says.
     */
    public boolean selectMode;
    public final String useFilter;

    public AddressAdapter(boolean selectMode, String useFilter) {
        super(AddressInflater.INSTANCE, null, 0, 6, null);
        this.selectMode = selectMode;
        this.useFilter = useFilter;
    }

    /**
     * Image getter for HtmlCompat: src holds the mipmap id written by convert, so parseInt gets a
     * number. The top edge is set 3 dp above zero while the bottom stays at the intrinsic height,
     * so the icon is drawn 3 dp taller and reaches above the text.
     */
    public static final Drawable loadHtmlImage(AddressAdapter adapter, String source) {
        Drawable drawable = ResourceUtils.getDrawable(adapter.getContext(), Integer.parseInt(source));
        if (drawable == null) {
            drawable = null;
        } else {
            drawable.setBounds(0, (int) DensityUtils.dp2px(-3), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static final void onEditClick(AddressAdapter adapter, AddressBean item, View view) {
        EditAddressActivity.Companion.start(adapter.getContext(), item);
    }

    @Override
    public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, AddressBean item) {
        AdapterAddressBinding viewBinding = (AdapterAddressBinding) holder.getViewBinding();
        // isDefault is a string flag; only the value "1" gets the icon.
        if (TextUtils.equals(item.isDefault(), "1")) {
            TextView tvAddress = viewBinding.tvAddress;
            StringBuilder builder = new StringBuilder().append("<img src=\"");
            // In select mode an unusable default address gets the gray icon, matching its dimmed
            // row.
            int iconRes = getSelectMode() && !item.isCanUse(getUseFilter()) ? R.mipmap.ic_address_default_gray : R.mipmap.ic_address_default;
            AddressAdapter adapter = this;
            // Example: with icon id 123 and address "X" the markup is <img src="123"/> X, and the
            // getter receives "123".
            tvAddress.setText(HtmlCompat.fromHtml(builder.append(iconRes).append("\"/> ").append(item.getAllAddress()).toString(), 0,
                    source -> loadHtmlImage(adapter, source), null));
        } else {
            viewBinding.tvAddress.setText(item.getAllAddress());
        }
        // The label and the edit link are toggled together: a project row shows the label and
        // hides edit.
        viewBinding.tvProject.setVisibility(item.isProject() ? View.VISIBLE : View.GONE);
        TextView tvProject = viewBinding.tvProject;
        SpannableKt.buildSpannableString(tvProject, new ProjectSpanBuilder(item));
        // Project addresses hide edit with INVISIBLE, which keeps its space, rather than GONE.
        viewBinding.tvEdit.setVisibility(item.isProject() ? View.INVISIBLE : View.VISIBLE);
        TextView tvNameMobile = viewBinding.tvNameMobile;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Name and mobile are separated by two tab characters.
        String nameMobile = String.format("%s\t\t%s", Arrays.copyOf(new Object[]{item.getConsignee(), item.getMobile()}, 2));
        tvNameMobile.setText(nameMobile);
        ViewClickKt.gone(viewBinding.tvCity);
        AddressAdapter adapter = this;
        // The listener captures this row's item, so it is set again on every bind.
        viewBinding.tvEdit.setOnClickListener(view -> onEditClick(adapter, item, view));
        // Rows are recycled, so alpha, the edit colour and the tip are reset on every bind before
        // the unusable state is applied again.
        if (viewBinding.tvEdit.getTag() == null) {
            // The first bind stores the original edit colours in the tag; later binds restore them
            // from there before any gray is applied.
            viewBinding.tvEdit.setTag(viewBinding.tvEdit.getTextColors());
        } else if (viewBinding.tvEdit.getTag() instanceof ColorStateList) {
            viewBinding.tvEdit.setTextColor((ColorStateList) viewBinding.tvEdit.getTag());
        }
        viewBinding.tvNameMobile.setAlpha(1.0F);
        viewBinding.tvAddress.setAlpha(1.0F);
        viewBinding.tvEdit.setAlpha(1.0F);
        viewBinding.tvProject.setAlpha(1.0F);
        viewBinding.tvCity.setText(item.getCity());
        ViewClickKt.gone(viewBinding.tvUnusableTip);
        if (getSelectMode() && !item.isCanUse(getUseFilter())) {
            viewBinding.tvNameMobile.setAlpha(0.5F);
            viewBinding.tvAddress.setAlpha(0.5F);
            viewBinding.tvEdit.setAlpha(0.5F);
            viewBinding.tvProject.setAlpha(0.5F);
            viewBinding.tvCity.setSelected(false);
            // Selection is cleared and edit is tinted with address_unusable_edit to match the half
            // alpha.
            viewBinding.tvEdit.setTextColor(ResourceUtils.getColor(getContext(), R.color.address_unusable_edit));
            // The tip is shown only above the first address that cannot be used.
            if (holder.getLayoutPosition() == getFirstUnusablePosition()) {
                ViewClickKt.visible(viewBinding.tvUnusableTip);
            }
        }
    }

    /**
     * Linear scan with the same useFilter as convert; returns -1 when every address is usable,
     * which no layout position equals. It runs once for each unusable row bound in select mode, so
     * each such bind costs one pass over the data.
     */
    public final int getFirstUnusablePosition() {
        int size = getData().size();
        int next;
        for (int index = 0; index < size; index = next) {
            next = index + 1;
            if (!((AddressBean) getData().get(index)).isCanUse(useFilter)) {
                return index;
            }
        }
        return -1;
    }

    public final String getUseFilter() {
        return useFilter;
    }

    public final boolean getSelectMode() {
        return selectMode;
    }
}
