/*
 * Tests the My work gallery and the photo viewer reached from the start screen, using
 * SaveShareTest's helpers to reset the app, write pictures into the save folder and poll. Before
 * each test three pictures are saved with staggered modification times. A MediaProvider registered
 * under the MediaStore authority records their paths so deletions can be checked there as well as
 * on disk. The tests open the gallery and drive selection, confirmation dialogs, back handling,
 * paging, bar toggling and sharing. After idling the main looper they compare files, provider
 * paths, adapter items and view state.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover;

import static lorlevik.youbeautymakeup.instaselfiemakeover.SaveShareTest.freshApp;
import static lorlevik.youbeautymakeup.instaselfiemakeover.SaveShareTest.menuItem;
import static lorlevik.youbeautymakeup.instaselfiemakeover.SaveShareTest.savedPicture;
import static lorlevik.youbeautymakeup.instaselfiemakeover.SaveShareTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import lorlevik.youbeautymakeup.instaselfiemakeover.adapter.GalleryAdapter;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_CreationFragment;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_ImageViewFragment;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;
import unnamed.GalleryItem;

/** My work (grid, selection, delete, back) and the photo viewer (paging, bars, share, delete). */
@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
    /**
     * Names and ages differ on purpose: by name the order is a, b, c (oldest, newest, middle), but
     * newest-first by time it is b, c, a.
     */
    private File oldest, middle, newest;
    private MediaProvider media;
    private You_Cam_StartActivity activity;

    @Before
    public void savePictures() throws IOException {
        freshApp();
        long now = System.currentTimeMillis();
        oldest = savedPicture("a.png", 40, 80, Color.RED);
        oldest.setLastModified(now - 30000);
        newest = savedPicture("b.png", 80, 40, Color.GREEN);
        newest.setLastModified(now - 10000);
        middle = savedPicture("c.png", 60, 60, Color.BLUE);
        middle.setLastModified(now - 20000);
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // All three paths are registered so each deletion must show up as a removal here.
        for (File f : new File[]{oldest, middle, newest}) media.paths.add(f.getAbsolutePath());
    }

    /** Opens My work from the start screen and waits for its list. */
    private RecyclerView openMyWork() throws Exception {
        activity = Robolectric.buildActivity(You_Cam_StartActivity.class).setup().get();
        activity.findViewById(R.id.btnMyDocs).performClick();
        return waitForList();
    }

    private RecyclerView waitForList() throws Exception {
        // A hidden progress bar marks the end of loading; the null check covers the time before
        // the layout holding it exists.
        waitFor(() -> activity.findViewById(R.id.progressBar) != null
                && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return activity.findViewById(R.id.recycler_view);
    }

    private static String[] shownPaths(RecyclerView list) {
        GalleryAdapter adapter = (GalleryAdapter) list.getAdapter();
        String[] paths = new String[adapter.getItemCount()];
        // Items are read from the adapter rather than from views, so every position is covered.
        for (int i = 0; i < paths.length; i++) paths[i] = adapter.items.get(i).getPath();
        return paths;
    }

    private static View cell(RecyclerView list, int position) {
        // The inner cont view carries the click and long-click handlers and the GalleryItem tag.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cont);
    }

    private boolean deleteShown() {
        // The delete item is visible exactly when some cell is selected, as the tests below check.
        return menuItem(activity, R.id.action_delete).isVisible();
    }

    /** The device's media store: the image paths it lists. */
    public static class MediaProvider extends ContentProvider {
        /**
         * A set, so inserting the same path twice keeps one entry.
         */
        final Set<String> paths = new HashSet<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return uri;
        }
        @Override public int delete(Uri uri, String where, String[] args) {
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, uri);
            assertEquals(MediaStore.Images.Media.DATA + "=?", where);
            // Deletes are asserted to be by the DATA column on the external images URI; the result
            // is 1 only if the path was listed.
            return paths.remove(args[0]) ? 1 : 0;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    private static void idle() {
        // Runs queued main-looper work, including delayed tasks and animations due within one
        // second of shadow time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void emptySaveFolderShowsTheEmptyText() throws Exception {
        oldest.delete();
        middle.delete();
        newest.delete();
        RecyclerView list = openMyWork();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmpty).getVisibility());
        // With no pictures, the empty text replaces the list.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void myWorkListsNewestFirstSelectsAndDeletes() throws Exception {
        // a file that is no picture is left out
        Files.write(new File(middle.getParentFile(), "broken.png").toPath(), new byte[]{1, 2, 3});
        RecyclerView list = openMyWork();
        assertEquals(View.GONE, activity.findViewById(R.id.txtEmpty).getVisibility());
        // The order is b, c, a by modification time, not by name.
        assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), oldest.getPath()), Arrays.asList(shownPaths(list)));
        // Three rows, so the unreadable broken.png is not listed.
        assertEquals(3, list.getChildCount());

        // A long press selects and shows the delete item; a second one deselects and hides it.
        cell(list, 0).performLongClick();
        assertTrue(deleteShown());
        cell(list, 0).performLongClick();
        assertFalse(deleteShown());

        // Delete asks first: cancel keeps everything, OK removes the selected files and rows.
        cell(list, 0).performLongClick();
        // Positions 0 and 2 are the newest and the oldest picture.
        cell(list, 2).performLongClick();
        activity.onOptionsItemSelected(menuItem(activity, R.id.action_delete));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel leaves the files, the provider paths and the rows untouched.
        assertTrue(newest.exists() && oldest.exists());
        assertEquals(3, media.paths.size());
        assertEquals(3, list.getAdapter().getItemCount());

        activity.onOptionsItemSelected(menuItem(activity, R.id.action_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(newest.exists() || oldest.exists());
        // Only the unselected middle picture remains in the provider, and the selection is
        // cleared.
        assertEquals(Collections.singleton(middle.getAbsolutePath()), media.paths);
        assertEquals(Arrays.asList(middle.getPath()), Arrays.asList(shownPaths(list)));
        assertFalse(deleteShown());
        assertTrue(middle.exists());
    }

    @Test
    public void leavingMyWorkBeforeItsAdAndListCome() {
        ActivityController<You_Cam_StartActivity> controller = Robolectric.buildActivity(You_Cam_StartActivity.class).setup();
        activity = controller.get();
        // My work is opened directly, and its fragment transaction is forced through so loading
        // starts. The screen is then destroyed before the looper runs any ad or list callback; the
        // test passes if those late callbacks do not throw.
        activity.handleAction("BEAUTY_GALLERY_CREATIONS");
        activity.getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        idle();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void backWithASelectionClearsItFirst() throws Exception {
        RecyclerView list = openMyWork();
        cell(list, 1).performLongClick();
        // Back with a selection clears it and stays in My work instead of leaving.
        activity.onBackPressed();
        idle();
        assertFalse(deleteShown());
        assertFalse(((GalleryItem) cell(list, 1).getTag()).selected);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(You_Cam_CreationFragment.class.getName()).isVisible());
    }

    @Test
    public void viewerPagesTogglesBarsSharesAndDeletes() throws Exception {
        RecyclerView list = openMyWork();
        // Cell 1 is the middle picture, so the viewer opens on page 2 of 3.
        cell(list, 1).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(You_Cam_ImageViewFragment.class.getName()).isVisible());
        TextView counter = activity.findViewById(R.id.txtPhotoPos);
        assertEquals("2/3", counter.getText().toString());

        ViewPager pager = activity.findViewById(R.id.pager);
        // Page index 2 is the oldest picture, the last in newest-first order.
        pager.setCurrentItem(2);
        idle();
        assertEquals("3/3", counter.getText().toString());

        // A tap on the photo slides both bars away, a second one brings them back.
        View toolbar = (View) counter.getParent();
        View bottom = activity.findViewById(R.id.toolbarBottom);
        pager.getChildAt(0).performClick();
        idle();
        // A hide slides the top bar up by its own height and the bottom bar down by its own; the
        // 0.5 tolerance absorbs float rounding.
        assertEquals(-toolbar.getHeight(), toolbar.getTranslationY(), 0.5f);
        assertEquals(bottom.getHeight(), bottom.getTranslationY(), 0.5f);
        pager.getChildAt(0).performClick();
        idle();
        assertEquals(0, toolbar.getTranslationY(), 0.5f);
        assertEquals(0, bottom.getTranslationY(), 0.5f);

        // Share offers the current photo.
        activity.findViewById(R.id.btnShare).performClick();
        idle();
        // The started intent is a chooser, with the send intent inside it under EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith(oldest.getName()));

        // Delete removes the current photo and its file; deleting the last one goes back to My work.
        activity.findViewById(R.id.btnDelete).performClick();
        idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(oldest.exists());
        assertFalse(media.paths.contains(oldest.getAbsolutePath()));
        // Deleting the last page (3/3) leaves two photos, and the viewer stays on the new last
        // one, 2/2.
        assertEquals("2/2", counter.getText().toString());
        assertEquals(2, pager.getAdapter().getCount());
        // Two more deletes remove the remaining pictures.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.btnDelete).performClick();
            idle();
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        assertFalse(newest.exists() || middle.exists());
        assertTrue(media.paths.isEmpty());
        // When the last photo is deleted, the viewer fragment is removed and My work is shown
        // again.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(You_Cam_ImageViewFragment.class.getName()));
        // My work reloads the save folder, which is empty now.
        waitForList();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(You_Cam_CreationFragment.class.getName()).isVisible());
        // The reload finds the folder empty, so the empty text is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtEmpty).getVisibility());
    }
}
