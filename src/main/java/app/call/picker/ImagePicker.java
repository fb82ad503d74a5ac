/*
 * Gets a square image file from the camera or the gallery and reports its path. showMediaDialog
 * launches the chosen source at once when its permission is held and otherwise requests it; the
 * host activity must forward onRequestPermissionsResult and onActivityResult here so a grant
 * resumes that source and each returned image goes to the crop screen. The crop output in cropUri
 * becomes a file path for the PickCallback. Request codes pair requests with results: 18 and 37
 * for permissions, 96, 97 and 98 for camera, gallery and crop.
 */
package app.call.picker;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvitor.mujf.hsy.R;

import app.misc.AppUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

public class ImagePicker {

    /**
     * Target the crop screen writes into; replaced on every crop and read back when code 98
     * returns.
     */
    public Uri cropUri;

    public PickCallback callback;

    /**
     * Where the camera writes its photo, kept until code 96 returns so the photo can be cropped.
     */
    public Uri cameraUri;

    public Activity activity;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public final void launchCamera() {

        // A fresh target per launch, passed as EXTRA_OUTPUT, so the photo lands in this location
        // rather than in the result intent.
        cameraUri = AppUtils.createImageUri(activity);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        activity.startActivityForResult(cameraIntent, 96);
    }

    public final void openGallery() {

        Intent getIntent = new Intent();
        getIntent.setAction(Intent.ACTION_PICK);
        getIntent.setType("image/*");

        activity.startActivityForResult(getIntent, 97);
    }

    public void showMediaDialog() {

        DialogBuilder dialog = DialogBuilder.create(activity);
        dialog.contentView(R.layout.dialog_bottom_media);
        dialog.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        dialog.gravity(Gravity.BOTTOM);

        dialog.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(@NonNull View root) {

                return AnimatorFactory.createSlideInAnimator(root);
            }

            @Override
            public Animator outAnim(@NonNull View root) {

                return AnimatorFactory.createSlideOutAnimator(root);
            }
        });

        // The sheet closes before the permission check, whether the camera opens now or after the
        // user grants access.
        dialog.addOnClickListener(R.id.tvCamera, (builder, v) -> {

            builder.dismiss();

            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                launchCamera();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA}, 18);
            }
        });

        dialog.addOnClickListener(R.id.tvGallery, (builder, v) -> {

            builder.dismiss();

            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 37);
            }
        });

        dialog.onClickToDismiss(R.id.tvCancel);
        dialog.show();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Both arrays arrive empty when the permission request is interrupted; then nothing is
        // launched.
        if (permissions.length <= 0 && grantResults.length <= 0) {
            return;
        }

        // Each request asks for one permission, so the first result decides; a denial ends the
        // flow silently.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        switch (requestCode) {
            case 18: {

                launchCamera();
                break;
            }
            case 37: {

                openGallery();
                break;
            }
        }
    }

    public final void cropImage(Uri source) {

        cropUri = AppUtils.createImageUri(activity);

        // Asks for a 1:1 crop scaled to 600 by 600, saved as JPEG into cropUri; return-data false
        // keeps the image out of the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", false);

        activity.startActivityForResult(intent, 98);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Cancelled or failed results end the flow, and unknown request codes fall through the
        // switch, so the host can forward every result here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 96: {

                if (cameraUri == null) {
                    return;
                }

                // The camera wrote to cameraUri, so that stored URI, not the result data, is
                // cropped.
                cropImage(cameraUri);
                break;
            }
            case 97: {

                if (data == null) {
                    return;
                }

                Uri contentUri = data.getData();

                if (contentUri == null) {
                    return;
                }

                cropImage(contentUri);
                break;
            }
            case 98: {

                if (cropUri == null) {
                    return;
                }

                // Turns the cropped URI into a file so the callback receives an absolute path
                // string.
                File editedFile = UriUtils.uri2File(cropUri);

                if (callback != null) {
                    callback.onImagePicked(editedFile.getAbsolutePath());
                }
                break;
            }
        }
    }

    public void setCallback(PickCallback listener) {
        callback = listener;
    }

    public interface PickCallback {

        void onImagePicked(String text);
    }
}
