/*
 * Checks the two ways a photo enters the app and the crop that follows. A gallery pick is answered
 * with a content URI that a test content provider resolves to a JPEG written on disk. A camera
 * shot is answered by writing a JPEG to the path the capture intent asked for. Both must put a
 * scaled or turned bitmap in Evergreen_AppConstant.startBmp and open CAI_CropActivity_Image, which
 * crops it into squareBit and opens the editor.
 */
package egi.curvetext.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSourceTest {

    /** The phone's media store as the gallery pick reads it: the _data path of the picked image. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each test sets this before the pick is answered.
         */
        static String picked;

        public boolean onCreate() { return true; }

        /**
         * Every query, whatever its URI or selection, gets one row whose _data column is picked.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        public String getType(Uri uri) { return null; }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Writes a blank width x height JPEG at quality 90, making any missing parent folders first.
     */
    private static void writeJpeg(String path, int width, int height) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private Egi_FA_First_Activity home() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return Robolectric.buildActivity(Egi_FA_First_Activity.class).setup().get();
    }

    /** Clicks the view and answers the activity it started for a result as the phone's app would. */
    private Intent answer(Egi_FA_First_Activity activity, int viewId, Intent data) {
        // Only the result is faked: the activity's own click handler builds and starts the intent,
        // and then it receives RESULT_OK with data.
        activity.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        return started.intent;
    }

    @Test
    public void galleryPickIsSampledAndOpensCrop() throws Exception {
        File image = File.createTempFile("pick", ".jpg");
        writeJpeg(image.getPath(), 1600, 1400);
        MediaStoreProvider.picked = image.getPath();
        Egi_FA_First_Activity activity = home();
        Intent pick = answer(activity, R.id.bt_gallary, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // 1600 x 1400 arrives as 400 x 350, a quarter of each side.
        assertEquals(400, Evergreen_AppConstant.startBmp.getWidth());
        assertEquals(350, Evergreen_AppConstant.startBmp.getHeight());
        assertEquals(CAI_CropActivity_Image.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadablePickToasts() throws Exception {
        // An empty file holds no image to decode, so the pick ends in the toast.
        MediaStoreProvider.picked = File.createTempFile("notanimage", ".jpg").getPath();
        Egi_FA_First_Activity activity = home();
        answer(activity, R.id.bt_gallary, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        assertEquals("Image could not be loaded..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoIsTurnedByItsExifOrientation() throws Exception {
        Egi_FA_First_Activity activity = home();
        activity.findViewById(R.id.button_cam).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", started.intent.getAction());
        // The output extra names the file the camera should write; the test writes it there
        // itself.
        String path = ((Uri) started.intent.getParcelableExtra("output")).getPath();
        writeJpeg(path, 400, 700);
        ExifInterface exif = new ExifInterface(path);
        // ROTATE_90 asks for a quarter turn, so the 400 x 700 photo must come out as 700 x 400.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The file is removed only after the result has been handled.
        new File(path).delete();
        assertEquals(700, Evergreen_AppConstant.startBmp.getWidth());
        assertEquals(400, Evergreen_AppConstant.startBmp.getHeight());
        assertEquals(CAI_CropActivity_Image.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cropMakesCentredSquareAndOpensEditor() {
        // The centred square of a 300 x 200 image is 200 x 200, starting at x = (300 - 200) / 2 =
        // 50, so pixel (50, 0) lands at (0, 0) and (249, 199) lands at (199, 199).
        Bitmap start = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        start.setPixel(50, 0, Color.RED);
        start.setPixel(249, 199, Color.BLUE);
        Evergreen_AppConstant.startBmp = start;
        CAI_CropActivity_Image crop = Robolectric.buildActivity(CAI_CropActivity_Image.class).setup().get();
        crop.onCrop(null);
        Bitmap square = Evergreen_AppConstant.squareBit;
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        assertEquals(Color.RED, square.getPixel(0, 0));
        assertEquals(Color.BLUE, square.getPixel(199, 199));
        assertEquals(Text_Editor_Activity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }
}
