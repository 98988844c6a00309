/*
 * Shows the home screen: three action buttons, a native ad, an interstitial shown before the
 * gallery, and a three-column grid of promoted apps that open their links when tapped.
 * onCreateView builds the view and fills the grid from the activity-wide
 * You_Cam_StartActivity.apps list if it has items, else from the Tbl_App table, else from a POST
 * to the server whose response refills that list and sets the adapter on the static recyclerView.
 * Button clicks pass through the shared ClickManager, which must be unlocked (onResume does so)
 * before a click is handled; its callback then asks the host activity to run CAMERA, EDIT or
 * BEAUTY_GALLERY_CREATIONS.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppItem;
import unnamed.ServerConfig;
import unnamed.FragmentHostActivity;
import unnamed.ClickManager;
import unnamed.ClickCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import unnamed.VolleySingleton;
import com.bumptech.glide.Glide;

public class You_Cam_StartFrag extends Fragment {

    /**
     * Static so the server callback can set the adapter; it points at the grid of the view that is
     * shown, and is cleared when that view is destroyed.
     */
    public static RecyclerView recyclerView;
    /**
     * Created for each view by loadNativeAd and destroyed in onDestroyView; its listener fills the
     * ad container only once the ad has loaded.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    boolean viewCreated = false;
    boolean isReady = false;

    /**
     * Created and loaded in onCreateView, shown only for btnMyDocs when already loaded, reloaded
     * after each dismissal, and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;
    /**
     * Bound by ButterKnife in onCreateView; the three buttons share the onClick handler and are
     * animated together by ButtonRevealTask.
     */
    @BindView(R.id.btnCamera)
    View btnCamera;

    @BindView(R.id.btnEdit)
    View btnEdit;

    @BindView(R.id.btnMyDocs)
    View btnMyDocs;

    /**
     * Requests a native ad for the configured placement; nothing is shown until onAdLoaded, which
     * inflates native250 into native_ad_container of the given root, so root must be the view
     * built in onCreateView. A load error leaves the container empty.
     */
    private void loadNativeAd(final View root) {

        nativeAd = new NativeAd(getActivity(), ServerConfig.nativeAdPlacementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                nativeAdContainer = root.findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Inflated with attachToRoot false and then added by hand on the next line, so the
                // returned view is the ad layout itself rather than the container.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native250, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                // Look up the ad's views
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);



                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                // Download and setting the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = root.findViewById(R.id.ad_choices_container);
                // The AdChoices icon goes into its own container found in root, not inside the
                // inflated ad layout.
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and the call-to-action button are passed as clickable, so taps
                // elsewhere in the registered container do not open the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Returns at once; the views above are filled later by onAdLoaded when the ad arrives.
        nativeAd.loadAd();
    }



    /**
     * Handles all three buttons; a click is dropped while clickManager.locked is true, and
     * onResume sets it back to false each time the screen resumes.
     */
    @OnClick({R.id.btnCamera, R.id.btnEdit, R.id.btnMyDocs})
    void onClick(View view) {
        if (!clickManager.locked) {
            handleButtonClick(view);
        }
    }

    /**
     * Posted to btnCamera from onResume, so it runs on the main thread after the view's queued
     * work; it hands all three buttons to ClickManager.animate.
     */
    class ButtonRevealTask implements Runnable {

        @Override
        public void run() {
            clickManager.animate(btnCamera);
            clickManager.animate(btnEdit);
            clickManager.animate(btnMyDocs);

        }
    }

    /**
     * Used only when both the in-memory list and the table are empty. Sends a POST carrying the
     * home category name to ServerConfig.apiUrl and, on success, rebuilds
     * You_Cam_StartActivity.apps from the result array and sets a fresh adapter on the grid. The
     * server's list is not written to Tbl_App here, so an empty table leads to a new request on
     * each such load.
     */
    private void fetchAppList() {
        //Getting apps from the server
        JSONObject obj = new JSONObject();
        try {
            // A failed put is only logged; the request then goes out without a Category entry.
            obj.put("Category", getResources().getString(R.string.home));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Both URLs are set in the static ServerConfig fields before each request, and
            // reportAppClick reads apiUrl from there too. If either call throws, the exception is
            // only logged and the fields keep whatever values they held before.
            ServerConfig.apiUrl = ServerConfig.decrypt(ServerConfig.encryptedApiUrl,"*****");
            ServerConfig.imageBaseUrl = ServerConfig.decrypt(ServerConfig.encryptedImageBaseUrl,"*****");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerConfig.apiUrl, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray applist = response.getJSONArray("result");
                            // The list is replaced, not appended to, so a repeated response does
                            // not duplicate items.
                            You_Cam_StartActivity.apps = new ArrayList<AppItem>();
                            for(int i = 0; i< applist.length();i++){
                                JSONObject jsonObject = applist.getJSONObject(i);
                                AppItem item = new AppItem();
                                item.setName(jsonObject.getString("app_name"));
                                item.setLink(jsonObject.getString("app_link"));
                                // Logo and banner file names are joined straight onto imageBaseUrl
                                // with no separator added, so base and name are concatenated
                                // exactly as given.
                                item.setLogo(ServerConfig.imageBaseUrl+jsonObject.getString("app_logo"));
                                item.setBanner(ServerConfig.imageBaseUrl+jsonObject.getString("app_banner"));
                                item.setAccount(jsonObject.getString("app_account"));
                                You_Cam_StartActivity.apps.add(item);
                                Log.println(Log.ASSERT,"icon",ServerConfig.imageBaseUrl+jsonObject.getString("app_logo"));
                                Log.println(Log.ASSERT,"banner",jsonObject.getString("app_banner"));
                                Log.println(Log.ASSERT,"app_name",jsonObject.getString("app_name"));
                                Log.println(Log.ASSERT,"app_link",jsonObject.getString("app_link"));
                                Log.println(Log.ASSERT,"app_account",jsonObject.getString("app_account"));
                                Log.println(Log.ASSERT,"aaaaaahome",You_Cam_StartActivity.apps.size()+"");
                            }
                            // On a JSONException partway through, the list is emptied again and no
                            // adapter is set; a screen that has gone meanwhile gets none either.
                            if (getView() != null) recyclerView.setAdapter(new AppListAdapter(You_Cam_StartActivity.apps,getActivity()));
                        } catch (JSONException j) {
                            j.printStackTrace();
                            You_Cam_StartActivity.apps = new ArrayList<AppItem>();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failure is only logged; the grid stays empty and nothing is retried
                        // beyond the retry policy.
                        Log.i("e==>", " --error-- " + error.getMessage());
                    }
                });
        // Each attempt may take up to 500000 ms (about 8 minutes), with Volley's default retry
        // count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to volley request queue
        VolleySingleton.getInstance(getActivity().getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * ClickManager.handleClick decides when onResult fires; the switch then maps the clicked
     * view's id to the action name given to the host, which must be a You_Cam_StartActivity or the
     * cast throws ClassCastException.
     */
    private void handleButtonClick(final View view) {
        clickManager.handleClick(view, new ClickCallback() {
            @Override
            public void onResult(Object o) {
                switch (view.getId()) {

                    case R.id.btnMyDocs:
                        // With a loaded interstitial the gallery opens only after the ad is
                        // dismissed; with none loaded it opens at once, so the user never waits
                        // for an ad to load.
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // Interstitial displayed callback
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    // Reloading before navigating lets a fresh ad be ready for the
                                    // next gallery tap.
                                    interstitialAd.loadAd();
                                    ((You_Cam_StartActivity) getActivity()).handleAction("BEAUTY_GALLERY_CREATIONS");
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // Ad error callback
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {
                                    // Interstitial ad is loaded and ready to be displayed

                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    // Ad clicked callback
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Ad impression logged callback
                                }
                            });
                            interstitialAd.show();
                        } else {
                            ((You_Cam_StartActivity) getActivity()).handleAction("BEAUTY_GALLERY_CREATIONS");
                        }
                        break;
                    case R.id.btnCamera:
                        ((You_Cam_StartActivity) getActivity()).handleAction("CAMERA");
                        break;
                    // Last case, so no break is needed.
                    case R.id.btnEdit:
                        ((You_Cam_StartActivity) getActivity()).handleAction("EDIT");
                }
            }
        });
    }

    /**
     * Reads every row of Tbl_App from the activity's shared database. With at least one row it
     * rebuilds You_Cam_StartActivity.apps and sets the adapter directly; with none it falls back
     * to fetchAppList. Columns are read by index (1 name, 2 link, 3 account, 4 logo, 5 banner), so
     * the table must keep that column order.
     */
    public void loadAppsFromDatabase(){
        Cursor cursor=You_Cam_StartActivity.database.rawQuery("SELECT * FROM Tbl_App",null);
        Log.println(Log.ASSERT,"curson",cursor.getCount()+"");
        if(cursor.getCount() > 0){
            You_Cam_StartActivity.apps = new ArrayList<>();
            while (cursor.moveToNext()){
                AppItem item = new AppItem();
                // Apostrophes are stored as "+", so each "+" reads as an apostrophe again.
                item.setName(cursor.getString(1).replaceAll("\\+","'"));
                item.setLink(cursor.getString(2).replaceAll("\\+","'"));
                item.setLogo(cursor.getString(4).replaceAll("\\+","'"));
                item.setBanner(cursor.getString(5).replaceAll("\\+","'"));
                item.setAccount(cursor.getString(3).replaceAll("\\+","'"));
                You_Cam_StartActivity.apps.add(item);
                Log.println(Log.ASSERT,"icon",cursor.getString(3));
                Log.println(Log.ASSERT,"banner",cursor.getString(4));
                Log.println(Log.ASSERT,"aaaaaaexithome",You_Cam_StartActivity.apps.size()+"");
            }
            // Runs synchronously from onCreateView, so recyclerView already points at the current
            // grid here.
            recyclerView.setAdapter(new AppListAdapter(You_Cam_StartActivity.apps,getActivity()));
        }else {
            Log.println(Log.ASSERT, "aaaaaaexithome", "entry");
            fetchAppList();
        }
        // Closed on both paths; fetchAppList only queues a request and does not use the cursor.
        cursor.close();
    }

    /**
     * Static, so it holds no reference to the fragment; it keeps the list and Activity it was
     * given and reads from that same list on every bind.
     */
    public static class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public AppListAdapter(ArrayList<AppItem> apps, Activity activity) {
            this.context = activity;
            this.items = apps;
        }

        Context context;
        ArrayList<AppItem> items;

        /**
         * Looks up its three views once; bindData refills them each time the holder is bound to a
         * position.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {

            int position;
            ImageView icon;
            TextView title;
            RelativeLayout container;

            public AppViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.down_lay);
                icon = itemView.findViewById(R.id.icon1);
                title = itemView.findViewById(R.id.title1);
            }

            public void bindData(final int pos) {
                position = pos;
                // Glide shows the default icon while the logo loads and again if loading fails.
                Glide.with(context).load(items.get(pos).getLogo())
                        .placeholder(
                                R.drawable.deafult_icon)
                        .error(R.drawable.deafult_icon)
                        .into(icon);

                // The font is loaded from assets again on every bind.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/BebasNeue-Bold.otf");
                title.setTypeface(typeface);
                // If the layout uses marquee ellipsizing, a long name scrolls only while the view
                // is selected.
                title.setSelected(true);
                title.setText(items.get(pos).getName()+"");
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pos is captured when the holder is bound, so the click opens the item
                        // currently shown.
                        openApp(pos);
                    }
                });
            }
        }

        /**
         * Opens the item's link with ACTION_VIEW, then reports the click using that link as
         * PackageName. If startActivity throws because no activity handles the link, no report is
         * sent.
         */
        public void openApp(int i){
            Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(i).getLink()));
            context.startActivity(launchIntent);
            reportAppClick(items.get(i).getLink(), context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The position doubles as the id.
         */
        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Each position gets its own view type, so RecyclerView never reuses a holder for a
         * different position; onCreateViewHolder ignores the type and always inflates
         * home_list_item.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        /**
         * The cast holds because onCreateViewHolder only creates AppViewHolder instances.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((AppViewHolder) holder).bindData(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item, parent, false));
        }

        /**
         * Posts a click event naming the opened link and this app's package to ServerConfig.apiUrl
         * with the same long timeout; the reply is only logged. In this file apiUrl is assigned
         * only in fetchAppList, so the value used is whatever that field holds at the time.
         */
        private void reportAppClick(String packageID, Context context){
            // Reporting the click to the server
            JSONObject obj = new JSONObject();
            try {
                obj.put("PackageName", packageID);
                obj.put("AppPackageName",context.getPackageName());
                obj.put("Status","click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerConfig.apiUrl, obj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.i("res==>","send successfully...");
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.i("e==>", " --error-- ");
                        }
                    });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Adding request to volley request queue
            VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
        }


    }

    /**
     * Shared instance fetched in onCreate; its locked flag gates onClick and is cleared in
     * onResume.
     */
    private ClickManager clickManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched before onCreateView, so the click handler and onResume can rely on it.
        clickManager = ClickManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((FragmentHostActivity)getActivity()).getSupportActionBar().show();
        ((FragmentHostActivity)getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((FragmentHostActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        View view = inflater.inflate(R.layout.start_frag, container, false);
        // Must run before anything touches btnCamera, btnEdit or btnMyDocs, such as the task
        // posted in onResume.
        ButterKnife.bind(this, view);
        loadNativeAd(view);
        // A new interstitial is created and starts loading with each view, so it may be ready by
        // the time btnMyDocs is tapped.
        interstitialAd = new InterstitialAd(getContext(), ServerConfig.interstitialAdPlacementId);
        interstitialAd.loadAd();
        TextView privacy = view.findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy.example/"));
                startActivity(intent);
            }
        });
        viewCreated = true;
        // The static field is pointed at this view's grid before any adapter is set, so a server
        // response that arrives later fills the current screen.
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // apps must not be null here; because the list outlives this view, coming back to the
        // screen needs no database read or request.
        if(You_Cam_StartActivity.apps.size() > 0){
            recyclerView.setAdapter(new AppListAdapter(You_Cam_StartActivity.apps,getActivity()));
        }else {
            loadAppsFromDatabase();
        }

        return view;
    }

    /**
     * The native ad and the shared grid belong to this view and go with it.
     */
    @Override
    public void onDestroyView() {
        nativeAd.destroy();
        recyclerView = null;
        super.onDestroyView();
    }

    /**
     * The interstitial is destroyed here; the native ad goes with the view.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than run directly so the animation starts after the queued work on
        // btnCamera; see ButtonRevealTask.
        btnCamera.post(new ButtonRevealTask());
    // Resets the shared lock each time the screen resumes, so the buttons accept clicks again on
    // return.
    clickManager.locked = false;
    }
}
