/*
 * Drives the editor's text tools through their click handlers and widgets, and checks that each
 * setting reaches both text views: the curved CanvasViewDraw and the free CanvasViewDraw_free. The
 * views' private paint and text fields are read by reflection. A 200 x 200 blank square is set as
 * the editor's picture before each start. The last test renders both views into 300 x 300 bitmaps
 * to compare where the ink falls.
 */
package egi.curvetext.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import egi.curvetext.photoeditor.Editors_views.CanvasViewDraw;
import egi.curvetext.photoeditor.Editors_views.CanvasViewDraw_free;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextTest {

    private Text_Editor_Activity editor;
    private CanvasViewDraw draw;
    private CanvasViewDraw_free drawfree;

    @Before
    public void openEditor() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Evergreen_AppConstant.squareBit = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // visible() attaches the activity window, so the views can be measured, drawn and clicked.
        editor = Robolectric.buildActivity(Text_Editor_Activity.class).setup().visible().get();
        draw = editor.findViewById(R.id.drawingview);
        drawfree = editor.findViewById(R.id.drawingview_free);
    }

    /**
     * Lays the view out at exactly 300 x 300 and draws it into a new bitmap of that size, which
     * starts fully transparent.
     */
    private static Bitmap render(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** What a drawing view draws with: its paint or its text. */
    private static Object field(CanvasViewDraw view, String name) throws Exception {
        // Fields are looked up on CanvasViewDraw itself; drawfree is passed in as well, so
        // CanvasViewDraw_free is a CanvasViewDraw and shares these fields.
        java.lang.reflect.Field field = CanvasViewDraw.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(view);
    }

    private static Paint paint(CanvasViewDraw view) throws Exception {
        return (Paint) field(view, "paint");
    }

    @Test
    public void typedTextReachesBothViewsAndDoneClosesEditor() throws Exception {
        // onText toggles the upper bottom bar: the first call shows it, and the second call,
        // below, hides it.
        editor.onText(null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.uper_bottom).getVisibility());
        editor.Text_add_Click(null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.txtedit).getVisibility());
        ((EditText) editor.findViewById(R.id.etText)).setText("Hello");
        // Setting the text is enough for both views to follow it; no done click is needed.
        assertEquals("Hello", field(draw, "text"));
        assertEquals("Hello", field(drawfree, "text"));
        editor.textedit_done(null);
        assertEquals(View.GONE, editor.findViewById(R.id.txtedit).getVisibility());
        editor.onText(null);
        assertEquals(View.GONE, editor.findViewById(R.id.uper_bottom).getVisibility());
    }

    @Test
    public void sizeAppliesOnlyAbovetwenty() throws Exception {
        editor.Text_Size_Click(null);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.relative_size).getVisibility());
        SeekBar bar = editor.findViewById(R.id.sbYSizeForText);
        // Progress 60 becomes text size 60 on both views, while 10 is ignored and the size stays
        // at 60.
        bar.setProgress(60);
        assertEquals(60f, paint(draw).getTextSize(), 0);
        assertEquals(60f, paint(drawfree).getTextSize(), 0);
        bar.setProgress(10);
        assertEquals(60f, paint(draw).getTextSize(), 0);
    }

    @Test
    public void fontRowSetsTypefaceOnBothViewsAndCloseHidesList() throws Exception {
        editor.Text_Style_Click(null);
        LinearLayout layoutFont = editor.findViewById(R.id.layoutFont);
        assertEquals(View.VISIBLE, layoutFont.getVisibility());
        ListView list = editor.findViewById(R.id.typefacelv);
        assertEquals(15, list.getAdapter().getCount());
        // Row 3 sets the typeface at index 3 of editor.typefaces, so the list order and the
        // typefaces list must match.
        list.performItemClick(null, 3, 3);
        assertSame(editor.typefaces.get(3), paint(draw).getTypeface());
        assertSame(editor.typefaces.get(3), paint(drawfree).getTypeface());
        editor.findViewById(R.id.btcloseLay2).performClick();
        assertEquals(View.GONE, layoutFont.getVisibility());
    }

    @Test
    public void colourPickSetsTextColour() throws Exception {
        editor.Text_Color_Click(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The palette's first child holds the swatches; the third one is red, and picking it also
        // dismisses the dialog.
        ViewGroup palette = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup swatches = (ViewGroup) palette.getChildAt(0);
        swatches.getChildAt(2).performClick();
        assertEquals(Color.RED, paint(draw).getColor());
        assertEquals(Color.RED, paint(drawfree).getColor());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void shadowSlidersSetShadowColour() throws Exception {
        editor.Text_Shadow_Click(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup sliders = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The slider at child 1 starts at 255. Child 3, moved to 200, ends up as the blue of the
        // colour, which child 4, a Button, applies to the shadows of both views.
        assertEquals(255, ((SeekBar) sliders.getChildAt(1)).getProgress());
        ((SeekBar) sliders.getChildAt(3)).setProgress(200);
        ((Button) sliders.getChildAt(4)).performClick();
        assertEquals(Color.argb(255, 255, 0, 200), paint(draw).getShadowLayerColor());
        assertEquals(Color.argb(255, 255, 0, 200), paint(drawfree).getShadowLayerColor());
    }

    @Test
    public void shapeGalleryShowsCurvedViewOrFreeView() {
        editor.Text_Shape_Click(null);
        Gallery shapes = editor.findViewById(R.id.shapeGallery);
        assertEquals(View.VISIBLE, shapes.getVisibility());
        // Gallery position 1 shows only the curved view, and position 0 shows only the free view.
        shapes.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, draw.getVisibility());
        assertEquals(View.GONE, drawfree.getVisibility());
        shapes.performItemClick(null, 0, 0);
        assertEquals(View.GONE, draw.getVisibility());
        assertEquals(View.VISIBLE, drawfree.getVisibility());
    }

    @Test
    public void curvedTextLandsOnOtherPixelsThanFreeText() {
        ((EditText) editor.findViewById(R.id.etText)).setText("Curved words");
        // Both views hold the same text, so any difference in pixels comes from the arc shape
        // against the free layout.
        draw.set_text_shape("arc");
        Bitmap curved = render(draw);
        Bitmap free = render(drawfree);
        assertNotNull(curved);
        assertNotEquals(0, countInk(curved));
        assertNotEquals(0, countInk(free));
        assertTrue(!curved.sameAs(free));
    }

    /**
     * Counts pixels with nonzero alpha; the rendered bitmaps start transparent, so this counts
     * what the view drew.
     */
    private static int countInk(Bitmap bitmap) {
        int ink = 0;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (Color.alpha(bitmap.getPixel(x, y)) != 0)
                    ink++;
        return ink;
    }
}
