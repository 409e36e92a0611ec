package com.dratetix.yjg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dalvik.system.DexFile;

/**
 * Host stand-in for the app's dex file: on the JVM the app's classes are the class path, so a
 * DexFile opened on any path lists the classes of the class path (its directories and jars).
 * ARouter finds the route tables that the build generates (ARouter$$Root$$..., ARouter$$Group$$...,
 * ARouter$$Providers$$...) by listing the dex this way. Registered for all runs in
 * robolectric.properties.
 */
@Implements(DexFile.class)
public class ShadowClassPathDexFile extends ShadowDexFile {

    private static List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classPathClasses());
    }

    @Implementation
    protected void close() {
    }

    private static synchronized List<String> classPathClasses() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                File file = new File(entry);
                try {
                    if (file.isDirectory()) {
                        Path root = file.toPath();
                        try (Stream<Path> files = Files.walk(root)) {
                            files.map(p -> root.relativize(p).toString())
                                    .filter(name -> name.endsWith(".class"))
                                    .forEach(name -> names.add(toClassName(name.replace(File.separatorChar, '/'))));
                        }
                    } else if (file.isFile()) {
                        try (ZipFile jar = new ZipFile(file)) {
                            for (Enumeration<? extends ZipEntry> e = jar.entries(); e.hasMoreElements(); ) {
                                String name = e.nextElement().getName();
                                if (name.endsWith(".class")) {
                                    names.add(toClassName(name));
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // an unreadable class path entry holds no classes
                }
            }
            classNames = names;
        }
        return classNames;
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
