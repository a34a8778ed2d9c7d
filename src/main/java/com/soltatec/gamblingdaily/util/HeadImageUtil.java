package com.soltatec.gamblingdaily.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soltatec.gamblingdaily.R;

import java.io.File;

/**
 * Head images: loads other users' avatars into image views, and builds the camera, gallery and
 * crop intents of the avatar screen. The camera writes image.jpg and the cropper writes
 * cropped_image.jpg, both in the external storage root, where the avatar screen reads them.
 */
public class HeadImageUtil {

    /**
     * Extra of the gallery intent: TAB_DOCUMENT when the picked uri must be turned into a path
     * with getPath, TAB_CONTENT when it can be cropped as it is.
     */
    public static final String EXTRA_TAB = "Tab";
    public static final int TAB_DOCUMENT = 1;
    public static final int TAB_CONTENT = 2;

    private static final String CAMERA_FILE_NAME = "image.jpg";
    private static final String CROPPED_FILE_NAME = "cropped_image.jpg";
    private static final int CROP_SIZE = 300;

    private final Context context;

    public HeadImageUtil(Context context) {
        this.context = context;
    }

    /**
     * Loads the avatar at url, showing the placeholder until it arrives (and instead of it when
     * it cannot be loaded). No fade, since CircleImageView cannot draw Glide's cross-fade.
     */
    public void setOthersHeadImage(ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_avatar_placeholder)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Shows the image resource resId.
     */
    public void setImage(ImageView imageView, int resId) {
        Glide.with(context)
                .load(resId)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * A camera intent that saves the picture as image.jpg in the external storage root, or null
     * when external storage is not mounted.
     */
    public Intent choseImageFromCameraCapture() {
        if (!isExternalStorageMounted()) {
            return null;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), CAMERA_FILE_NAME)));
        return intent;
    }

    /**
     * An image picker. From KitKat on the picker answers with document uris, marked TAB_DOCUMENT;
     * before it, with content uris, marked TAB_CONTENT.
     */
    public Intent choseImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(EXTRA_TAB,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? TAB_DOCUMENT : TAB_CONTENT);
        return intent;
    }

    /**
     * A square crop of uri, CROP_SIZE pixels a side, saved as cropped_image.jpg in the external
     * storage root; null when external storage is not mounted.
     */
    public Intent cropImage(Uri uri) {
        if (!isExternalStorageMounted()) {
            return null;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), CROPPED_FILE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * The file path behind uri: document uris of the external storage, downloads and media
     * providers, content uris with a data column, and file uris; null when none is found.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg"
                String[] split = documentId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "image:42"
                String[] split = documentId.split(":");
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{column}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } finally {
            cursor.close();
        }
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
