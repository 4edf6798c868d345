package com.sylalio.android.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileWriteUtils {

    /**
     * 将文件内容写入path文件中（覆盖原内容）
     */
    public static boolean saveAs(String content, String path) {
        boolean flag = false;
        FileWriter writer = null;
        try {
            // The false argument overwrites rather than appends. Null content leaves an empty file
            // and still returns true.
            writer = new FileWriter(new File(path), false);
            if (content != null) {
                writer.write(content);
            }
            // A failed flush (e.g. a full disk) leaves the flag false.
            writer.flush();
            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close runs even after a write or flush error. A failing close is only printed and
            // does not clear the flag.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return flag;
    }


    /**
     * 获取SD卡目录
     */
    public static String getSDPath() {
        File sdDir = null;
        // MEDIA_MOUNTED means the storage is present and writable.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        return sdDir == null ? null : sdDir.toString();
    }
}
