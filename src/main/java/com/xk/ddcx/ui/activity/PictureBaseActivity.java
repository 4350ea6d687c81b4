/*
 * Base screen for getting a picture either from the camera or from the gallery, then handing back
 * a path to a smaller JPEG copy. A subclass calls showDialog, takePhoto or pickImage with its own
 * request codes. It then turns the returned Intent into a path with getCapturedImagePath,
 * getPathFromIntent or saveBitmapFromIntent. Camera and gallery paths both go through
 * scaleAndSaveImage, which decodes at reduced size, writes a "_s" copy at quality 50 and
 * optionally shows the bitmap. photoFile is the state shared between takePhoto and
 * getCapturedImagePath, so the capture must start before its result is read.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.xk.ddcx.app.BaseActivity;
import com.xk.ddcx.config.AppConfig;
import com.xk.ddcx.dialog.SelectGetLicenseImgMethodDialog;
import com.xk.ddcx.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照,从相册获取图片基类
 */
public class PictureBaseActivity extends BaseActivity {

    /**
     * Created on first use and reused by later showDialog calls.
     */
    private SelectGetLicenseImgMethodDialog licenseDialog;
    /**
     * Holds the last camera thumbnail taken from a result Intent's "data" extra.
     */
    private Bitmap capturedBitmap;
    /**
     * Set by takePhoto to the file the camera app is asked to write. getCapturedImagePath reads it
     * later.
     */
    public File photoFile;

    public static enum DIALOG_TYPE {
        IDENTITY, DRIVING_LICENSE
    }

    /**
     * 显示获取选择图片方式的dialog
     */
    public void showDialog(int taskPhotoCode, int gallerycode, DIALOG_TYPE type) {
        if (licenseDialog == null) licenseDialog = new SelectGetLicenseImgMethodDialog();
        // Both request codes go to the listener, so the photo and gallery results come back under
        // the codes the caller chose.
        licenseDialog.show(this, new PhotoSourceDialogListener(this, taskPhotoCode, gallerycode), type);
    }

    /**
     * 拍照获取
     */
    public void takePhoto(int requestCode) {
        Intent capture_Intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without mounted external storage no output file is made and no camera is started; only
        // the toast shows.
        if (isSdCardMounted()) {
            photoFile = new File(Environment.getExternalStorageDirectory(), newPhotoFileName());
            capture_Intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(capture_Intent, requestCode);
        } else {
            ToastUtil.show("sd卡不可能，请检查sd状态");
        }
    }

