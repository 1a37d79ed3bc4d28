/*
 * Drives the editor's save-and-browse screens under Robolectric. The editor's done dialog writes a
 * JPEG and hands off to the final page, which can share the image or move on. The folder grid
 * lists saved images, and the viewer shares or deletes one. Each test builds a fresh activity and
 * presses buttons found by id or by text, then reads the file system, the shadow's queue of
 * started activities and the application's broadcast list. State passes between screens through
 * static fields: the Evergreen_AppConstant bitmaps, and Text_Editor_Activity.savedPath, which
 * holds the path of the written file.
 */
package egi.curvetext.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Native graphics mode gives real pixel buffers, so JPEGs written by the app can be decoded back
 * and their sizes compared.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndBrowseTest {

    /**
     * The public folder where the tests expect saved images; savedImage creates it on demand,
     * while the editor tests expect the app itself to write into it.
     */
    private File folder;

    /**
     * Runs before every test: mounting external storage makes the public folder the save target
     * (unmountedStorageSavesInPrivateDirectory overrides this), and squareBit holds a blank
     * 200x200 bitmap before any activity is built.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "PhotoEditor/Creations");
        Evergreen_AppConstant.squareBit = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
    }

    /**
     * Creates the folder if needed and writes a blank 40x40 JPEG at quality 90; try-with-resources
     * closes the stream, so the file is complete before a caller decodes it or lists it.
     */
    private File savedImage(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Pops the next started intent from the shadow's queue. Each call consumes one intent, so
     * calls must follow the order in which the code under test started activities, and the call
     * throws NullPointerException if nothing was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Sharing must go through a chooser that wraps an ACTION_SEND of type image/png; the inner
     * intent is returned so the caller can compare its EXTRA_STREAM URI.
     */
    private static Intent sharedIntent(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        return send;
    }

    /**
     * Requires a laid-out view with non-zero height whose vertical span fits inside the decor
     * view; only the vertical axis is checked. For example, a 300-pixel view at y=900 in a
     * 1000-pixel window fails because 900+300 > 1000.
     */
    private static void assertInWindow(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getHeight() > 0);
        assertTrue(at[1] >= 0 && at[1] + view.getHeight() <= activity.getWindow().getDecorView().getHeight());
    }

    /**
     * Returns the first view whose text contains the given string, ignoring case; it throws
     * IndexOutOfBoundsException when nothing matches.
     */
    private static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * visible() gives layout_save a real laid-out size, and the test expects the saved JPEG to
     * have exactly that width and height. The media-scan request must be the first broadcast the
     * application sends.
     */
    @Test
    public void doneYesSavesJpegOfTheEditAndOpensFinalPage() {
        Text_Editor_Activity editor = Robolectric.buildActivity(Text_Editor_Activity.class).setup().visible().get();
        View layoutSave = editor.findViewById(R.id.layout_save);
        // onDone only opens the confirmation dialog; the file is written when yes is clicked,
        // which is why savedPath is read after the click.
        editor.onDone(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btyes).performClick();
        File saved = new File(Text_Editor_Activity.savedPath);
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().matches("WoP_\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(layoutSave.getWidth(), jpeg.getWidth());
        assertEquals(layoutSave.getHeight(), jpeg.getHeight());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(editor.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals(FP_Final_Page.class.getName(), started(editor));
        assertTrue(editor.isFinishing());
    }

    /**
     * With storage unmounted, the save must land in the app-private directory given by
     * getDir("PhotoEditor_Creations"); only a non-empty file is required.
     */
    @Test
    public void unmountedStorageSavesInPrivateDirectory() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Text_Editor_Activity editor = Robolectric.buildActivity(Text_Editor_Activity.class).setup().get();
        editor.onDone(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btyes).performClick();
        File saved = new File(Text_Editor_Activity.savedPath);
        assertEquals(editor.getDir("PhotoEditor_Creations", Activity.MODE_PRIVATE), saved.getParentFile());
        assertTrue(saved.length() > 0);
    }

    /**
     * Cancel must dismiss the dialog and leave the editor running. The second back press opens a
     * new dialog, so the latest dialog is fetched again, and No must start the first activity and
     * finish the editor.
     */
    @Test
    public void backDialogNoGoesHomeAndCancelStays() {
        Text_Editor_Activity editor = Robolectric.buildActivity(Text_Editor_Activity.class).setup().get();
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btcancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btno).performClick();
        assertEquals(Egi_FA_First_Activity.class.getName(), started(editor));
        assertTrue(editor.isFinishing());
    }

    /**
     * finalBmp and savedPath are set before the page is built. The image view must show that very
     * bitmap object (assertSame), and the share URI is built from savedPath. onFolder and onHome
     * each consume one started intent, in that order.
     */
    @Test
    public void finalPageShowsImageAndGoesHomeFolderOrShare() throws Exception {
        Evergreen_AppConstant.finalBmp = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        Text_Editor_Activity.savedPath = savedImage("WoP_20260101_101010.jpg").getPath();
        FP_Final_Page page = Robolectric.buildActivity(FP_Final_Page.class).setup().visible().get();
        ImageView image = page.findViewById(R.id.squreImageView);
        assertInWindow(page, image);
        assertInWindow(page, button(page, "Home"));
        assertSame(Evergreen_AppConstant.finalBmp, ((BitmapDrawable) image.getDrawable()).getBitmap());
        page.onShare(null);
        assertEquals(Uri.fromFile(new File(Text_Editor_Activity.savedPath)), sharedIntent(page).getParcelableExtra(Intent.EXTRA_STREAM));
        page.onFolder(null);
        assertEquals(Egi_FolderActivity.class.getName(), started(page));
        page.onHome(null);
        assertEquals(Egi_FA_First_Activity.class.getName(), started(page));
    }

    /**
     * With one saved file, the grid has a single item whose title is the file name without ".jpg",
     * and the warning is hidden. Tapping position 0 must pass the full file path as the "imgPath"
     * extra, and back returns to the first activity.
     */
    @Test
    public void folderListsSavedImagesAndTapOpensViewer() throws Exception {
        File image = savedImage("WoP_20260101_101010.jpg");
        Egi_FolderActivity grid = Robolectric.buildActivity(Egi_FolderActivity.class).setup().visible().get();
        GridView gridView = grid.findViewById(R.id.gridView);
        assertEquals(1, gridView.getAdapter().getCount());
        assertEquals("WoP_20260101_101010", ((ImageItem) gridView.getAdapter().getItem(0)).getTitle());
        assertEquals(View.GONE, grid.findViewById(R.id.textWarn).getVisibility());
        gridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImageDisplayScreen.class.getName(), open.getComponent().getClassName());
        assertEquals(image.getPath(), open.getStringExtra("imgPath"));
        grid.onBackPressed();
        assertEquals(Egi_FA_First_Activity.class.getName(), started(grid));
    }

    /**
     * No file is written here, so the warning is expected to show and the grid to be gone.
     */
    @Test
    public void emptyFolderShowsWarning() {
        Egi_FolderActivity grid = Robolectric.buildActivity(Egi_FolderActivity.class).setup().get();
        TextView warn = grid.findViewById(R.id.textWarn);
        assertEquals(View.VISIBLE, warn.getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.gridView).getVisibility());
    }

    /**
     * Each onDelete opens a new dialog. No must keep the file, while yes must delete it, broadcast
     * the file's URI as the first broadcast, and finish the viewer.
     */
    @Test
    public void viewerSharesAndDeletesAfterConfirm() throws Exception {
        File image = savedImage("WoP_20260101_101010.jpg");
        ImageDisplayScreen viewer = Robolectric.buildActivity(ImageDisplayScreen.class,
                new Intent().putExtra("imgPath", image.getPath())).setup().visible().get();
        ImageView shown = viewer.findViewById(R.id.imageview_showimage);
        assertNotNull(shown.getDrawable());
        assertInWindow(viewer, shown);
        assertInWindow(viewer, button(viewer, "Delete"));
        viewer.onShare(null);
        assertEquals(Uri.fromFile(image), sharedIntent(viewer).getParcelableExtra(Intent.EXTRA_STREAM));
        viewer.onDelete(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btno).performClick();
        assertTrue(image.exists());
        viewer.onDelete(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btyes).performClick();
        assertFalse(image.exists());
        assertEquals(Uri.fromFile(image), shadowOf(viewer.getApplication()).getBroadcastIntents().get(0).getData());
        assertTrue(viewer.isFinishing());
    }
}
