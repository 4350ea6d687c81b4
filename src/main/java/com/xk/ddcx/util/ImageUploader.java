/*
 * upload starts a thread that runs post, which streams the file as the raw body of a POST to the
 * image upload path under AppConfig.BASE_URL and parses the JSON reply. A true "success" yields
 * the "data" string as the URL. Any exception, or a false success, becomes null, which upload
 * reports as onFailure.
 */
package com.xk.ddcx.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xk.ddcx.config.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads a picture file to the server on a background thread and reports the URL it is served
 * at; the callback runs on that thread.
 */
public class ImageUploader {

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure();
    }

    public static void upload(final String path, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = post(new File(path));
                if (url != null) {
                    callback.onSuccess(url);
                } else {
                    callback.onFailure();
                }
            }
        }).start();
    }

    private static String post(File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.BASE_URL
                    + "ins/common/image/upload/1.1?name=" + URLEncoder.encode(file.getName(), "UTF-8")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The content type is always JPEG, whatever the file holds.
            connection.setRequestProperty("Content-Type", "image/jpeg");
            OutputStream out = connection.getOutputStream();
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            // Copies the file in 8 KB chunks; read returns -1 at end of file, and n bytes are
            // written each round.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            // For HTTP error statuses getInputStream throws, and the catch below turns that into
            // null.
            JsonObject answer = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
            connection.disconnect();
            // A reply without "success" or "data" makes get() return null, and the resulting
            // exception is also caught as null.
            return answer.get("success").getAsBoolean() ? answer.get("data").getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
