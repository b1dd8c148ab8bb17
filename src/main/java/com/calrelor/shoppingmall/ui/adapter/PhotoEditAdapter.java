/*
 * Shows picked media for editing, where a null item stands for an add-photo slot that has the add
 * picture and no delete button. The delete button and the picture are registered as child clicks,
 * so the owner's child-click listener decides what they do. Images load asynchronously through
 * Coil requests enqueued on the row's image view.
 */
package com.calrelor.shoppingmall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.base.BaseBindingQuickAdapter;

import com.calrelor.shoppingmall.databinding.AdapterPhotoEditBinding;

import java.io.File;

import coil.ImageLoader;

import coil.request.ImageRequest;

public final class PhotoEditAdapter extends BaseBindingQuickAdapter<LocalMedia, AdapterPhotoEditBinding> {
   public PhotoEditAdapter() {
      super(PhotoEditAdapterInflater.INSTANCE, null, 0, 6, null);
      addChildClickViewIds(R.id.delete_button, R.id.picture_image);
   }

   @Override
   public void convert(BaseBindingQuickAdapter.BaseBindingHolder holder, LocalMedia item) {
      AdapterPhotoEditBinding binding = (AdapterPhotoEditBinding) holder.getViewBinding();
      // Only a real media item gets a delete button; the null add slot hides it.
      binding.deleteButton.setVisibility(item == null ? View.GONE : View.VISIBLE);

      // Show the default picture first; a bound media item replaces it below
      ImageView pictureImage = binding.pictureImage;
      Context loaderContext = pictureImage.getContext();
      ImageLoader imageLoader = coil.Coil.imageLoader(loaderContext);
      Integer defaultPicture = R.mipmap.ic_add_photo;
      Context requestContext = pictureImage.getContext();
      imageLoader.enqueue(new ImageRequest.Builder(requestContext).data(defaultPicture).target(pictureImage).build());

      // The media request is enqueued after the default one on the same target, so it replaces the
      // add picture. Its placeholder covers the load, and its error image covers a failed load.
      if (item != null) {
         ImageView mediaImage = binding.pictureImage;
         String compressPath = item.getCompressPath();
         // new File throws NullPointerException on a null path, so every non-null item must carry
         // a compressed path.
         File file = new File(compressPath);
         Context mediaLoaderContext = mediaImage.getContext();
         ImageLoader mediaLoader = coil.Coil.imageLoader(mediaLoaderContext);
         Context mediaRequestContext = mediaImage.getContext();
         ImageRequest.Builder builder = new ImageRequest.Builder(mediaRequestContext).data(file).target(mediaImage);
         builder.crossfade(true);
         builder.placeholder(R.mipmap.ic_photo_placeholder);
         builder.error(R.mipmap.ic_photo_placeholder);
         mediaLoader.enqueue(builder.build());
      }
   }
}
