/*
 * Tests the photo effects. EffectTask is run for every type from BLACK_WHITE through AMARO, and
 * each listener result must keep the input's 8x6 size. Utils.genColorTable, Amaro.transform and
 * GrayscaleFilter.filterRGB are then checked directly against fixed pixel values. Results come
 * back through an activity implementing EffectListener, so a minimal activity stores them.
 */
package egi.curvetext.photoeditor.Text_Photo_effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectLibraryTest {

    /**
     * Passed to EffectTask as the listener; applied keeps the last bitmap delivered and is reset
     * to null before each run.
     */
    public static class ListeningActivity extends Activity implements EffectTask.EffectListener {
        Bitmap applied;

        public void onEffectApplied(Bitmap bitmap) {
            applied = bitmap;
        }
    }

    @Test
    public void effectTaskHandsEachEffectToListener() throws Exception {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        // The loop relies on the type constants being consecutive ints from BLACK_WHITE up to
        // AMARO, with ORIGINAL and SEPIA inside that range.
        for (int type = EffectTask.EffectType.EFFECT_TYPE_BLACK_WHITE; type <= EffectTask.EffectType.EFFECT_TYPE_AMARO; type++) {
            Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(200, 40, 90));
            activity.applied = null;
            new EffectTask(activity, type, photo).execute();
            // Polls up to 200 times at 10 ms, about two seconds in total. Sleeping gives
            // background work time to finish, and idling the main looper delivers the result
            // callback; the loop stops as soon as applied is set.
            for (int i = 0; i < 200 && activity.applied == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("type " + type, activity.applied);
            assertEquals(8, activity.applied.getWidth());
            assertEquals(6, activity.applied.getHeight());
            // ORIGINAL must return the input pixel unchanged, and SEPIA must turn rgb(200,40,90)
            // into exactly rgb(126,112,88), with no tolerance.
            if (type == EffectTask.EffectType.EFFECT_TYPE_ORIGINAL)
                assertEquals(Color.rgb(200, 40, 90), activity.applied.getPixel(0, 0));
            if (type == EffectTask.EffectType.EFFECT_TYPE_SEPIA)
                assertEquals(Color.rgb(126, 112, 88), activity.applied.getPixel(0, 0));
        }
    }

    @Test
    public void colorTableFollowsItsCurve() {
        // All four control points lie on the diagonal from (0,0) to (1023,1023), so the table
        // should be the identity within 1; for example, table[512] must be between 511 and 513.
        int[] table = Utils.genColorTable(new PointF(1023, 1023), new PointF(682, 682), new PointF(341, 341), new PointF(0, 0));
        assertEquals(512, table[512], 1);
        assertEquals(1000, table[1000], 1);
    }

    @Test
    public void amaroMovesBlackAsItsCurvesSay() {
        Bitmap black = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        // A black 5x5 input must come out at about rgb(26,0,29) at the centre pixel, within 1 per
        // channel.
        int centre = new Amaro().transform(black).getPixel(2, 2);
        assertEquals(26, Color.red(centre), 1);
        assertEquals(0, Color.green(centre), 1);
        assertEquals(29, Color.blue(centre), 1);
    }

    @Test
    public void grayscaleKeepsAlphaAndWeightsChannels() {
        GrayscaleFilter gray = new GrayscaleFilter();
        // The alpha byte must pass through (0x80 stays 0x80). Pure red gives grey 0x4C = 76, about
        // 0.30 of 255, and pure green gives 0x96 = 150, about 0.59 of 255. White staying white
        // means the channel weights add up to about one.
        assertEquals(0x804C4C4C, gray.filterRGB(0, 0, 0x80FF0000));
        assertEquals(0xFF969696, gray.filterRGB(0, 0, 0xFF00FF00));
        assertEquals(0xFFFFFFFF, gray.filterRGB(0, 0, 0xFFFFFFFF));
    }
}
