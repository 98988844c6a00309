/*
 * Runs a screen that hosts a one-page ViewPager and, on back press, shows an exit dialog that
 * carries a native ad. onCreate inflates the layout and fills the pager through setupViewPager and
 * FragmentTabAdapter. It then uses reflection to swap the pager's private scroller for a
 * FixedDurationScroller, so page changes animate in a set time. onBackPressed builds a new dialog
 * each time and calls loadNativeAd to fill it asynchronously. The dialog offers three choices:
 * open the store listing, finish, or go to You_Cam_StartActivity and finish. The ad listener
 * writes into the dialog handed to loadNativeAd, so that dialog must have its content view before
 * the load starts.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;
import lorlevik.youbeautymakeup.instaselfiemakeover.ui.You_Cam_StartActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ServerConfig;
import unnamed.MoreAppsFragment;

public class Start extends BaseActivity {
    Context context;


    RelativeLayout rateLayout;
    RelativeLayout yesLayout;
    RelativeLayout noLayout;


    /**
     * Static, so each onCreate of any Start instance replaces it with that instance's pager.
     */
    public static ViewPager viewPager;
    public static ArrayList<Integer> positions = new ArrayList<Integer>();
    // ad part

    private LinearLayout adContainer;
    /**
     * Created anew by each loadNativeAd call, which happens once per back press.
     */
    private NativeAd nativeAd;
    private LinearLayout nativeAdView;




    /**
     * Requests a native ad and waits for it to load. Only then does it inflate native_back into
     * the dialog's native_ad_container and fill the title, social context, body, call-to-action,
     * icon and media from the ad. Both containers are looked up in the dialog when the ad arrives,
     * so the dialog must already have its content view.
     */
    private void loadNativeAd(final Dialog dialog) {
        nativeAd = new NativeAd(this, ServerConfig.nativeAdPlacementId);
        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded(Ad ad) {

                adContainer = dialog.findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(Start.this);
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_back, adContainer, false);
                adContainer.addView(nativeAdView);
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoices icon
                LinearLayout adChoicesContainer = dialog.findViewById(R.id.ad_choices_container);
                // The AdChoices view goes into the dialog's own ad_choices_container, apart from
                // the inflated ad view.
                AdChoicesView adChoicesView = new AdChoicesView(Start.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);


                // Register the Title and Call to Action to the ad
                List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            // A failed load does nothing, so the dialog stays up without an ad.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }

    // ad part end


    private void setupViewPager(ViewPager viewPager) {
        // Only one page is added, MoreAppsFragment titled with the home string, so the pager's
        // count is 1.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        adapter.addFragment(new MoreAppsFragment(), getString(R.string.home));
        viewPager.setAdapter(adapter);
    }


    /**
     * Keeps fragments and their titles in two parallel lists. addFragment appends to both, so
     * index i in each belongs to the same page and getPageTitle(i) matches getItem(i). As a state
     * pager adapter it may drop fragments that are off screen and keep only their saved state.
     */
    static class FragmentTabAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public FragmentTabAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // A new dialog and a new ad request are made on every back press. The activity is not
        // finished here, only by the yes and no buttons.
        final Dialog dialog = new Dialog(Start.this, R.style.CustomDialog);
        dialog.setContentView(R.layout.exit_dialog);
        // Clears the window's default background so only what exit_dialog draws is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called after setContentView so the ad listener can find the ad containers in this
        // dialog.
        loadNativeAd(dialog);

        rateLayout = dialog.findViewById(R.id.rate);
        yesLayout = dialog.findViewById(R.id.yes);
        noLayout = dialog.findViewById(R.id.no);

        rateLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                Intent i = new Intent(Intent.ACTION_VIEW);
                // The store page address is built from this app's package name, so it follows
                // whatever package the app is built with.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);

            }
        });

        yesLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The dialog is dismissed explicitly because it is its own window, which finish
                // does not close by itself.
                finish();
                dialog.dismiss();
            }
        });

        noLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Opens You_Cam_StartActivity and finishes this screen, so going back from there
                // does not return here.
                Intent intent = new Intent(Start.this, You_Cam_StartActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }

        });

        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        context = this;

        viewPager = findViewById(R.id.viewpager);
        if (viewPager != null) {
            setupViewPager(viewPager);

            // Lets up to seven pages on each side of the current one stay created.
            viewPager.setOffscreenPageLimit(7);
        }


        // Swap the pager's scroller for one with a fixed scroll duration
        try {
            // Reads ViewPager's private mScroller field by reflection. If the field is missing or
            // cannot be set, the exceptions are swallowed and the pager keeps its default
            // scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

    }

/**
 * A Scroller that ignores any requested duration. Both startScroll overloads pass scrollDuration
 * instead, so every pager scroll lasts 100 ms and eases in through the AccelerateInterpolator
 * given at construction.
 */
public class FixedDurationScroller extends Scroller {

    private int scrollDuration = 100;

    public FixedDurationScroller(Context context, AccelerateInterpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form would otherwise use Scroller's default duration, so it is
        // redirected as well.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
}
