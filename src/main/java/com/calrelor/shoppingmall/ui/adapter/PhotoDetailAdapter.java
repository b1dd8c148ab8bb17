/*
 * Shows each string item as an image, appending the suffix from ImageUrlUtils.getSuffix(75) and
 * loading the result into the row's image view through ImageLoader.INSTANCE.
 */
package com.calrelor.shoppingmall.ui.adapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;

import com.calrelor.shoppingmall.databinding.AdapterPhotoRecordDetailPictureBinding;

import kotlin.jvm.internal.Intrinsics;

import g7.ImageLoader;
import utils.ImageUrlUtils;

public final class PhotoDetailAdapter extends BaseBindingQuickAdapter<String, AdapterPhotoRecordDetailPictureBinding> {
   public PhotoDetailAdapter() {
      super(PhotoDetailAdapterInflater.INSTANCE, null, 0, 6, null);
   }

   @Override
   public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, String item) {
      AdapterPhotoRecordDetailPictureBinding binding = (AdapterPhotoRecordDetailPictureBinding) holder.getViewBinding();
      // A null item becomes the text "null" followed by the suffix, because stringPlus writes null
      // as text.
      String url = Intrinsics.stringPlus(item, ImageUrlUtils.getSuffix(75));
      ShapeableImageView image = binding.image;
      ImageLoader.INSTANCE.load(url, image);
   }
}