    /***
     * 从相册选择
     */
    public void pickImage(int requestCode) {
        Intent innerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, requestCode);
    }

    /**
     * 生成拍照图片的文件名
     */
    private String newPhotoFileName() {
        // The pattern has only second resolution, so two captures within the same second get the
        // same name and the later one overwrites the earlier.
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return format.format(now) + ".jpg";
    }

    /**
     * 获取从相册中选取图片路径
     */
    public String getPathFromIntent(ImageView imageView, Intent data) {
        String pathName = null;
        Cursor cursor = null;
        try {
            // First tries the media store's file-path column. If the query fails or returns
            // nothing, the exception is caught and pathName stays null.
            String fileName = getRealPathFromUri(this, data);
            pathName = scaleAndSaveImage(fileName, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        if (TextUtils.isEmpty(pathName)) {
            try {
                // Fallback: uses the path part of the returned Uri directly, which works when the
                // gallery returned a file Uri.
                pathName = scaleAndSaveImage(data.getData().getPath(), imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only after both attempts give an empty result does the user see the failure toast; null
        // is still returned.
        if (TextUtils.isEmpty(pathName)) {
            ToastUtil.show("从相册中选择图片失败！");
        }

        return pathName;
    }

    public String getCapturedImagePath(ImageView imageView) {
        // A zero length means the camera app wrote nothing to photoFile, for example when the
        // capture was cancelled, so null is returned instead of decoding an empty file.
        if (photoFile != null && photoFile.length() > 0) {
            return scaleAndSaveImage(photoFile.getPath(), imageView);
        }
        return null;
    }

    /*
    * Get the real path from the URI
    */
    public String getRealPathFromUri(Context context, Intent data) {
        Uri contentUri = data.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        // Asks the resolver for the single DATA column of the picked item. The first row's value
        // is returned as the file path.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(proj[0]));
        } finally {
            cursor.close();
        }
    }

    /**
     * 缩放并保存图片
     */
    private String scaleAndSaveImage(String pathName, ImageView imageView) {
        String fileName = pathName;
        FileOutputStream fos = null;

        getWindowManager();
        // Fixed reference size used for the scale factor; the device's real screen size is not
        // read.
        int screenWidth = 720;
        int screenHeight = 1080;
        System.out.println("屏幕宽高：" + screenWidth + "-" + screenHeight);
        BitmapFactory.Options opts;
        opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass reads only outWidth and outHeight and allocates
        // no pixels.
        NBSBitmapFactoryInstrumentation.decodeFile(fileName, opts);
        int picWidth = opts.outWidth;
        int picHeight = opts.outHeight;
        System.out.println("图片宽高： " + picWidth + "-" + picHeight);
        // 判断缩放比例
        int widthRatio = picWidth / screenWidth;
        int heightRatio = picHeight / screenHeight;
        // Takes the larger of the two integer ratios. Example: a 3000x4000 picture gives
        // 3000/720=4 and 4000/1080=3, so sampleSize is 4. A 600x800 picture gives 0 and is decoded
        // at full size.
        int sampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;

        opts.inSampleSize = sampleSize;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(fileName, opts);
        // A null result means the file could not be decoded as an image, so no copy is written.
        if (bitmap == null) {
            // not a picture
            return null;
        }
        try {
            // Example: "/a/IMG_1.jpg" becomes "/a/IMG_1_s.jpg". With no dot, lastIndexOf is -1,
            // substring throws, and the catch appends "_s.jpg" instead.
            int last = fileName.lastIndexOf(".");
            String fex = fileName.substring(last);
            fileName = fileName.substring(0, last) + "_s" + fex;
        } catch (Exception e) {
            fileName = fileName + "_s" + ".jpg";
        }

        File scaledFile = new File(fileName);
        try {
            scaledFile.createNewFile();
            fos = new FileOutputStream(scaledFile);
        } catch (Exception e1) {
            // the scaled copy cannot be written beside the picture: no path, as for a failed pick
            e1.printStackTrace();
            return null;
        }

        // The scaled copy is written at JPEG quality 50, whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }

        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * @param data
     * @param imageView 把相机返回的bitmap在本地保存并显示
     */
    public String saveBitmapFromIntent(Intent data, ImageView imageView) {
        String fileName = null;
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Reads the small bitmap the camera app puts in the "data" extra when no output file
            // was given.
            Bitmap photo = extras.getParcelable("data");
            if (photo != null) {
                capturedBitmap = photo;
                imageView.setImageBitmap(capturedBitmap);
                // The name is fixed, so each save overwrites the previous one in the app image
                // folder.
                fileName = saveBitmap(AppConfig.IMAGE_DIR.getAbsolutePath(),
                        "licesne.jpg", capturedBitmap);
            } else {
                ToastUtil.show("修改失败");
            }
        }
        return fileName;
    }

    /**
     * 将Bitmap 写入本地
     *
     * @param path     存放路径 e.g "/sdcard/book/bitmaps/"
     * @param fileName 文件名
     * @param bitmap   Bitmap
     * @return 保存后的文件路径, 失败时为null
     */
    private String saveBitmap(String path, String fileName, Bitmap bitmap) {

        String filePath = null;

        // Returns null without writing when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(path, fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                if (bitmap != null) {
                    // filePath is set only when compress reports success, so a failed compress
                    // also returns null.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                        fos.flush();
                        filePath = file.getAbsolutePath();
                    }
                }
            } catch (FileNotFoundException e) {
                // On an open or write error the partial file is deleted so no broken image is left
                // behind.
                file.delete();
                e.printStackTrace();
            } catch (IOException e) {
                file.delete();
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /*
    * 判断sdcard是否已准备
    * */
    public boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

}
