package com.gartanix.vinohobby.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.base.BaseActivity;

import java.io.File;

/**
 * Takes a label photo with the device's camera app, into a file of the app's own, and hands it to
 * SurePhotoActivity, which closes this screen through intance once the search has run. The camera
 * app gets the file through the app's FileProvider (a file:// Uri may not leave the app), the
 * preview gets it as a file Uri and path.
 */
public class CameraActivity extends BaseActivity {

    public static CameraActivity intance;

    protected static final int TAKE_PHOTO = 0x01;
    protected static final int SURE_PHOTO = 0x02;

    File file;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initializeContentViews() {
        intance = this;
        takePhoto();
    }

    private void takePhoto() {
        file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "vino_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // SurePhotoActivity loads the bitmap from the data and reads the rotation from
                // "path", so both name the same file.
                Intent intent = new Intent(this, SurePhotoActivity.class);
                intent.setData(Uri.fromFile(file));
                intent.putExtra("path", file.getAbsolutePath());
                startActivityForResult(intent, SURE_PHOTO);
            } else {
                finish();
            }
        } else if (requestCode == SURE_PHOTO && !isFinishing()) {
            // The preview was left with its back button: take another photo, as from a camera
            // screen. A search that ran has already finished this screen.
            takePhoto();
        }
    }
}
