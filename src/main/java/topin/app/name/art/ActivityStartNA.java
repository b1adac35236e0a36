/*
 * Start screen whose two buttons open the album viewer or the interstitial ad screen, and whose
 * back key opens the exit ad screen instead of closing. The screen stays open until an
 * "ACTION_CLOSE" broadcast reaches its receiver, which is registered in onCreate and released in
 * onDestroy. The nested AdData class describes one ad by name, package and icon strings, and keeps
 * two static lists, one for the exit screen and one for the interstitial screen, that any code in
 * the process can read or replace.
 */
package topin.app.name.art;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import topin.app.name.art.myart.ActivityFullScreenViewNA;

public class ActivityStartNA extends Activity implements View.OnClickListener {

    /**
     * Finishing here is the only way this screen closes itself, because onBackPressed never calls
     * super.
     */
    BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.btnmyart).setOnClickListener(this);
        findViewById(R.id.btnmoreapps).setOnClickListener(this);

        // The filter matches only the exact action string "ACTION_CLOSE", so a sender must use
        // that action and nothing else.
        registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));
    }

    @Override
    public void onClick(View v) {
        // An id that matches neither case does nothing.
        switch (v.getId()) {
            case R.id.btnmyart:
                startActivity(new Intent(this, ActivityFullScreenViewNA.class));
                break;

            case R.id.btnmoreapps:
                startActivity(new Intent(this, ActivityAdViewInterstitial.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back leaves this screen open underneath the exit
        // screen.
        startActivity(new Intent(this, ActivityAdViewExit.class));
    }

    @Override
    protected void onDestroy() {
        // This must pair with the registration in onCreate: unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    /**
     * Both static lists start empty. A setter swaps in the given list object instead of copying
     * into the current one, so a caller still holding an earlier getter result keeps seeing the
     * old list.
     */
    public static class AdData {

        private static ArrayList<AdData> arrAdDataExit = new ArrayList<AdData>();
        private static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<AdData>();
        /**
         * Each of these stays null until its setter is called.
         */
        private String app_name, package_name, app_icon;

        public static ArrayList<AdData> getArrAdDataExit() {
            return arrAdDataExit;
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdDataExit) {
            AdData.arrAdDataExit = arrAdDataExit;
        }

        public static ArrayList<AdData> getArrAdDataInterstitial() {
            return arrAdDataInterstitial;
        }

        public static void setArrAdDataInterstitial(ArrayList<AdData> arrAdDataInterstitial) {
            AdData.arrAdDataInterstitial = arrAdDataInterstitial;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }
}
