/*
 * Checks multi-image picking from the device. A ContentProvider registered under the media store
 * authority answers every query with a fixed list of file paths: two real PNGs written to the
 * cache directory and one path with no file behind it. The picker grid must show only the two
 * existing files and refuse OK with a toast while nothing is chosen. It must return the chosen
 * paths in the order they were tapped.
 */
package com.galdefen.platform.media;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.galdefen.platform.R;
import com.galdefen.platform.StandIn;
import com.galdefen.platform.account.Forms;
import com.galdefen.platform.activity.PickOrTakeImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickImagesTest {

    /** The device's media store: the image files it lists, newest first. */
    public static class MediaStoreImages extends ContentProvider {

        /**
         * Static, so the test can set it before Robolectric creates the provider. query reads it
         * on every call, so it must be set first; otherwise the loop fails on null.
         */
        public static String[] rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Offers only the DATA column whatever projection is requested; selection, arguments
            // and sort order are ignored as well.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String row : rows) {
                cursor.addRow(new Object[]{row});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The picker only reads, so insert, delete and update change nothing and report nothing
         * done.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a PNG of the given colour to the cache directory and returns its absolute path, the
     * form the provider's DATA rows hold.
     */
    private static String photo(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(Pick.png(color));
        out.close();
        return file.getAbsolutePath();
    }

    @Test
    public void severalImagesOfTheDeviceArePicked() throws IOException {
        StandIn.restart();
        String newer = photo("b.png", Color.RED);
        String older = photo("a.png", Color.BLUE);
        // The middle path has no file; the grid count of 2 below shows it is left out.
        MediaStoreImages.rows = new String[]{newer, "/gone.png", older};
        // Registered under MediaStore.AUTHORITY, so media store queries made by the picker reach
        // this provider.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);

        // as ProjectDescribeActivity opens it
        PickOrTakeImageActivity picker = Robolectric.buildActivity(PickOrTakeImageActivity.class).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.grid_activity_pick_or_take_image);
        assertEquals(2, grid.getAdapter().getCount());
        // With nothing chosen, OK shows this toast instead of finishing.
        assertEquals("请选择图片", Forms.tapForToast(picker, R.id.ok_btn_activity_pick_or_take_image));
        // The grid holds newer at 0 and older at 1, because the missing file is dropped. Tapping 1
        // then 0 yields (older, newer), so the result follows the tap order rather than the grid
        // order.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        Forms.tap(picker, R.id.ok_btn_activity_pick_or_take_image);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(older, newer), shadowOf(picker).getResultIntent()
                .getStringArrayListExtra(PickOrTakeImageActivity.EXTRA_RESULT_DATA));
    }
}
