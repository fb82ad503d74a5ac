/*
 * Finds the app's cache directory once and keeps it in a static field for later calls. It prefers
 * the external cache when external storage is mounted or not removable and that directory exists.
 * Otherwise it uses the internal cache directory.
 */
package app.misc;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDir {
    public static File cacheDir;

    public static File getCacheDir(Context context) {
        if (cacheDir != null) return cacheDir;

        String cachePath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                !Environment.isExternalStorageRemovable()) {
            File externDir = context.getExternalCacheDir();
            // getExternalCacheDir can return null when external storage is unavailable, which
            // sends this case to the internal cache.
            if (externDir != null && externDir.exists()) {
                cachePath = externDir.getAbsolutePath();
            } else {
                cachePath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cacheDir = new File(cachePath);
    }
}
