/*
 * Turns each pixel grey while keeping its alpha.
 */
package egi.curvetext.photoeditor.Text_Photo_effects;

public class GrayscaleFilter extends PointFilter {

	public GrayscaleFilter() {
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		// The weights 77+151+28 sum to 256, so the shift divides by 256: white 255 gives
		// 255*256>>8 = 255.
		r = g = b = (r * 77 + g * 151 + b * 28) >> 8;
		return a | (r << 16) | (g << 8) | b;
	}

	@Override
	public String toString() {
		return "Colors/Grayscale";
	}

}
