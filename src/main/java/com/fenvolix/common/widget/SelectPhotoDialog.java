package com.fenvolix.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.fenvolix.common.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to take a photo or pick pictures from the gallery. The picker answers the activity
 * that shows the dialog: its onActivityResult passes the result to getPaths, which returns the
 * pictures as local files.
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    public static final int REQUEST_CAMERA = 0x301;
    public static final int REQUEST_ALBUM = 0x302;
    private Context context;
    private int count = 1;

    public SelectPhotoDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // The context must be the Activity that receives the result.
        this.context = context;
        setContentView(R.layout.common_dialog_select_photo);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * The number of pictures still allowed; above one the gallery lets several be picked.
     */
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_camera) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
        } else if (id == R.id.tv_album) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
            ((Activity) context).startActivityForResult(intent, REQUEST_ALBUM);
        }
        dismiss();
    }

    /**
     * The files of the pictures in a result of this dialog's request: the camera's picture saved
     * as a JPEG, or a copy of each picked picture, in the cache dir. Empty for other requests and
     * when cancelled.
     */
    public static List<String> getPaths(Context context, int requestCode, int resultCode, Intent data) {
        List<String> paths = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return paths;
        }
        try {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                // Without an output uri the camera returns the picture in the "data" extra.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    File file = File.createTempFile("photo", ".jpg", context.getCacheDir());
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    paths.add(file.getAbsolutePath());
                }
            } else if (requestCode == REQUEST_ALBUM) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        paths.add(copy(context, clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(copy(context, data.getData()));
                }
            }
        } catch (IOException e) {
            // An unreadable picture is left out.
        }
        return paths;
    }

    private static String copy(Context context, Uri uri) throws IOException {
        File file = File.createTempFile("pick", ".jpg", context.getCacheDir());
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file.getAbsolutePath();
    }
}
