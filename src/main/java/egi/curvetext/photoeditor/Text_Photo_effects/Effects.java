/*
 * Pixel effects built on three helpers: map applies a per-pixel colour function while carrying
 * each source alpha through, convolve weighs neighbourhoods with a kernel, and gradientMap
 * recolours by grey level through a table. Public effects either call a helper with their own
 * numbers or chain other effects, the innermost call running first, and a few hand off to LomoFi,
 * EarlyBird, PhotoUtil and GrayscaleFilter. Channel results pass through rgb, which rounds and
 * clamps, so values beyond 0..255 saturate rather than wrap into neighbouring channels. Each step
 * in a chain is at least one full pass over every pixel.
 */
package egi.curvetext.photoeditor.Text_Photo_effects;

import android.graphics.Bitmap;

import java.util.Arrays;

/**
 * The editor's effects. Each returns a new bitmap computed from the input's pixels, whose alpha
 * it keeps unless it says otherwise, and leaves the input as it was.
 */
public class Effects {

    /** Maps one pixel's red, green and blue to a packed rgb. */
    interface ColorOp {
        /**
         * Must return only the low 24 bits; any bit set above them would be ORed into the alpha
         * that map keeps.
         */
        int apply(int r, int g, int b);
    }

    private static Bitmap map(Bitmap src, ColorOp op) {
        int[] pixels = Utils.bitmapToIntArray(src);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Alpha is masked off the source and ORed back, so ops never see or change it; each
            // shift followed by & 0xff unpacks one channel whatever the sign of c.
            pixels[i] = (c & 0xff000000) | op.apply((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff);
        }
        return Utils.IntArrayToBitmap(pixels, src.getWidth(), src.getHeight());
    }

    /** Packs three channels, each rounded and clamped to 0..255. */
    private static int rgb(float r, float g, float b) {
        // rgb(300.4, -5, 127.6) packs 255, 0 and 128, so overshoot saturates instead of spilling
        // into the next channel's bits.
        return Utils.clamp(Math.round(r)) << 16 | Utils.clamp(Math.round(g)) << 8 | Utils.clamp(Math.round(b));
    }

