package com.fun.ad.sdk;

/** Stand-in for the ad SDK's per-network native ad holder; with no ad networks every field stays null. */
public class ChannelNativeAds {
    public Object csjNative;
    public Object ksNative;
    public Object baiduNative;
    public Object gdtNative;
}
