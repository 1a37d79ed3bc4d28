/*
 * Maps a URL to a file in one cache directory and can empty that directory. The directory is
 * "LazyList" on mounted external storage, otherwise the app cache dir, and is created when
 * missing.
 */
package egi.curvetext.photoeditor;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FC_File_Cache {

    private File cacheDir;

    public FC_File_Cache(Context context) {
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "LazyList");
        } else {
            cacheDir = context.getCacheDir();
        }

        if (!cacheDir.exists())
            cacheDir.mkdirs();

    }

    public File getFile(String url) {
        // The file name is the URL's hashCode in decimal, so URLs with equal hash codes map to the
        // same file.
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        return f;

    }

    public void clear() {
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory cannot be read.
        if (files == null)
            return;

        for (File f : files)
            f.delete();

    }

}
