/*
 * Checks the editor's sticker feature. The stickers button reveals the gallery only after a reward
 * has been stored with Egi_Config.setReward; otherwise it leaves the gallery hidden and shows a
 * "please Wait..." toast. Tapping the first gallery item adds a StickerView to layout_save, which
 * can be dragged by touch and then removed by a touch near its top-left corner. Setup builds a
 * visible editor before each test, so views have real sizes for the touch coordinates.
 */
package egi.curvetext.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import egi.curvetext.photoeditor.Editors_views.StickerView;
import egi.curvetext.photoeditor.egi_ads.Egi_Config;
import egi.curvetext.photoeditor.egi_ads.Ever_Green_Inc_const;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    private Text_Editor_Activity editor;
    private Gallery gallery;

    @Before
    public void openEditor() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Evergreen_AppConstant.squareBit = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(Text_Editor_Activity.class).setup().visible().get();
        gallery = editor.findViewById(R.id.commonGallery);
    }

    /**
     * Scans only the direct children of layout and returns the first StickerView, or null; the
     * null result is what proves a sticker was removed.
     */
    private static StickerView sticker(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof StickerView)
                return (StickerView) layout.getChildAt(i);
        return null;
    }

    /**
     * Builds a one-pointer event with both down time and event time set to now and meta state 0,
     * and sends it through dispatchTouchEvent so the view's normal touch handling runs.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void withoutRewardGalleryStaysHidden() {
        editor.onStickers(null);
        assertEquals(View.GONE, gallery.getVisibility());
        assertEquals("please Wait...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * isActive_adMob is static and shared by every test, so it is restored in finally even if
     * building the activity throws; the expected toast is the same as with ads on.
     */
    @Test
    public void withAdsOffStickerTapStillAsksToWait() {
        Ever_Green_Inc_const.isActive_adMob = false;
        try {
            Robolectric.buildActivity(Text_Editor_Activity.class).setup().get().onStickers(null);
        } finally {
            Ever_Green_Inc_const.isActive_adMob = true;
        }
        assertEquals("please Wait...", ShadowToast.getTextOfLatestToast());
    }

    /**
     * After the reward, the gallery must be visible. Idling the main looper runs any work posted
     * by the item click before layout_save is searched.
     */
    @Test
    public void rewardedStickerIsAddedMovedAndDeleted() {
        Egi_Config.setReward(RuntimeEnvironment.getApplication(), 1);
        editor.onStickers(null);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        gallery.performItemClick(null, 0, 0);
        ViewGroup layoutSave = editor.findViewById(R.id.layout_save);
        shadowOf(Looper.getMainLooper()).idle();
        StickerView sticker = sticker(layoutSave);
        RectF start = sticker.getBounds();
        // Dragging from the sticker's centre by (+20, +10) must shift its bounds by the same
        // amount: a left edge at L ends at L+20, within 0.01.
        touch(sticker, MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(sticker, MotionEvent.ACTION_MOVE, start.centerX() + 20, start.centerY() + 10);
        touch(sticker, MotionEvent.ACTION_UP, start.centerX() + 20, start.centerY() + 10);
        RectF moved = sticker.getBounds();
        assertEquals(start.left + 20, moved.left, 0.01);
        assertEquals(start.top + 10, moved.top, 0.01);
        // A fresh touch 2 pixels inside the moved top-left corner is expected to remove the
        // sticker from layout_save.
        touch(sticker, MotionEvent.ACTION_DOWN, moved.left + 2, moved.top + 2);
        assertNull(sticker(layoutSave));
    }
}
