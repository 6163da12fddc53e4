/*
 * Finds classes of a package by scanning every resource URL the class loader gives for its folder
 * path. Folder URLs are walked recursively and jar URLs are matched entry by entry, and both
 * produce fully qualified names. Each name is then loaded without initialising it and is kept when
 * it fits the optional parent type. Scan errors are logged, and the names gathered so far are
 * still loaded.
 */
package com.pi.util;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class CodeUtils {
    /** The package under which the app's own plugin classes stand. */
    public static String sPackageNameM = "com.pi";
    /** The second package that the zfb platform's classes use. */
    public static String sPackageNameZfb = "com.zfb";

    /**
     * Lists the classes of a package and its sub-packages that the app's class loader holds, in its
     * class path folders and jars; with a parent class, only the classes assignable to it.
     */
    public static ArrayList<Class> getClassByPackageNameOrParentClass(String packageName, Class parentClass) {
        // The loader that loaded CodeUtils, so the scan sees the app's own classes.
        ClassLoader loader = CodeUtils.class.getClassLoader();
        // For example, "com.pi" becomes "com/pi", the form resource and jar entry paths use.
        String path = packageName.replace('.', '/');
        ArrayList<String> names = new ArrayList<>();
        try {
            // A package spread over several folders or jars gives one URL each, and every URL is
            // scanned.
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    addClassNames(new File(url.toURI()), packageName, names);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String name = entries.nextElement().getName();
                        // The trailing "/" stops "com/pix/..." from matching "com/pi". Entries in
                        // deeper folders also match, so sub-packages are included.
                        if (name.startsWith(path + "/") && name.endsWith(".class")) {
                            // For example, "com/pi/util/LogUtils.class" loses its six-character
                            // ".class" and becomes "com.pi.util.LogUtils". Nested classes come
                            // through too, as names like "Outer$Inner".
                            names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            LogUtils.e("class scan of ", packageName, " failed: ", e);
        }
        ArrayList<Class> classes = new ArrayList<>();
        for (String name : names) {
            try {
                // With initialize set to false, static initialisers don't run just because a class
                // is listed.
                Class clazz = Class.forName(name, false, loader);
                // A null parent keeps every class. isAssignableFrom also keeps the parent type
                // itself when it lies in the package.
                if (parentClass == null || parentClass.isAssignableFrom(clazz)) {
                    classes.add(clazz);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                LogUtils.e("class not loaded: ", name, " ", e);
            }
        }
        return classes;
    }

    private static void addClassNames(File dir, String packageName, ArrayList<String> names) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-folder or on an I/O error, and that folder is then
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                // The folder name is added to the prefix, so a class two levels down becomes
                // "com.pi.a.b.X".
                addClassNames(file, packageName + "." + name, names);
            } else if (name.endsWith(".class")) {
                names.add(packageName + "." + name.substring(0, name.length() - 6));
            }
        }
    }
}
