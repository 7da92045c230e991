package com.gartanix.vinohobby.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.gartanix.vinohobby.VinoApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loading, turning and shrinking the photos the user takes or picks.
 */
public class ImageUtils {

    /**
     * Longest side, in pixels, of a picture sent to the server.
     */
    private static final int UPLOAD_MAX_SIDE = 1280;

    public interface LoadImageCallback {
        /**
         * Called on the main thread; result is null if the picture could not be read.
         */
        void callback(Bitmap result);
    }

    /**
     * Decodes the picture at uri (file or content) on a background thread, scaled down to about
     * the size of the screen, and hands it to the callback on the main thread.
     */
    public static void asyncLoadImage(final Context context, final Uri uri, final LoadImageCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream in = openStream(context, uri);
                    BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    options.inSampleSize = sampleSize(options.outWidth, options.outHeight, maxSide);
                    options.inJustDecodeBounds = false;
                    in = openStream(context, uri);
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(result);
                    }
                });
            }
        }).start();
    }

    /**
     * The turn, in degrees clockwise, that the camera wrote into the picture's EXIF data: 0, 90,
     * 180 or 270. 0 when the file has none or can't be read.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The bitmap turned clockwise by angle degrees.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The file path of a picture's uri. A file uri gives its path; a content uri gives the file
     * the media store names for it or, when the provider names none, a copy of it in the app's
     * cache. Null for other uris.
     */
    public static String getImageAbsolutePath(Activity context, Uri imageUri) {
        if (ContentResolver.SCHEME_FILE.equals(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(imageUri.getScheme())) {
            return null;
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(imageUri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        if (path != null && new File(path).exists()) {
            return path;
        }
        try {
            File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
            InputStream in = context.getContentResolver().openInputStream(imageUri);
            copy(in, new FileOutputStream(copy));
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The picture to upload: the file itself when its longest side is at most 1280 pixels (or it
     * is no picture BitmapFactory can read), else a JPEG copy scaled down to 1280 in the app's
     * cache.
     */
    public static File getNewFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= UPLOAD_MAX_SIDE) {
            return file;
        }
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, UPLOAD_MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        float scale = (float) UPLOAD_MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(VinoApplication.getInstance().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        os.close();
        return out;
    }

    /**
     * The largest power of two that keeps the longest side at or above maxSide once divided.
     */
    private static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        while (Math.max(width, height) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        return sample;
    }

    private static InputStream openStream(Context context, Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }
}
