package com.fun.ad.sdk;

/** Stand-in for the ad SDK's entry point: it hands out the one ad factory. */
public final class FunAdSdk {
    private static final FunAdFactory FACTORY = new FunAdFactory();

    private FunAdSdk() {
    }

    public static FunAdFactory getAdFactory() {
        return FACTORY;
    }
}
