package com.mivano.baibeishiyimall.shadow;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Robolectric shadow of ARouter's ClassUtils. On a device, ARouter lists the classes of a package
 * by opening the app's dex files; under Robolectric there are none, so this lists them from the
 * class path instead (directories and jars, including the jars a manifest-only jar names). ARouter
 * then loads the route tables itself. Named in robolectric.properties ("shadows=").
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<File> roots = new LinkedHashSet<>();
        String path = packageName.replace('.', '/');

        // 1. entries that hold the package, as the class loader sees them
        ClassLoader loader = ShadowClassUtils.class.getClassLoader();
        Enumeration<URL> urls = loader.getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File dir = new File(decode(url.getPath()));
                roots.add(rootOf(dir, path));
            } else if ("jar".equals(url.getProtocol())) {
                roots.add(new File(decode(((JarURLConnection) url.openConnection()).getJarFileURL().getPath())));
            }
        }
        // 2. the class path itself (jars need not hold directory entries)
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                addWithManifestClassPath(new File(entry), roots);
            }
        }
        for (ClassLoader cl = loader; cl != null; cl = cl.getParent()) {
            if (cl instanceof URLClassLoader) {
                for (URL url : ((URLClassLoader) cl).getURLs()) {
                    if ("file".equals(url.getProtocol())) {
                        addWithManifestClassPath(new File(decode(url.getPath())), roots);
                    }
                }
            }
        }

        Set<String> classNames = new LinkedHashSet<>();
        for (File root : roots) {
            if (root.isDirectory()) {
                listDir(new File(root, path), packageName, classNames);
            } else if (root.isFile() && root.getName().endsWith(".jar")) {
                listJar(root, path, classNames);
            }
        }
        return classNames;
    }

    private static File rootOf(File packageDir, String path) {
        File root = packageDir;
        for (int i = 0; i < path.split("/").length && root != null; i++) {
            root = root.getParentFile();
        }
        return root == null ? packageDir : root;
    }

    private static void addWithManifestClassPath(File file, Set<File> roots) {
        if (!roots.add(file) || !file.isFile() || !file.getName().endsWith(".jar")) {
            return;
        }
        // A manifest-only jar (as surefire writes) names the real class path in its manifest.
        try (JarFile jar = new JarFile(file)) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (classPath == null) {
                return;
            }
            for (String item : classPath.trim().split("\\s+")) {
                URL url = new URL(file.toURI().toURL(), item);
                if ("file".equals(url.getProtocol())) {
                    addWithManifestClassPath(new File(decode(url.getPath())), roots);
                }
            }
        } catch (IOException e) {
            // not a readable jar: nothing to add
        }
    }

    private static void listDir(File dir, String packageName, Set<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                listDir(file, packageName + "." + name, out);
            } else if (name.endsWith(".class")) {
                out.add(packageName + "." + name.substring(0, name.length() - ".class".length()));
            }
        }
    }

    private static void listJar(File file, String path, Set<String> out) {
        try (JarFile jar = new JarFile(file)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(path + "/") && name.endsWith(".class")) {
                    out.add(name.substring(0, name.length() - ".class".length()).replace('/', '.'));
                }
            }
        } catch (IOException e) {
            // not a readable jar: nothing to list
        }
    }

    private static String decode(String path) {
        try {
            return URLDecoder.decode(path, "UTF-8");
        } catch (IOException e) {
            return path;
        }
    }
}
