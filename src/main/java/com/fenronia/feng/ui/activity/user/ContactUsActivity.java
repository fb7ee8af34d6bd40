/*
 * Shows two QR-code images. A long press on either one opens a one-item dialog, and picking that
 * item decodes the matching drawable. saveImageToGallery then writes the bitmap as a JPEG into a
 * pictures folder on external storage, inserts it into the MediaStore and broadcasts a media scan.
 * This screen extends AppCompatActivity directly, so it sets its own layout and calls
 * ButterKnife.bind in onCreate.
 */
package com.fenronia.feng.ui.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.utils.SavePhoto;
import com.fenronia.feng.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ContactUsActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.iv1)
    ImageView serviceAccountQr;
    @BindView(R.id.iv2)
    ImageView subscriptionAccountQr;
    private SavePhoto savePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        // Binding must follow setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);

        titlename.setText("联系我们");

        savePhoto = new SavePhoto(this);

        // Returning true marks the long press as handled, so no ordinary click fires for the same
        // touch.
        serviceAccountQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ContactUsActivity.this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The items array has one entry, so index 0 is the only choice the dialog
                        // offers.
                        switch (item) {
                            case 0:
                                //保存图片
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fuwuhao);
                                saveImageToGallery(ContactUsActivity.this,bitmap);
                                break;
                        }
                    }
                });
                builder.show();
                return true;
            }
        });
        subscriptionAccountQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ContactUsActivity.this);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                //保存图片
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dingyuehao);
                                saveImageToGallery(ContactUsActivity.this,bitmap);
                                break;

                        }
                    }
                });
                builder.show();
                return true;
            }
        });
    }

    /**
     * Field initializers run during construction, before onCreate, so both listeners find this
     * array already filled.
     */
    final String[] items = {"保存图片"};

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Writes pic to a new file, then registers it with the gallery. The bitmap is recycled on both
     * the failure path and the success path, so callers must not use pic after this call.
     */
    public static void saveImageToGallery(Context context, Bitmap pic) {//这个需要内部存储和相册读写权限
        //在本地创建"pictures"文件夹
        File appDir = new File(Environment.getExternalStorageDirectory(), "pictures");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is a fixed prefix plus the current milliseconds, so a clock value of 1234 gives
        // the prefix followed by 1234.jpg.
        String filename = "qianpei_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, filename);
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            //通过io流的方式来压缩保存图片
            pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            Log.e("111", e.getMessage());
            e.printStackTrace();
            // On a write failure, the bitmap is recycled and the failure toast is shown. The
            // method then returns before any MediaStore or scan step.
            pic.recycle();
            ToastUtils.showToast(context, "保存失败");
            return;
        }
        pic.recycle();

        //保存图片后发送广播通知更新数据库
        String absolutePath = file.getAbsolutePath();
        //将刚刚保存的图片插入到图库中去
        try {
            // insertImage adds the saved file to the MediaStore with the file name as its title. A
            // FileNotFoundException is only logged, and the method goes on to the broadcast and
            // the success toast.
            MediaStore.Images.Media.insertImage(MyApp.getmContext().getContentResolver(), absolutePath,
                    filename, null);
        } catch (FileNotFoundException e) {
            Log.e("333", e.getMessage());
            e.printStackTrace();
        }
        // The scan broadcast for the file's URI asks the media scanner to index the new file at
        // its path.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        ToastUtils.showToast(context, "保存成功");
    }

}
