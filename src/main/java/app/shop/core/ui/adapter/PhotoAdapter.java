/*
 * Shows one square ImageView per path, and Glide loads each picture. An empty entry in the list
 * becomes the add slot, and tapping it calls choosePicture on the PhotoView. The list is read
 * directly, so the caller must notify the adapter after changing it.
 */
package app.shop.core.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrelor.shoppingmall.R;
import com.calrelor.shoppingmall.mvp.view.PhotoView;

import java.util.List;

/** The picture grid of the photo order: the chosen pictures, then an empty slot that opens the picker. */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> paths;
    private final PhotoView view;

    public PhotoAdapter(List<String> paths, PhotoView view) {
        this.paths = paths;
        this.view = view;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Each cell is a third of the screen width, e.g. 360 px on a 1080 px screen. Grid spacing
        // is not taken into account.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(image) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        String path = paths.get(position);
        // TextUtils.isEmpty treats both null and "" as the add slot.
        if (TextUtils.isEmpty(path)) {
            image.setImageResource(R.mipmap.ic_add_photo);
            image.setOnClickListener(v -> view.choosePicture());
        } else {
            Glide.with(image).load(path).into(image);
            // Recycled views keep their listeners, so clearing it stops a picture cell from
            // opening the picker.
            image.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
