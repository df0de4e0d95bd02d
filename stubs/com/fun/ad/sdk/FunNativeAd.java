package com.fun.ad.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Stand-in for the ad SDK's native ad (self-rendered): what the app reads from one and shows. */
public interface FunNativeAd {
    enum InteractionType {
        TYPE_BROWSE, TYPE_DIAL, TYPE_DOWNLOAD
    }

    String getDescription();

    String getIconUrl();

    InteractionType getInteractionType();

    ChannelNativeAds getChannelNativeAds();

    View getVideoView();

    List<String> getImageUrls();

    void show(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
              FunAdInteractionListener listener);
}
