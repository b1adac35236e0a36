/*
 * Shows a full-screen grid of promoted apps in three columns, taken from the static interstitial
 * list in ActivityStartNA.AdData. When that list is empty, AdDataInterstitialFetch downloads it on
 * a background thread through getAdDataInterstitial and then calls showAd on the UI thread to
 * build the grid. Tapping an item reports the click with adtype "3" through UpdateCounter and
 * opens the store listing for that package. The back area and the back key both simply finish the
 * screen.
 */
package topin.app.name.art;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAdViewInterstitial extends Activity implements View.OnClickListener {
    /**
     * Base address of the ad service; updatecount.php and getadinterstitial.php are appended to it
     * for the two endpoints used here.
     */
    public static final String HOST_URL = "http://adhost.example/prank_adservice/";
    private Context mContext;
    RecyclerView ad_inter_recycle_view;
    /**
     * Shared by the adapter and the item click handler, so a grid position indexes straight into
     * this list; setContentView replaces it with the static interstitial list before any download
     * appends to it.
     */
    ArrayList<ActivityStartNA.AdData> arrAdDataInterstitial = new ArrayList<ActivityStartNA.AdData>();
    int success = 0;
    TextView txt_nav, txt_privacyPolicy;
    LinearLayout lin_ad_back;

    /**
     * mContext must be set before setContentView(), because showAd can run synchronously inside it
     * and passes mContext to the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_inter);

        mContext = this;
        setContentView();
    }

    /**
     * This overload takes no arguments and must follow setContentView(int) so that findViewById
     * finds the inflated views. The privacy text is white HTML from TopIn_Const.PRIVACY_POLICY1,
     * and tapping it opens ActivityPrivacyPolicyNA with FLAG_ACTIVITY_CLEAR_TOP, reusing an
     * existing instance by closing the activities above it.
     */
    private void setContentView() {

        txt_nav = (TextView) findViewById(R.id.txt_nav);

        lin_ad_back = (LinearLayout) findViewById(R.id.lin_ad_back);

        lin_ad_back.setOnClickListener(this);

        txt_privacyPolicy = (TextView) findViewById(R.id.txt_inter_privacy);


        Spanned Text = Html.fromHtml(TopIn_Const.PRIVACY_POLICY1);
        txt_privacyPolicy.setTextColor(Color.WHITE);
        txt_privacyPolicy.setText(Text);

        txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, ActivityPrivacyPolicyNA.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });

        // A non-empty cached list is shown at once; an empty one starts a single download, after
        // which showAd reads the cache again.
        arrAdDataInterstitial = ActivityStartNA.AdData.getArrAdDataInterstitial();

        if (arrAdDataInterstitial.size() > 0) {

            showAd();
        } else {
            new AdDataInterstitialFetch().execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // lin_ad_back is the only view registered with this listener, so every other id falls
            // through untouched.
            case R.id.lin_ad_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    private void callWhenAdNotVisible() {
    }


    /**
     * Rereads the static list so it sees what getAdDataInterstitial published. If the list is
     * still empty, for example because success was not 1 or the request failed, no adapter is set
     * and callWhenAdNotVisible is called.
     */
    private void showAd() {
        //create display list from responds

        arrAdDataInterstitial = ActivityStartNA.AdData.getArrAdDataInterstitial();
        boolean isAdVisible = arrAdDataInterstitial.size() > 0;
        if (isAdVisible) {

            ad_inter_recycle_view = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
            ad_inter_recycle_view.setHasFixedSize(true);
            // use a three-column grid layout manager
            GridLayoutManager llm = new GridLayoutManager(this, 3);
            llm.setOrientation(GridLayoutManager.VERTICAL);
            ad_inter_recycle_view.setLayoutManager(llm);
            // specify an adapter
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdDataInterstitial);
            ad_inter_recycle_view.setAdapter(adViewAdapter);
            // Freezing the layout stops further layout passes and scrolling, so the grid keeps its
            // first arrangement.
            ad_inter_recycle_view.setLayoutFrozen(true);

            ItemClickSupport.addTo(ad_inter_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // The clicked position indexes the same list the adapter draws from, so the
                    // package matches the tapped cell.
                    gotoAppStore(arrAdDataInterstitial.get(position).getApp_name(), arrAdDataInterstitial.get(position).getPackage_name());
                }
            });
        } else {
            callWhenAdNotVisible();
        }
    }

    /**
     * Binds each AdData to a cell inflated from adview_listitem_inter; it keeps the caller's list
     * reference, so getItemCount follows that list's size.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView> {

        ArrayList<ActivityStartNA.AdData> data = new ArrayList<ActivityStartNA.AdData>();
        Context context;
        int layoutResourceId;

        public AdViewAdapter() {
            super();
        }

        public AdViewAdapter(Context context, ArrayList<ActivityStartNA.AdData> data) {
            this.data = data;
            this.context = context;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_inter, parent, false);

            AdViewHolderView viewHolder = new AdViewHolderView(v);
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(AdViewHolderView holder, final int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            ActivityStartNA.AdData adData = data.get(position);
            // Picasso loads the icon asynchronously into the cell's image view, and the name is
            // set at 12 sp.
            Picasso.with(mContext).load(adData.getApp_icon()).into(holder.appicon);
            holder.appname.setText(adData.getApp_name());
            holder.appname.setTextSize(12f);
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Runs on the UpdateCounter background thread, since Android rejects network calls on the main
     * thread. Posts the calling package, the clicked package and adtype "3" as a URL-encoded form.
     * The reply is only logged, and protocol or I/O failures are swallowed.
     */
    private void updateCounter(String clickedpackagename) {
        final String adurl = HOST_URL + "updatecount.php"; //server url

        // http class object
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("frompackagename", mContext.getPackageName()));//package name of calling app
            nameValuePairs.add(new BasicNameValuePair("clickedpackagename", clickedpackagename));//clicked package name
            nameValuePairs.add(new BasicNameValuePair("adtype", "3"));//Ad type Interstitial is 3

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            String result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * The click report starts first and runs on its own. The store app is tried through a market:
     * URI, and the store's web page is opened instead when no activity handles that URI.
     */
    private void gotoAppStore(String appname, String packagename) {
        new UpdateCounter().execute(packagename);

        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Uri.encode(packagename))));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(packagename))));
        }

    }

    /**
     * Runs from AdDataInterstitialFetch.doInBackground. It posts this app's package name and, when
     * the JSON reply has "success" equal to 1, appends one AdData per "data" entry to
     * arrAdDataInterstitial, republishing the list to the static store after each. With three
     * entries where the second lacks "package_name", only the first is kept, because the
     * JSONException ends the loop. Network or parse failures leave the list unchanged.
     */
    private void getAdDataInterstitial() {
        final String adurl = HOST_URL + "getadinterstitial.php"; //server url

        // http class object
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);
        String result = "";
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(11);
            nameValuePairs.add(new BasicNameValuePair("packagename", mContext.getPackageName()));//package name of calling app

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            result = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");

                    ActivityStartNA.AdData adData = new ActivityStartNA.AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);
                    arrAdDataInterstitial.add(adData);

                    ActivityStartNA.AdData.setArrAdDataInterstitial(arrAdDataInterstitial);
                }
            }


        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Runs getAdDataInterstitial off the main thread, then calls showAd from onPostExecute on the
     * UI thread, where views may be touched.
     */
    private class AdDataInterstitialFetch extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... v) {
            //call webservice to get data
            getAdDataInterstitial();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            super.onPostExecute(v);
            //update views
            showAd();
        }
    }


    /**
     * Expects the clicked package name as its only argument, reads just element 0, and ignores the
     * outcome.
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... clickedpackagename) {
            //report the click to the webservice
            updateCounter(clickedpackagename[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            super.onPostExecute(v);

        }
    }
}
