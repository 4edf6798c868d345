/*
 * Reads a file fully into memory and returns its bytes as single-line Base64, or encodes a given
 * byte array directly.
 */
package com.sylalio.android.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Base64 编码（不换行）
 */
public class Base64Utils {

    /**
     * 读取文件并编码；文件读不到时返回空串
     */
    public static String encode(String filePath) {
        // The try-with-resources block closes the stream on both the normal path and the error
        // path.
        try (InputStream in = new FileInputStream(filePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return encode(out.toByteArray());
        } catch (Exception e) {
            // Any failure, including a missing file, returns an empty string, which an empty file
            // would also produce.
            return "";
        }
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
