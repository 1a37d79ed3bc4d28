/*
 * Lays out four 0..255 sliders above an OK button, seeded from a comma-separated string; OK passes
 * the four slider values to the listener in that order and then dismisses the dialog.
 */
package egi.curvetext.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A, R, G and B sliders that start at the values of an "a,r,g,b" string; OK reports them and closes.
 */
public class CPD1_ColorPickerDialog1 extends Dialog {

    public interface OnColorChangedListener {
        void colorChanged(int a, int r, int g, int b);
    }

    public CPD1_ColorPickerDialog1(Context context, final OnColorChangedListener listener, String argb) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // argb must hold at least four comma-separated integers, taken as A, R, G, B in order;
        // fewer entries or a non-number throws here and the dialog is never built.
        String[] values = argb.split(",");
        final SeekBar[] bars = new SeekBar[4];
        for (int i = 0; i < 4; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(Integer.parseInt(values[i].trim()));
            layout.addView(bars[i]);
        }
        Button ok = new Button(context);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read only when OK is clicked, so moving the sliders reports nothing
                // until then.
                listener.colorChanged(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
