package com.pingan.qhzx.credooarmor.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * 这个类适用于需要ClassLoader去加载一个类的实例化对象的情况.
 */
final class LoaderObjectInputStream extends ObjectInputStream {

    private ClassLoader classLoader;

    /**
     * constructor.
     * 
     * @param in InputStream
     * @param loader ClassLoader
     * @throws java.io.IOException IOException
     */
    LoaderObjectInputStream(final InputStream in, final ClassLoader loader)
            throws IOException {
        super(in);
        classLoader = loader;
    }

    /**
     * Resolves classes through the loader given at construction instead of the stream's default
     * lookup.
     */
    @Override
    public final Class resolveClass(final ObjectStreamClass desc)
            throws IOException, ClassNotFoundException {
        Class cls = null;
        // Passing false loads the class without running its static initializers.
        try {
            cls = Class.forName(desc.getName(), false, classLoader);
        } catch (ClassNotFoundException e) {
            // not found by this loader, or a primitive type: the default resolution below
        }
        if (cls == null) {
            cls = super.resolveClass(desc);
        }
        return cls;
    } // end resolveClass
}
