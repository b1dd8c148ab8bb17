/*
 * Binds picked local media into picture cells, where one image view serves as both the add button
 * and the thumbnail. Taps on it and on the delete button reach the base adapter's child-click
 * listener. Changing selectability rebinds every row so delete buttons appear or vanish at once.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.view.View;

import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;
import com.calrelor.shoppingmall.databinding.AdapterPictureEditBinding;
import com.luck.picture.lib.entity.LocalMedia;

import g7.ImageLoader;

/**
 * The pictures of a form; a null item is the "add picture" slot. While selectable, each picture
 * shows its delete button.
 */
public final class PictureEditAdapter extends BaseBindingQuickAdapter<LocalMedia, AdapterPictureEditBinding> {
    private boolean selectable;

    public PictureEditAdapter(boolean selectable) {
        super(AdapterPictureEditBinding::inflate, null, 0);
        this.selectable = selectable;
        // Without registering these ids, the child-click listener would not fire for them.
        addChildClickViewIds(R.id.ivAdd, R.id.ivDelete);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseBindingHolder holder, LocalMedia item) {
        AdapterPictureEditBinding binding = holder.getViewBinding();
        binding.ivDelete.setVisibility(selectable && item != null ? View.VISIBLE : View.GONE);
        if (item == null) {
            binding.ivAdd.setImageResource(R.drawable.ic_add_picture);
        } else {
            // Prefers the compressed file when the picker made one, and otherwise the original
            // path.
            ImageLoader.load(item.getCompressPath() != null ? item.getCompressPath() : item.getPath(), binding.ivAdd);
        }
    }
}
