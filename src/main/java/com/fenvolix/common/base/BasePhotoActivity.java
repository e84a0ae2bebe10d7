package com.fenvolix.common.base;

import android.Manifest;
import android.content.Intent;

import com.fenvolix.common.widget.ImageUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

/**
 * A screen that changes one picture (the avatar), taken by camera or picked from the gallery.
 */
public abstract class BasePhotoActivity extends BackActivity {

    /**
     * Asks for the camera and storage, then offers camera or gallery for one picture.
     */
    protected void changeHeaderImg() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void receiveResult(Boolean granted) {
                        if (granted) {
                            SelectPhotoDialog dialog = new SelectPhotoDialog(context);
                            dialog.setCount(1);
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * The picked picture: path to show, filePath of its compressed copy to upload.
     */
    public abstract void imagePath(String path, String filePath);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = SelectPhotoDialog.getPaths(context, requestCode, resultCode, data);
        if (!paths.isEmpty()) {
            imagePath(paths.get(0), ImageUtil.getimage(paths.get(0)));
        }
    }
}
