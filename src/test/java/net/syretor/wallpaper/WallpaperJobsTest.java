/*
 * Robolectric tests that drive the app from the launcher grid through the details screen to the
 * dialog that sets the lock or home wallpaper. The launch step builds MainActivity and waits for
 * every visible cell's image. tap clicks the cell whose adapter item equals a raw id and returns
 * the intent that click started. openDialog feeds that intent to ImageDetailsActivity and clicks
 * its check button. Assertions then read the shadow WallpaperManager's bitmaps and the latest
 * toast.
 */
package net.syretor.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import net.syretor.wallpaper.activities.ImageDetailsActivity;
import net.syretor.wallpaper.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {

    private MainActivity main;
    private GridView grid;

    /**
     * Every test waits for the cells' loads: Glide outlives a test, and a load whose result is
     * dropped with the test's main looper would hold back the same load in a later test. For the
     * same reason each test below opens another image.
     */
    @Before
    public void launch() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = main.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            awaitImage((ImageView) grid.getChildAt(i).findViewById(R.id.imageView));
        }
    }

    @Test
    public void startShowsOneGlideLoadedCellPerRawImage() {
        // R.raw's generated fields count the raw resources, so the adapter must have one item per
        // resource.
        assertEquals(R.raw.class.getFields().length, grid.getAdapter().getCount());
        // Equal counts mean every item got a laid-out child view, which tap relies on when it
        // indexes children by adapter position.
        assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
    }

    @Test
    public void tapOpensDetailsOfThatRawImage() throws Exception {
        Intent intent = tap(R.raw.square_blue);
        assertEquals(ImageDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the raw resource id itself, not a grid position; 0 is only the
        // fallback when the extra is absent.
        assertEquals(R.raw.square_blue, intent.getIntExtra("index", 0));

        Activity details = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        // Waiting here keeps this screen's load from being dropped with the looper and stalling a
        // later test.
        awaitImage((ImageView) details.findViewById(R.id.imageView));
    }

    // tall_red is 100x240 px and wide_green 240x100: one taller than the screen, one wider.
    @Test
    public void lockSetsTallImageScaledToScreenWidth() {
        DisplayMetrics dm = main.getResources().getDisplayMetrics();
        Dialog dialog = openDialog(R.raw.tall_red);
        dialog.findViewById(R.id.lock).performClick();

        Bitmap lock = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_LOCK);
        // The 100 px width is scaled to the screen width and the height follows the ratio: on a
        // 480 px wide screen the bitmap must be 480x1152.
        assertEquals(dm.widthPixels, lock.getWidth());
        assertEquals(240 * dm.widthPixels / 100, lock.getHeight());
        // The lock button must leave the home wallpaper unset.
        assertNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Lock screen wallpaper changed", toastText());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void desktopSetsWideImageScaledToScreenHeight() {
        DisplayMetrics dm = main.getResources().getDisplayMetrics();
        Dialog dialog = openDialog(R.raw.wide_green);
        dialog.findViewById(R.id.desktop).performClick();

        Bitmap home = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(dm.heightPixels, home.getHeight());
        // Here the height fills the screen instead: an 800 px tall screen gives a 1920x800 bitmap.
        assertEquals(240 * dm.heightPixels / 100, home.getWidth());
        assertEquals("Desktop wallpaper changed", toastText());
        assertFalse(dialog.isShowing());
    }

    private Intent tap(int rawId) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // getItem yields the raw id, so cells are matched by id; if none matches, nothing is
            // clicked and the started intent is null.
            if ((int) grid.getAdapter().getItem(i) == rawId) {
                grid.getChildAt(i).findViewById(R.id.imageView).performClick();
            }
        }
        // The shadow records the intent instead of launching the activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private Dialog openDialog(int rawId) {
        Activity details = Robolectric.buildActivity(ImageDetailsActivity.class, tap(rawId)).setup().get();
        details.findViewById(R.id.check).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String toastText() {
        // The text is read from the toast's custom view, so this depends on toasts built with the
        // toast_msg layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg))
                .getText().toString();
    }

    /** Glide decodes on its own threads and posts the result to the main looper. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Allows up to 100 rounds of 50 ms, about 5 s; each sleep gives Glide's threads time, and
        // each idle runs what they posted.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }
}
