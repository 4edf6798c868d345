// Stand-in for PhotoPicker's picking and cropping screens (me.iwf.photopicker): a small replacement
// written from the app's calls. There is no camera or gallery here: the photo is the existing file
// that the system property stub.photo.path names, returned with RESULT_OK under KEY_CAMEAR_PATH.
// Unset, or naming no file, it finishes with RESULT_CANCELED.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("stub.photo.path");
        if (path != null && new File(path).isFile()) {
            setResult(RESULT_OK, new Intent().putExtra(PhotoPicker.KEY_CAMEAR_PATH, path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
