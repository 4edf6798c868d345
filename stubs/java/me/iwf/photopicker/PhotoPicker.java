// Stand-in for PhotoPicker (me.iwf.photopicker, the crop-enabled fork): a small replacement written
// from the app's calls. start() opens PhotoPickerActivity for result CROP_CODE; the options are
// accepted but the stand-in neither shows a gallery nor crops.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static final int CROP_CODE = 101;
    public static final String KEY_CAMEAR_PATH = "CAMEAR_PATH";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        public PhotoPickerBuilder setOpenCamera(boolean openCamera) {
            return this;
        }

        public PhotoPickerBuilder setCrop(boolean crop) {
            return this;
        }

        public PhotoPickerBuilder setPhotoCount(int count) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            return this;
        }

        public PhotoPickerBuilder setCropXY(int x, int y) {
            return this;
        }

        public PhotoPickerBuilder setCropColors(int toolbarColor, int statusBarColor) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class), CROP_CODE);
        }
    }
}
