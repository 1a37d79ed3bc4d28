/*
 * Builds a row of clickable colour squares, the initial colour first and nine fixed colours after
 * it; clicking one sends its colour to the listener and dismisses the dialog.
 */
package egi.curvetext.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A palette of colour swatches, the initial colour first; a pick reports the colour and closes.
 */
public class CPD_ColorPickerDialog extends Dialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public CPD_ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        int[] colors = {initialColor, Color.BLACK, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY};
        LinearLayout palette = new LinearLayout(context);
        // Each swatch's listener captures its own final color, so a click reports that square's
        // colour rather than the last one in the loop.
        for (final int color : colors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onColorSelected(color);
                    dismiss();
                }
            });
            // These LayoutParams take pixels, so each square is 60 by 60 physical pixels whatever
            // the screen density, laid in the LinearLayout's default horizontal row.
            palette.addView(swatch, new LinearLayout.LayoutParams(60, 60));
        }
        setContentView(palette);
    }
}