    /** Convolution with a kw x kh kernel; the edge pixels are repeated beyond the border. */
    private static Bitmap convolve(Bitmap src, float[] kernel, int kw, int kh) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = Utils.bitmapToIntArray(src), out = new int[in.length];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                float r = 0, g = 0, b = 0;
                for (int j = 0; j < kh; j++)
                    for (int i = 0; i < kw; i++) {
                        // Offsets run from -kw/2 and -kh/2, centring odd kernels: for 3 wide they
                        // are -1..1. Clamping the coordinates repeats the border, so x = -1 reads
                        // column 0.
                        int c = in[Utils.clamp(y + j - kh / 2, 0, h - 1) * w + Utils.clamp(x + i - kw / 2, 0, w - 1)];
                        float k = kernel[j * kw + i];
                        r += k * ((c >> 16) & 0xff);
                        g += k * ((c >> 8) & 0xff);
                        b += k * (c & 0xff);
                    }
                // Alpha comes from the centre pixel alone.
                out[y * w + x] = (in[y * w + x] & 0xff000000) | rgb(r, g, b);
            }
        return Utils.IntArrayToBitmap(out, w, h);
    }

    /** Recolours by brightness: dark pixels take low, mid tones mid, bright ones high. */
    private static Bitmap gradientMap(Bitmap src, int high, int mid, int low) {
        final int[] table = Utils.calculateColorTable(high, mid, low);
        // The index is reversed, so grey 0 reads table[255] and grey 255 reads table[0]. The &
        // 0xffffff strips the table's alpha, which would otherwise be ORed over the kept one.
        return map(src, (r, g, b) -> table[255 - Utils.getGreyValue(r, g, b)] & 0xffffff);
    }

    public static Bitmap sepia(Bitmap src) {
        // The red and green weights sum above 1, so white (255, 255, 255) becomes (255, 255, 239)
        // after clamping.
        return map(src, (r, g, b) -> rgb(0.393f * r + 0.769f * g + 0.189f * b,
                0.349f * r + 0.686f * g + 0.168f * b, 0.272f * r + 0.534f * g + 0.131f * b));
    }

    /** value in percent: -100 is grey, 0 leaves the colours, 100 doubles their distance from grey. */
    public static Bitmap saturate(Bitmap src, int value) {
        final float s = 1 + value / 100f;
        return map(src, (r, g, b) -> {
            int y = Utils.getGreyValue(r, g, b);
            // With value 50, s is 1.5, so a red of 200 over a grey of 100 becomes 100 + 100 * 1.5
            // = 250.
            return rgb(y + (r - y) * s, y + (g - y) * s, y + (b - y) * s);
        });
    }

    /** value in -255..255: below 0 flatter, above 0 steeper around mid grey. */
    public static Bitmap contrast(Bitmap src, int value) {
        // value 0 gives f = 1; value 20 gives 259*275/(255*239), about 1.169, taking 200 to
        // 1.169*72+128, about 212; value -255 gives 0, so every channel becomes 128.
        final float f = 259f * (value + 255) / (255f * (259 - value));
        return map(src, (r, g, b) -> rgb(f * (r - 128) + 128, f * (g - 128) + 128, f * (b - 128) + 128));
    }

    public static Bitmap sharpenBitmap(Bitmap src) {
        // The kernel sums to 1, so flat areas keep their value, while a 200 pixel among 100s gives
        // 5*200 - 4*100 = 600, clamped to 255.
        return convolve(src, new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0}, 3, 3);
    }

    /** A box blur of the given radius in pixels. */
    public static Bitmap blur(Bitmap src, int radius) {
        float[] kernel = new float[2 * radius + 1];
        Arrays.fill(kernel, 1f / kernel.length);
        // Two one-dimensional passes, rows then columns, each of 2*radius+1 equal weights: radius
        // 2 averages 5 pixels per pass, and radius 0 copies the image. This reads 2(2r+1) pixels
        // per output pixel instead of (2r+1)^2, matching a square box except for rounding between
        // the passes.
        return convolve(convolve(src, kernel, kernel.length, 1), kernel, 1, kernel.length);
    }

    /** value in tenths: 15 is gamma 1.5, which lightens the mid tones. */
    public static Bitmap gamma(Bitmap src, int value) {
        // The 256-entry table computes pow once per level rather than per pixel. The exponent is
        // 10/value: value 15 gives about 0.667, so level 64 maps to 101, while value 8 gives 1.25
        // and darkens.
        final int[] table = new int[256];
        for (int i = 0; i < 256; i++)
            table[i] = Utils.clamp(Math.round(255 * (float) Math.pow(i / 255.0, 10.0 / value)));
        return map(src, (r, g, b) -> table[r] << 16 | table[g] << 8 | table[b]);
    }

    /** levels per channel, at least 2. */
    public static Bitmap posterize(Bitmap src, int levels) {
        final float step = 255f / (levels - 1);
        // Levels 4 give a step of 85, so each channel snaps to 0, 85, 170 or 255: 100 goes to 85
        // and 130 to 170.
        return map(src, (r, g, b) -> rgb(Math.round(r / step) * step, Math.round(g / step) * step, Math.round(b / step) * step));
    }

    public static Bitmap invert(Bitmap src) {
        return map(src, (r, g, b) -> rgb(255 - r, 255 - g, 255 - b));
    }

    /** value in percent of transparency: 10 leaves 90% of each pixel's opacity. */
    public static Bitmap alpha(Bitmap src, int value) {
        int[] pixels = Utils.bitmapToIntArray(src);
        // >>> 24 reads alpha unsigned, since >> would sign-extend values over 127; alpha 255 with
        // value 10 becomes 255*90/100 = 229 by integer division. This bypasses map because map
        // keeps alpha.
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = ((pixels[i] >>> 24) * (100 - value) / 100) << 24 | (pixels[i] & 0xffffff);
        return Utils.IntArrayToBitmap(pixels, src.getWidth(), src.getHeight());
    }

    /** value is added to each channel. */
    public static Bitmap brighten(Bitmap src, int value) {
        return adjustRGB(src, value, value, value);
    }

    public static Bitmap boostRed(Bitmap src) {
        return map(src, (r, g, b) -> rgb(r * 1.5f, g, b));
    }

    /** A mild lift of brightness, contrast and colour together. */
    public static Bitmap adjust(Bitmap src) {
        // Inner steps run first: brighten by 10, then contrast 20, then saturate 20, each a full
        // pass.
        return saturate(contrast(brighten(src, 10), 20), 20);
    }

    /** Each value is added to its channel. */
    public static Bitmap adjustRGB(Bitmap src, final int red, final int green, final int blue) {
        return map(src, (r, g, b) -> rgb(r + red, g + green, b + blue));
    }

    /** value in tenths of a stop: 10 doubles each channel, -10 halves it. */
    public static Bitmap expose(Bitmap src, int value) {
        // value 5 gives f of about 1.414, so a channel of 100 becomes 141.
        final float f = (float) Math.pow(2, value / 10.0);
        return map(src, (r, g, b) -> rgb(r * f, g * f, b * f));
    }

    public static Bitmap lomo(Bitmap src) {
        return new LomoFi().transform(src);
    }

    public static Bitmap earlyBird(Bitmap src) {
        return new EarlyBird().transform(src);
    }

    /** Early Bird warmed further. */
    public static Bitmap earlyBirds(Bitmap src) {
        // The offsets are added after Early Bird has run, then clamped.
        return adjustRGB(earlyBird(src), 15, 5, -15);
    }

    public static Bitmap Anna(Bitmap src) {
        return gradientMap(src, 0xFFFFF2D6, 0xFFC07850, 0xFF301830);
    }

    public static Bitmap Anna2(Bitmap src) {
        return gradientMap(src, 0xFFE0F0FF, 0xFF5080A0, 0xFF102030);
    }

    public static Bitmap sepia1(Bitmap src) {
        return PhotoUtil.changeToOld(src);
    }

    public static Bitmap BlueGreen(Bitmap src) {
        return map(src, (r, g, b) -> rgb(r * 0.4f, g * 1.05f, b * 1.2f));
    }

    public static Bitmap Pop1(Bitmap src) {
        return saturate(posterize(src, 4), 60);
    }

    public static Bitmap Pop2(Bitmap src) {
        return gradientMap(src, 0xFFFFEB3B, 0xFFE91E63, 0xFF1A237E);
    }

    public static Bitmap RedScale(Bitmap src) {
        return map(src, (r, g, b) -> {
            int y = Utils.getGreyValue(r, g, b);
            // A grey of 200 gives (240, 100, 40); any grey above 212 saturates red at 255.
            return rgb(y * 1.2f, y * 0.5f, y * 0.2f);
        });
    }

    public static Bitmap grey(Bitmap src) {
        return Utils.IntArrayToBitmap(new GrayscaleFilter().filter(Utils.bitmapToIntArray(src), src.getWidth(), src.getHeight()),
                src.getWidth(), src.getHeight());
    }

    public static Bitmap toaster(Bitmap src) {
        // Channels are shifted by +40, +10 and -30 before contrast 20, so the shifted colours are
        // then spread away from mid grey.
        return contrast(adjustRGB(src, 40, 10, -30), 20);
    }

    /**
     * In each combination the innermost call runs first, and order changes the result: contrast
     * then sepia differs from sepia then contrast.
     */
    public static Bitmap combineEffect1(Bitmap src) { return sepia(contrast(src, 40)); }
    public static Bitmap combineEffect2(Bitmap src) { return invert(grey(src)); }
    public static Bitmap combineEffect3(Bitmap src) { return saturate(brighten(src, 20), 50); }
    public static Bitmap combineEffect4(Bitmap src) { return blur(sepia(src), 2); }
    public static Bitmap combineEffect5(Bitmap src) { return posterize(saturate(src, 60), 6); }
    public static Bitmap combineEffect6(Bitmap src) { return adjustRGB(grey(src), 30, 0, -20); }
    public static Bitmap combineEffect7(Bitmap src) { return adjustRGB(grey(src), -20, 10, 40); }
    public static Bitmap combineEffect8(Bitmap src) { return gamma(contrast(src, 30), 8); }
    public static Bitmap combineEffect9(Bitmap src) { return sharpenBitmap(saturate(src, 40)); }
    public static Bitmap combineEffect10(Bitmap src) { return expose(sepia(src), 5); }
    public static Bitmap combineEffect11(Bitmap src) { return lomo(saturate(src, 30)); }
    public static Bitmap combineEffect12(Bitmap src) { return earlyBird(contrast(src, 20)); }
    public static Bitmap combineEffect13(Bitmap src) { return Anna(blur(src, 1)); }
    public static Bitmap combineEffect14(Bitmap src) { return Anna2(contrast(src, 30)); }
    public static Bitmap combineEffect15(Bitmap src) { return boostRed(contrast(src, 20)); }
    public static Bitmap combineEffect16(Bitmap src) { return BlueGreen(brighten(src, 20)); }
    public static Bitmap combineEffect17(Bitmap src) { return RedScale(sharpenBitmap(src)); }
    public static Bitmap combineEffect18(Bitmap src) { return Pop2(blur(src, 1)); }
    public static Bitmap combineEffect19(Bitmap src) { return toaster(saturate(src, -30)); }
    public static Bitmap combineEffect20(Bitmap src) { return invert(sepia(src)); }
    public static Bitmap combineEffect21(Bitmap src) { return posterize(grey(src), 4); }
    public static Bitmap combineEffect22(Bitmap src) { return contrast(Pop1(src), 30); }
    public static Bitmap combineEffect23(Bitmap src) { return gamma(BlueGreen(src), 12); }
    /**
     * Saturation -50 halves each channel's distance from grey in the Lomo result.
     */
    public static Bitmap combineEffect24(Bitmap src) { return saturate(lomo(src), -50); }
    public static Bitmap combineEffect25(Bitmap src) { return adjustRGB(contrast(src, 50), 0, 20, 20); }
    /**
     * Saturation -100 gives s = 0, making each pixel its grey value, then exposure 8 scales by
     * 2^0.8, about 1.74.
     */
    public static Bitmap combineEffect26(Bitmap src) { return expose(saturate(src, -100), 8); }
    public static Bitmap combineEffect27(Bitmap src) { return sharpenBitmap(earlyBird(src)); }
    public static Bitmap combineEffectPS1(Bitmap src) { return adjustRGB(sepia(src), -20, 0, 30); }
    public static Bitmap combineEffectPS2(Bitmap src) { return contrast(grey(src), 60); }
    public static Bitmap combineEffectPS3(Bitmap src) { return saturate(expose(src, -5), 40); }
    public static Bitmap combineEffectPS4(Bitmap src) { return posterize(sepia(src), 5); }
    public static Bitmap combineEffectPS5(Bitmap src) { return Anna(saturate(src, 50)); }
    public static Bitmap combineEffectPS6(Bitmap src) { return blur(Pop1(src), 1); }
    public static Bitmap combineEffectPS7(Bitmap src) { return invert(BlueGreen(src)); }
    public static Bitmap combineEffectPS8(Bitmap src) { return gamma(RedScale(src), 15); }
    public static Bitmap combineEffectPS9(Bitmap src) { return brighten(lomo(src), 15); }
    public static Bitmap combineEffectPS10(Bitmap src) { return adjustRGB(toaster(src), -10, 10, 20); }
    public static Bitmap combineEffectPS11(Bitmap src) { return Anna2(sharpenBitmap(src)); }
    /**
     * Contrast -20 gives f of about 0.856, flattening the colours just boosted by saturation 80.
     */
    public static Bitmap combineEffectPS12(Bitmap src) { return contrast(saturate(src, 80), -20); }
}
