package com.soltatec.gamblingdaily.util;

import android.os.Environment;

import com.soltatec.gamblingdaily.GamblingDailyApp;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /** The apk being downloaded, set by createApkFile. */
    public static File updateFile;

    /**
     * Creates name.apk in the app's download folder and keeps it as updateFile.
     */
    public static void createApkFile(String name) {
        File dir = GamblingDailyApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        updateFile = new File(dir, name + ".apk");
        try {
            updateFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
