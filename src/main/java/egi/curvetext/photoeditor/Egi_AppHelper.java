/*
 * Holds app-wide settings as mutable static strings: an interstitial ad unit id, two catalog page
 * URLs, two asset font file names, and two store URLs.
 */
package egi.curvetext.photoeditor;

import android.app.Application;

public class Egi_AppHelper extends Application{
	
	public static String admob_interstial_ad_unit = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	public static String home_static_url = "http://apps.example/catalog/TextFlowOnPhoto/homepagestatic.php";
	public static String market_app_url = "http://apps.example/catalog/LockScreenKeypadThemes/lockscreenfirsttop.php";
	/**
	 * Paths inside the app's assets folder; the home activity loads both with
	 * Typeface.createFromAsset.
	 */
	public static String roboto_font_path = "ROBOTO-MEDIUM.TTF";
	public static String font_path = "Aller_Rg.ttf";
	public static String rate_url = "https://play.google.com/store/apps/details?id=";
	public static String more_url = "https://play.google.com/store/apps/developer?id=Example+Developer";
}
