package f.c.a.a;

import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/** Adapter: obfuscated name of utilcodex's UriUtils; hands on to it. */
public final class s {
    public static File d(Uri uri) {
        return UriUtils.uri2File(uri);
    }
}
