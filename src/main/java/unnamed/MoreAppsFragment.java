/*
 * Shows a Facebook native ad above a three-column grid of other apps. Tapping an app opens its
 * link and reports the click to a server. The list comes from the shared static
 * You_Cam_StartActivity.apps when it already holds items, otherwise from the local Tbl_App table.
 * Only when that table is empty does it come from a POST request, whose reply is filtered and
 * parsed into the same shared list. Each source ends by setting an AppAdapter on the static
 * recyclerView, so the list outlives the view while the grid belongs to the current one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsFragment extends Fragment {
    /**
     * A new one is created on every onCreateView and destroyed in onDestroyView.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdView;
    private LinearLayout nativeAdContainer;
    /**
     * Static, so each onCreateView overwrites it and onDestroyView clears it. Server and database
     * callbacks set their adapter on the grid that is shown.
     */
    public static RecyclerView recyclerView;
    ImageView backButton;

    /**
     * Requests one native ad for the ServerConfig placement id and fills the layout only once the
     * ad has loaded. On an error nothing is added, so both ad containers stay empty.
     */
    private void loadNativeAd(final View rootView) {
        nativeAd = new NativeAd(getActivity(), ServerConfig.nativeAdPlacementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                nativeAdContainer = rootView.findViewById(R.id.native_ad_container);


                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Add the Native Ad View to your ad container
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native120, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);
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
                LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);
                // The AdChoices icon goes into its own container, apart from the inflated ad
                // layout.
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and the call-to-action button are registered as clickable, so
                // taps on the icon, media or body do not open the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        nativeAdContainer,
                        clickableViews);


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

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Fetches the app list for the category given by the home string resource and parses it into
     * the shared list. The API and image URLs are decrypted into ServerConfig before every
     * request. If decryption throws, the exception is only printed and the request goes to
     * whatever apiUrl held before.
     */
    private void loadAppsFromServer() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("Category", getResources().getString(R.string.home));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ServerConfig.apiUrl = ServerConfig.decrypt(ServerConfig.encryptedApiUrl, "*****");
            ServerConfig.imageBaseUrl = ServerConfig.decrypt(ServerConfig.encryptedImageBaseUrl, "*****");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ServerConfig.apiUrl, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply that comes after the screen has gone is dropped.
                if (getView() == null) return;
                try {
                    JSONArray jArray = response.getJSONArray("result");

                    // A new list is assigned before parsing. A reply without "result", or an
                    // entry that lacks a field, ends in the catch below, which empties the list,
                    // so no adapter is set and a later visit asks again.
                    You_Cam_StartActivity.apps = new ArrayList<>();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);
                        AppItem item = new AppItem();
                        // Only entries from one fixed account are kept. Among those, the entry
                        // whose link is this app's own store page is skipped, so the grid never
                        // lists the running app.
                        if (object.getString("app_account").equals("Sample Studio")) {
                            Log.println(Log.ASSERT, "fdgergfew", "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                            if (object.getString("app_link").equals("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())) {
                                Log.println(Log.ASSERT, "fdgergfew", "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                            } else {
                                item.setName(object.getString("app_name"));
                                item.setLink(object.getString("app_link"));
                                // Logo and banner arrive as paths and are made absolute by
                                // prefixing the image base URL. For example, a logo of a.png
                                // becomes imageBaseUrl followed by a.png.
                                item.setLogo(ServerConfig.imageBaseUrl + object.getString("app_logo"));
                                item.setBanner(ServerConfig.imageBaseUrl + object.getString("app_banner"));
                                item.setAccount(object.getString("app_account"));
                                You_Cam_StartActivity.apps.add(item);

                                Log.println(Log.ASSERT, "icon", ServerConfig.imageBaseUrl + object.getString("app_logo"));
                                Log.println(Log.ASSERT, "banner", object.getString("app_banner"));
                                Log.println(Log.ASSERT, "app_name", object.getString("app_name"));
                                Log.println(Log.ASSERT, "app_link", object.getString("app_link"));
                                Log.println(Log.ASSERT, "app_account", object.getString("app_account"));
                                Log.println(Log.ASSERT, "aaaaaahome", "" + You_Cam_StartActivity.apps.size());
                            }

                        }

                    }
                    // The adapter is set even when every entry was filtered out, which gives an
                    // empty grid. An empty list then makes the next visit fetch again.
                    recyclerView.setAdapter(new AppAdapter(You_Cam_StartActivity.apps, getActivity()));


                } catch (JSONException e) {
                    e.printStackTrace();
                    You_Cam_StartActivity.apps = new ArrayList<>();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("e==>", " --error-- " + error.getMessage());
            }
        });

        // The first attempt may wait up to 500000 ms, a little over eight minutes, before Volley
        // times it out and applies its default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity().getApplicationContext()).addToRequestQueue(request);

    }

    /**
     * Reads name, link, account, logo and banner from columns 1, 2, 3, 4 and 5 of each row into a
     * new shared list, then sets the adapter. With no rows, the shared list is left as it was and
     * the server is asked instead. The cursor is closed on both paths, which is fine because the
     * server request runs asynchronously and does not use it.
     */
    public void loadAppsFromDatabase() {
        Cursor c = You_Cam_StartActivity.database.rawQuery("SELECT * FROM Tbl_App", null);

        Log.println(Log.ASSERT, "curson", c.getCount() + "");
        if (c.getCount() > 0) {
            You_Cam_StartActivity.apps = new ArrayList<>();
            while (c.moveToNext()) {
                AppItem item = new AppItem();

                // Apostrophes are stored as "+", so each "+" reads as an apostrophe again.
                item.setName(c.getString(1).replaceAll("\\+", "'"));
                item.setLink(c.getString(2).replaceAll("\\+", "'"));
                item.setLogo(c.getString(4).replaceAll("\\+", "'"));
                item.setBanner(c.getString(5).replaceAll("\\+", "'"));
                item.setAccount(c.getString(3).replaceAll("\\+", "'"));

                You_Cam_StartActivity.apps.add(item);
                Log.println(Log.ASSERT, "icon", c.getString(3));
                Log.println(Log.ASSERT, "banner", c.getString(4));
                Log.println(Log.ASSERT, "aaaaaaexithome", "" + You_Cam_StartActivity.apps.size());
            }

            recyclerView.setAdapter(new AppAdapter(You_Cam_StartActivity.apps, getActivity()));

        } else {
            Log.println(Log.ASSERT, "aaaaaaexithome", "entry");

            loadAppsFromServer();

        }
        c.close();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*inflate your layout and getReference your fragment's layout components*/
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_exit, container, false);
        // The ad request goes out before the grid is set up, and the ad fills its container later,
        // once it loads.
        loadNativeAd(rootView);




        backButton = rootView.findViewById(R.id.back);
        // Back starts the start screen afresh and finishes the hosting activity rather than
        // popping a back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), You_Cam_StartActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        recyclerView = rootView.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // apps must already be non-null here, since size() is called on it directly. A non-empty
        // list is shown as it is, without asking the database or the server.
        if (You_Cam_StartActivity.apps.size() > 0) {
            recyclerView.setAdapter(new AppAdapter(You_Cam_StartActivity.apps, getActivity()));
        } else {
            loadAppsFromDatabase();
        }


        return rootView;
    }

    /**
     * The ad and the shared grid belong to this view and go with it.
     */
    @Override
    public void onDestroyView() {
        nativeAd.destroy();
        recyclerView = null;
        super.onDestroyView();
    }

    /**
     * Holds the list reference it is given rather than a copy, and binds each item to one grid
     * cell.
     */
    public static class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<AppItem> items;

        Context context;

        public AppAdapter(ArrayList<AppItem> items, Activity context) {
            this.context = context;
            this.items = items;

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ((AppViewHolder) holder).bind(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is only ever
            // reused for the same position.
            return position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Reports a tap to the same API URL as the list request. It sends the tapped link under
         * PackageName, this app's package under AppPackageName, and the status click. The reply is
         * only logged.
         */
        private void sendClickEvent(String link, final Context context) {

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("PackageName", link);
                jsonBody.put("AppPackageName", context.getPackageName());
                jsonBody.put("Status", "click");


            } catch (JSONException e) {
                e.printStackTrace();
            }


            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ServerConfig.apiUrl, jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.i("res==>", "send successfully...");
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("e==>", " --error-- ");
                }
            });

            request.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(context).addToRequestQueue(request);

        }

        /**
         * Opens the link first and reports the click second. context is the Activity given to the
         * constructor, so startActivity needs no new-task flag. If no app handles the link,
         * startActivity throws and the click is never reported.
         */
        public void onItemClick(int position) {
            final Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getLink()));
            context.startActivity(launchIntent);
            sendClickEvent(items.get(position).getLink(), context);

        }


        public class AppViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;
            TextView titleView;
            RelativeLayout downLayout;
            int position;

            public AppViewHolder(View itemView) {
                super(itemView);
                downLayout = itemView.findViewById(R.id.down_lay);
                iconView = itemView.findViewById(R.id.icon1);
                titleView = itemView.findViewById(R.id.title1);
            }

            /**
             * Glide shows icon_128 while the logo loads and again if it fails. The whole down_lay
             * area opens the item at this position.
             */
            public void bind(final int position) {
                this.position = position;

                Glide.with(context)
                        .load(items.get(position).getLogo())
                        .placeholder(R.drawable.icon_128)
                        .error(R.drawable.icon_128)
                        .into(iconView);

                // Selecting the title lets a marquee ellipsize start scrolling, if the layout sets
                // one.
                titleView.setSelected(true);
                // Appending an empty string turns a null name into the text null.
                titleView.setText(items.get(position).getName() + "");

                downLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onItemClick(position);

                    }
                });

            }
        }

    }
}
