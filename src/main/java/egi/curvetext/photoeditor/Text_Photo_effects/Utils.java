/*
 * Static helpers for the effect filters: converting between bitmaps and row-major ARGB int arrays,
 * clamping and linearly mixing channels, building 256-entry gradient tables and Bezier-sampled
 * lookup tables, and rescaling values between ranges.
 */
package egi.curvetext.photoeditor.Text_Photo_effects;

import android.graphics.Bitmap;
import android.graphics.PointF;

public class Utils {
	/**
	 * Averages the three low bytes of the color and ignores the top byte; integer division
	 * truncates, so 1, 1 and 2 give 1.
	 */
	public static int brightness(int color){ 
		 int r = color & 255; 
		 int g = color >> 8 & 255; 
		 int b = color >> 16 & 255; 
		 return (b+g+r)/3; 
		} 
		
	public static Bitmap IntArrayToBitmap(int[] data, int w, int h) { 
		 
		 Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  
		 bmp.setPixels(data, 0, w, 0, 0, w, h); 
		 
		 return bmp;
		} 
	
	public static int[] bitmapToIntArray(Bitmap bmp) { 
		 
		 int w = bmp.getWidth(); 
		 int h = bmp.getHeight(); 
		 
		 int[] pixels = new int[w*h];    
		 bmp.getPixels(pixels, 0, w, 0, 0, w, h); 
		 
		 return pixels;
		} 
	
	/**
	 * The square root of a square is the absolute difference, so dist(10, 4) is 6.
	 */
	public static float dist(int a, int b) { 
		 
		 return (float) Math.sqrt( Math.pow(b - a,2) );
		} 
		
	/**
	 * Entries 0 to 127 blend high into mid with t from 0 to 1, and entries 128 to 255 blend mid
	 * into low with t from 1/128 to 1. So entry 127 is exactly mid and entry 255 is exactly low.
	 */
	public static int[] calculateColorTable(int high, int mid, int low){ 
		 
		 int[] colorTable = new int[256]; 
		 
		 for (int i=0;i<128;i++){ 
		 float t = i / 127f;  
		 colorTable[i] = mixColors(t, high, mid); 
		 } 
		 
		 for ( int i=128;i<256;i++){ 
		 float t = (i-127) / 128f;  
		 colorTable[i] = mixColors(t, mid, low); 
		 } 
		 
		 return colorTable; 
		 
		} 
		
    public static int clamp(int value){ 
		 
		 return clamp(value, 0, 255); 
		 
		} 
		
    public static int clamp(int number, int in_min, int in_max) { 
 return Math.min(in_max, Math.max(in_min, number)); 
} 
    
	/**
	 * Samples the curve at 1024 steps with t = i/1024, which never reaches 1, and writes each
	 * sample's y at index x. Later samples landing on the same index overwrite earlier ones, and
	 * indexes that no sample hits stay 0.
	 */
	static int[] genColorTable(PointF p1, PointF p2, 
			 PointF p3, PointF p4) { 
			 
	int[] c = new int[1024]; 
	for (int i=0; i<c.length; i++) { 
	PointF p = getPoint( (float) i / c.length, p1, p2, p3, p4); 
	c[(int)p.x] = (int)p.y; 
	}  
	   return c; 
	} 
	 
	/**
	 * These are cubic Bezier weights: p4 gets (1-t)^3 and p1 gets t^3, so the curve starts at p4
	 * when t is 0 and ends at p1 when t is 1.
	 */
	static PointF getPoint(float t, PointF p1, PointF p2, 
			 PointF p3, PointF p4) { 
	PointF point = new PointF(); 
	       point.set( p1.x*mul(t) + p2.x*mul3(t) + p3.x*mul1(t) + p4.x*mul2(t), 
	p1.y*mul(t) + p2.y*mul3(t) + p3.y*mul1(t) + p4.y*mul2(t) );   
	         return point; 
	} 
	 
	static float mul1(float t) { 
	return 3*t*(1-t)*(1-t); 
	} 
	 
	static float mul2(float t) { 
	return (1-t)*(1-t)*(1-t); 
	} 
	 
	static float mul(float t) { 
	return t*t*t; 
	} 
	 
	static float mul3(float t) { 
	return 3*t*t*(1-t); 
	} 
	
	public static void getLineRGB(int[] input, int y, int width, int[] line){ 
		 
		 for (int x=0;x<width;x++){ 
		   
		 line[x] = input[y*width+x];  
		    
		 } 
		 
	} 
	
	public static void setLineRGB(int[] input, int y, int width, int[] line){ 
		 
		 for (int x=0;x<width;x++){ 
		   
		 input[y*width+x] = line[x];   
		    
		 } 
		 
	} 
	
	/**
	 * The cast truncates toward zero, so lerp(0.5f, 0, 255) gives 127.
	 */
	public static int lerp(float t, int a, int b) { 
		 return (int) (a + (b - a) * t); 
		} 
		 
	public static int mixColors(float t, int color1, int color2) { 
		 int argb = 0;
		 
	     int a1 = (color1 >> 24) & 0xff; 
		 int r1 = (color1 >> 16) & 0xff; 
		 int g1 = (color1 >>   8) & 0xff; 
		 int b1 = color1 & 0xff; 
		 
		 int a2 = (color2 >> 24) & 0xff; 
		 int r2 = (color2 >> 16) & 0xff; 
		 int g2 = (color2 >>   8) & 0xff; 
		 int b2 = color2 & 0xff; 
		 
		 a1 = lerp(t, a1, a2);
		 r1 = lerp(t, r1, r2); 
		 g1 = lerp(t, g1, g2); 
		 b1 = lerp(t, b1, b2);
		 
		 argb = a1 << 24 | r1 << 16 | g1 << 8 | b1 ;
		 return argb; 
	}
	
	public static int getGreyValue(int red,int green,int blue)
	{
		 return Math.round(0.2126f * red + 0.7152f * green + 0.0722f * blue);
	}
	
	/**
	 * NORMALIZES A GIVEN VALUE WITHIN THE SPECIFIED RANGE. 
	 * 
	 * @param value      the value to clip                                  <br>
	 * @param min_value  the minimum of the range after normalization      <br>
	 * @param max_value  the maximum of the range after normalization      <br>
	 * @param min_amp    the minimum value to clip against                 <br>
	 * @param max_amp    the maximum value to clip against                 <br>
	 * @return float     the normalized value
	 */  
	public static float normalize(int value, 
			                       int min_value,
			                       int max_value,
			                       int min_amp,
			                       int max_amp){ 
			   
			 // When min_value is at most max_value, clamping first keeps the result inside that
			 // range. For example, with range 0 to 1 over 0 to 255, an input of 300 clamps to 255
			 // and maps to 1.
			 value = clamp(value, min_amp, max_amp); 
			 
			 return  min_value + (value - min_amp) *(dist(min_value, max_value) / dist(min_amp, max_amp)); 
			  
			} 
}
