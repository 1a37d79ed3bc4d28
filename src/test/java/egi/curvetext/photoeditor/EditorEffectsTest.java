/*
 * Checks the editor's filter menu and effect functions on a 16 x 16 gradient photo, using
 * Robolectric with native graphics. The photo is put in Evergreen_AppConstant.squareBit before the
 * editor activity is built. Each test then drives the menu, calls effectsBitmap for every FILTERS
 * value, or checks single Effects calls on one-pixel bitmaps.
 */
package egi.curvetext.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import egi.curvetext.photoeditor.Text_Photo_effects.Effects;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorEffectsTest {

    private Bitmap photo;
    private Text_Editor_Activity editor;

    @Before
    public void openEditor() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Pixel (x, y) gets red 16x, green 16y and blue 255 - 8x - 8y, so every pixel has a known
        // colour to check.
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                photo.setPixel(x, y, Color.rgb(x * 16, y * 16, 255 - x * 8 - y * 8));
        Evergreen_AppConstant.squareBit = photo;
        editor = Robolectric.buildActivity(Text_Editor_Activity.class).setup().get();
    }

    @Test
    public void pickingMenuItemShowsThatEffect() throws Exception {
        editor.onEffect(null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.view_filter).getVisibility());
        LinearLayout menu = editor.findViewById(R.id.linearfilters);
        assertEquals(Evergreen_AppConstant.filtersList.length, menu.getChildCount());
        // The menu child at a filter's ordinal is that filter's button.
        int invert = Evergreen_AppConstant.FILTERS.Invert.ordinal();
        menu.getChildAt(invert).performClick();
        ImageView image = editor.findViewById(R.id.image);
        // The new bitmap is not shown at once, so this waits up to 200 rounds of 20 ms, running
        // the main looper each time, until the image no longer shows the original bitmap.
        for (int i = 0; i < 200 && ((BitmapDrawable) image.getDrawable()).getBitmap() == photo; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Pixel (2, 3) is (32, 48, 215) in the photo; inverting sets each channel to 255 minus it,
        // giving (223, 207, 40).
        assertEquals(Color.rgb(255 - 32, 255 - 48, 255 - (255 - 16 - 24)), shown.getPixel(2, 3));
    }

    @Test
    public void everyFilterGivesChangedBitmapOfSameSize() {
        for (Evergreen_AppConstant.FILTERS filter : Evergreen_AppConstant.FILTERS.values()) {
            if (filter == Evergreen_AppConstant.FILTERS.Original)
                continue;
            Bitmap result = editor.effectsBitmap(filter, "0");
            assertEquals(filter.name(), 16, result.getWidth());
            assertEquals(filter.name(), 16, result.getHeight());
            assertFalse(filter.name(), result.sameAs(photo));
        }
        // Original gives back the very same bitmap object, not a copy.
        assertTrue(editor.effectsBitmap(Evergreen_AppConstant.FILTERS.Original, "0") == photo);
    }

    @Test
    public void baseEffectsOnKnownPixels() {
        Bitmap one = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        one.setPixel(0, 0, Color.rgb(100, 100, 100));
        assertEquals(Color.rgb(155, 155, 155), Effects.invert(one).getPixel(0, 0));
        assertEquals(Color.rgb(135, 120, 94), Effects.sepia(one).getPixel(0, 0));
        // The source pixel is still unchanged after both calls.
        assertEquals(Color.rgb(100, 100, 100), one.getPixel(0, 0));
        one.setPixel(0, 0, Color.rgb(255, 0, 0));
        assertEquals(Color.rgb(76, 76, 76), Effects.grey(one).getPixel(0, 0));
        // 255 + 10 stays 255 and 0 - 10 stays 0, so the channel sums are clamped to 0..255.
        assertEquals(Color.rgb(255, 30, 0), Effects.adjustRGB(one, 10, 30, -10).getPixel(0, 0));
    }
}
