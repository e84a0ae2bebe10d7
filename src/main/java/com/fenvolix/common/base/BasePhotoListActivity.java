package com.fenvolix.common.base;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenvolix.common.R;
import com.fenvolix.common.widget.ImageUtil;
import com.fenvolix.common.widget.SelectPhotoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen with a photo grid (rv_photo) of up to maxsize pictures taken by camera or picked from
 * the gallery. The last cell adds a photo; a compressed copy of each photo is kept in imgs under
 * the keys img0, img1, and so on.
 */
public abstract class BasePhotoListActivity extends BackActivity implements ImageAdapter.selectPickListener {
    protected Map<String, String> imgs = new LinkedHashMap<>();
    protected int maxsize = 3;
    private ImageAdapter imageAdapter;
    /**
     * The photos, then the add cell.
     */
    private List<ImageBean> images = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        ImageBean addBean = new ImageBean("");
        setAddImg(addBean);
        images.add(addBean);
        imageAdapter = new ImageAdapter(context, R.layout.item_imge);
        imageAdapter.setListener(this);
        RecyclerView rvPhoto = findViewById(R.id.rv_photo);
        rvPhoto.setLayoutManager(new GridLayoutManager(context, 3));
        rvPhoto.setAdapter(imageAdapter);
        imageAdapter.refreshData(images);
    }

    /**
     * Sets the add cell's picture.
     */
    protected abstract void setAddImg(ImageBean imageBean);

    /**
     * Asks for the camera and storage, then offers camera or gallery for the slots left.
     */
    @Override
    public void photo() {
        final int count = maxsize - imgs.size();
        if (count <= 0) {
            return;
        }
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new BaseObserver<Boolean>(context) {
                    @Override
                    public void receiveResult(Boolean granted) {
                        if (granted) {
                            SelectPhotoDialog dialog = new SelectPhotoDialog(context);
                            dialog.setCount(count);
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Takes one picked photo while fewer than maxsize are there: shown before the add cell, and
     * its compressed copy stored under the next key.
     */
    public void updateHeadrImg(String path) {
        if (imgs.size() < maxsize) {
            images.add(images.size() - 1, new ImageBean(path));
            imageAdapter.refreshData(images);
            imgs.put("img" + imgs.size(), ImageUtil.getimage(path));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (String path : SelectPhotoDialog.getPaths(context, requestCode, resultCode, data)) {
            updateHeadrImg(path);
        }
    }
}
