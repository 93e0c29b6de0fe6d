/*
 * Holds shared intent or bundle key names and two external-storage directories: one for photos and
 * one for downloaded packages. The static block creates both directories, if missing, the first
 * time the class is loaded.
 */
package com.dalvebex.utils;

import android.os.Environment;

import java.io.File;

public class Common {
    public static final boolean DEBUG = true;
    public static final String COMMODITY_ID = "commodity_id";
    public static final String VEHICLE_MODE = "vehicle_mode";
    public static final String WASHING_WAY = "washing_way";
    public static final String PICTURE = "picture";
    public static final String PRICE = "price";
    public static final String SELLER_ID = "SELLER_ID";

    /**
     * Read by DownLoadUtil as the target folder for downloads.
     */
    public static final String CHE_PATH = Environment
            .getExternalStorageDirectory().getPath() + "/80che/photo";
    public static final String CHE_PATH_APK = Environment
    .getExternalStorageDirectory().getPath() + "/80che/download";
    static {
        File file = new File(CHE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        File fileApk=new File(CHE_PATH_APK);
        if (!fileApk.exists()) {
        	fileApk.mkdirs();
        }
    }
}
