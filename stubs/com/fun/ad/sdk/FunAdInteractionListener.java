package com.fun.ad.sdk;

/**
 * Stand-in for the ad SDK's ad event listener: what the SDK reports about one ad (by its slot id).
 * The app's own listener classes implement it and hand the events on under their own names.
 */
public interface FunAdInteractionListener {
    default void onAdLoaded(String sid) {
    }

    default void onAdShow(String sid) {
    }

    default void onRewardedVideo(String sid) {
    }

    default void onAdClose(String sid) {
    }
}
