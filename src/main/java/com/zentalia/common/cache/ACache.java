/*
 * Stores each value in its own file under the app cache directory, named by the key's hashCode in
 * decimal; for example key "a" maps to a file named 97.
 */
package com.zentalia.common.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 以 Java 序列化把对象存入应用缓存目录，每个 key 一个文件
 */
public class ACache {

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        // Each call returns a new instance over the same directory, so all instances see the same
        // entries.
        File dir = new File(context.getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    private File file(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write deletes the file so a partial value is never read back later.
            file(key).delete();
        }
    }

    /**
     * @return 缓存的对象；不存在或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        // Missing entries, stream errors and objects that no longer deserialize all give null.
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }
}
