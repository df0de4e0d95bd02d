package com.fun.ad.sdk;

/**
 * Stand-in for the ad SDK's native-ad view inflater type: the app's ad view wrappers implement it.
 * The stand-in shows no ad content, so it asks nothing of them.
 */
public interface FunNativeAdInflater {
}
