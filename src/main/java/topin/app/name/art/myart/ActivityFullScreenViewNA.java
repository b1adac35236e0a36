/*
 * Shows saved images full screen in a swipeable pager, opened at the intent's "position" extra
 * (default 0). With the AdMob flag on, it sets up an interstitial that may be shown on back and
 * finishes the activity when closed.
 */
package topin.app.name.art.myart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.Random;

import topin.app.name.art.R;
import topin.app.name.art.TopIn_Const;

public class ActivityFullScreenViewNA extends Activity {

	
	private Utils utils;
	private FullScreenImageAdapter adapter;
	private ViewPager viewPager;
	
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	private com.facebook.ads.InterstitialAd interstitialAd;


	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
				.build();

		mInterstitialAd.loadAd(adRequest);

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view);
		
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		if(TopIn_Const.isActive_adMob == true) {
			// Draws 0 to 14 and shifts it to 65..79; the sum is even for draws 1, 3, ..., 13, so
			// the ad preloads on 7 of 15 starts (draw 3 gives 68).
			int ran = new Random().nextInt(15);
			ran = ran + 1;
			ran = ran + 64;
			mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_1));
			// Load ads into Interstitial Ads
			if (ran % 2 == 0) { 
				requestNewInterstitial(); 
			}
			mInterstitialAd.setAdListener(new AdListener() {
				public void onAdLoaded() {
				}
				@Override
				public void onAdClosed() {
					finish();
					requestNewInterstitial();
				}
			});	
		}
		
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		utils = new Utils(getApplicationContext());
		Intent i = getIntent();
		int position = i.getIntExtra("position", 0);

		adapter = new FullScreenImageAdapter(ActivityFullScreenViewNA.this,
				utils.getFilePaths());
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// With the AdMob flag off, loadAd is never called here, so this check fails and the
		// activity finishes.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			finish();
		}
	}
	
}
