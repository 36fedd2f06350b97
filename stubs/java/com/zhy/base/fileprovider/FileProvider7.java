// Stand-in for the FileProvider7 helper library's com.zhy.base.fileprovider.FileProvider7: a content
// Uri for a file from the app's FileProvider, authority "<package>.android7.fileprovider".
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    private FileProvider7() {
    }

    public static Uri getUriForFile(Context context, File file) {
        // Always a content Uri, unlike FileProvider7 below Android 7.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".android7.fileprovider", file);
    }
}
