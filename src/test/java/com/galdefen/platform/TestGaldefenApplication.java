package com.galdefen.platform;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Path;

/**
 * The application Robolectric runs every test with (its convention: "Test" + the manifest's application
 * class): external storage is mounted as on a phone, and stays the same folder for the whole run, since
 * FileInfo reads its paths once, when it is loaded.
 */
public class TestGaldefenApplication extends GaldefenApplication {

    private static Path storage;

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (storage == null) {
            storage = Environment.getExternalStorageDirectory().toPath();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        super.onCreate();
    }
}
