package com.ralsatia.games.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image from the gallery (request 54) or take a photo (request 74), copies
 * it into a file in the cache and hands its path to the listener. The host activity forwards its
 * onActivityResult and onRequestPermissionsResult here.
 */
public class ImagePickerUtil {
    public static final int REQUEST_GALLERY = 54;
    public static final int REQUEST_CAMERA = 74;

    public interface ImagePickerCompleteListener {
        void setImage(String path);

        void setImageCancel();
    }

    private ImagePickerCompleteListener listener;

    public ImagePickerUtil(Activity activity) {
    }

    public void showImagePicker(final Activity activity, ImagePickerCompleteListener listener) {
        this.listener = listener;
        new AlertDialog.Builder(activity)
                .setTitle("Attach an image")
                .setItems(new String[]{"Gallery", "Camera"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, REQUEST_GALLERY);
                        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            openCamera(activity);
                        } else {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancel();
                    }
                })
                .show();
    }

    /**
     * Goes on with the camera once its permission is granted.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults, Activity activity) {
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera(activity);
        } else {
            cancel();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
            cancel();
            return;
        }
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } else {
                cancel();
                return;
            }
        } catch (Exception e) {
            cancel();
            return;
        }
        listener.setImage(file.getAbsolutePath());
    }

    private void openCamera(Activity activity) {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void cancel() {
        if (listener != null) {
            listener.setImageCancel();
        }
    }
}
