/*
 * Shows a saved, edited image beside its earlier version, with buttons to share the new file
 * through several targets. newArguments builds the "url" and "url_old" bundle that onCreate reads.
 * onCreateView then inflates the layout, binds the views, starts a native ad and an interstitial,
 * and loads both images with Glide. Share taps are ignored while shareGate.busy is set; otherwise
 * they go through shareGate.dispatchClick, whose callback picks the share method by the clicked
 * view's id. onHomeSelected returns to You_Cam_StartActivity, after an interstitial if one is
 * loaded, and onDestroyView destroys both ads and unbinds the views.
 */
package lorlevik.youbeautymakeup.instaselfiemakeover.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlevik.youbeautymakeup.instaselfiemakeover.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentHostActivity;
import unnamed.ServerConfig;
import unnamed.ShareCallback;
import unnamed.ShareGate;
import unnamed.ShareHelper;
import unnamed.RecyclerViewHelper;

public class You_Cam_SaveFragment extends Fragment {

    @SuppressLint("ResourceType")
    @BindView(R.id.imageView) ImageView imageView;
    @BindView(R.id.imageViewOld)
    ImageView imageViewOld;
    @BindView(R.id.tvPath) TextView tvPath;
    @SuppressLint("ResourceType")
    @BindView(R.id.bottomlayout) HorizontalScrollView bottomlayout;
    private String imagePath,oldImagePath;

    private ShareHelper shareHelper;
    private ShareGate shareGate;
    private Unbinder unbinder;

    /**
     * path is the image that is shown and shared. oldpath is loaded into imageViewOld either as a
     * path or, when it is all digits, as an int.
     */
    public static Bundle newArguments(String path,String oldpath)
    {
        Bundle args = new Bundle();
        args.putString("url", path);
        args.putString("url_old",oldpath);
        return args;
    }

    /**
     * The interstitial is created in onCreateView and destroyed in onDestroyView, so it is only
     * usable while the view exists.
     */
    private InterstitialAd interstitialAd;

    /**
     * The ad layout is built only inside onAdLoaded, so after an error nothing is added to the
     * containers. rootView is passed in because the ad containers are looked up directly rather
     * than bound.
     */
    private void loadNativeAd(final View rootView) {
        nativeAd = new NativeAd(getActivity(), ServerConfig.nativeAdPlacementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                nativeAdContainer = rootView.findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native120, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Download and display the ad icon.
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);
                // Add the AdChoicesView
                LinearLayout adChoicesContainer = rootView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable parts
                // of the ad, not the whole container.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;

    /**
     * The gate decides whether and when onResult runs; only then is imagePath handed to the share
     * method that matches the clicked id, with bottomlayout also passed to the per-app calls.
     */
    private void handleShareClick(final View clickedView)
    {
        shareGate.dispatchClick(clickedView, new ShareCallback() {
            @Override
            public void onResult(Object state)
            {
                switch (clickedView.getId()) {
                    case R.id.share:
                        shareHelper.share(getActivity(), imagePath, null);
                        break;
                    case R.id.shareFacebook:
                        shareHelper.shareToFacebook(getActivity(), imagePath,bottomlayout);
                        break;
                    case R.id.shareInsta:
                        shareHelper.shareToInstagram(getActivity(), imagePath,bottomlayout);
                        break;
                    case R.id.shareTwitter:
                        shareHelper.shareToTwitter(getActivity(), imagePath, bottomlayout);
                        break;
                    case R.id.sharewhatsapp:
                        shareHelper.shareToWhatsapp(getActivity(), imagePath, bottomlayout);
                        break;
                }
            }
        });
    }

    /**
     * Both branches start You_Cam_StartActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing
     * instance in the task comes forward and the activities above it close. When an ad is loaded,
     * that step waits for the ad to be dismissed.
     */
    public void onHomeSelected() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) { }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The next ad is requested before leaving.
                    interstitialAd.loadAd();
                    Intent intent = new Intent(getActivity(), You_Cam_StartActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivity(intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            interstitialAd.show();
        } else {
            Intent intent = new Intent(getActivity(), You_Cam_StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
        }

    }

    @OnClick({R.id.share, R.id.shareFacebook, R.id.shareInsta, R.id.shareTwitter, R.id.sharewhatsapp}) protected void onClick(final View v)
    {
        // Taps that arrive while a share is still in progress are dropped, not queued.
        if (shareGate.busy) {
            return;
        }
        handleShareClick(v);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both strings come from newArguments and must not be null, because Log.println and
        // TextUtils.isDigitsOnly in onCreateView throw on null.
        imagePath = getArguments().getString("url");
        oldImagePath = getArguments().getString("url_old");
        shareHelper = ShareHelper.getInstance();
        shareGate = ShareGate.getInstance();

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ((FragmentHostActivity) getActivity()).getActionBarHelper().setHomeAsUp();
        ((FragmentHostActivity) getActivity()).getActionBarHelper().setTitle(R.string.share);
        ((FragmentHostActivity) getActivity()).setHomeMenuItemVisible(true);
        ((FragmentHostActivity) getActivity()).setDeleteMenuItemVisible(false);
        View view = inflater.inflate(R.layout.save_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadNativeAd(view);
        interstitialAd = new InterstitialAd(getContext(), ServerConfig.interstitialAdPlacementId);
        interstitialAd.loadAd();
        Log.println(Log.ASSERT, "url", imagePath);
        Log.println(Log.ASSERT, "urlold", oldImagePath);
        Glide.with(getActivity()).load(imagePath).into(imageView);
        // A digits-only old path is a drawable resource id
        if (TextUtils.isDigitsOnly(oldImagePath)) {
            // Integer.valueOf boxes the parsed number, so Glide treats it as a resource id rather
            // than a string path.
            Glide.with(getActivity()).load(Integer.valueOf(Integer.parseInt(oldImagePath))).into(imageViewOld);
        } else {
            Glide.with(getActivity()).load(oldImagePath).into(imageViewOld);
        }
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        RecyclerViewHelper.setUp(bottomlayout);
        // tvPath shows the saved file's path exactly as it was passed in.
        tvPath.setText(imagePath);
    }

    /**
     * The ads and the bound views belong to this view and go with it.
     */
    @Override public void onDestroyView()
    {
        nativeAd.destroy();
        interstitialAd.destroy();
        // After unbind the bound fields are null, so nothing may touch them once this method
        // returns.
        unbinder.unbind();
        super.onDestroyView();
    }

}
