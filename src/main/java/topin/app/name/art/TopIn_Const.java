package topin.app.name.art;

/**
 * Global app settings; isActive_adMob decides whether ActivityFullScreenViewNA loads an AdMob
 * interstitial at all.
 */
public class TopIn_Const {

	/**
	 * The only final field; the rest can be reassigned at runtime.
	 */
	public final static String PHOTO_ALBUM = "Name Art";

	public static String FB_BANNER_PUB_ID = "YOUR_FB_BANNER_PLACEMENT_ID"; // Banner
	public static String FB_INTRESTITIAL_AD_PUB_ID = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID"; // Full
	public static String FB_NATIVE_PUB_ID = "YOUR_FB_NATIVE_PLACEMENT_ID"; // NAtive
	public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=ExampleDev"; // Your
																						// App
																						// link
																						// on
																						// PlayStore
	public static String PRIVACY_POLICY1 = "<a href='http://privacy.example/privacy-policy.html'>Ads by ExampleDev</a>"; // Privacy
																		// policy
																		// text
	public static String PRIVACY_POLICY2 = "http://privacy.example/privacy-policy.html"; // privacy
																			// policy
																			// url

	/*
	 * Set **isActive_adMob** to **true**, then all ADs are from Admob
	 * Set **isActive_adMob** to **false**, then all ADs are from FAN
	 */
	
	public static boolean isActive_adMob = true;



}
