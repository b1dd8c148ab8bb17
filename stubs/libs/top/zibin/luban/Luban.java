// Stand-in for Luban (top.zibin.luban): shrinks each image by decoding it with an inSampleSize that brings its longer side
// to 1280 px or less and re-encoding it as JPEG into the app's cache dir (luban_disk_cache), off the main thread; results
// reach the listener on the main thread. Paths the filter rejects and files no larger than ignoreBy KB come back as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Luban {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private static File compress(File source, File targetDir) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        // The sample doubles until the longer side fits 1280 px. A 1600×1200 photo gets 2 and is
        // decoded at 800×600, where Luban's own size rule, which depends on the side ratio, keeps
        // 1 for it.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            throw new IOException("Cannot create " + targetDir);
        }
        File target = File.createTempFile("luban_", ".jpg", targetDir);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private CompressionPredicate filter = path -> true;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder load(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate filter) {
            this.filter = filter;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            File targetDir = new File(context.getCacheDir(), "luban_disk_cache");
            // onStart fires once for the whole batch, and an empty list gives no further callback.
            // Luban fires onStart before each file and reports an empty list to onError.
            listener.onStart();
            for (String path : new ArrayList<>(paths)) {
                EXECUTOR.execute(() -> {
                    File source = new File(path);
                    try {
                        File result = filter.apply(path) && source.length() > ignoreByKb * 1024L ? compress(source, targetDir) : source;
                        main.post(() -> listener.onSuccess(result));
                    } catch (IOException | RuntimeException e) {
                        main.post(() -> listener.onError(e));
                    }
                });
            }
        }
    }
}
