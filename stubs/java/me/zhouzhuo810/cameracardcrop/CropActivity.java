// Stand-in for CameraCardCrop's CropActivity (me.zhouzhuo810.cameracardcrop 1.0.3): a small
// replacement written from the app's calls. There is no camera here: the shot card is the existing
// image file that the system property stub.card.path names, returned with RESULT_OK under
// "IMAGE_PATH" (the frame and colour extras are not used). Unset, or naming no file, it finishes
// with RESULT_CANCELED.
package me.zhouzhuo810.cameracardcrop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("stub.card.path");
        if (path != null && new File(path).isFile()) {
            setResult(RESULT_OK, new Intent().putExtra("IMAGE_PATH", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
