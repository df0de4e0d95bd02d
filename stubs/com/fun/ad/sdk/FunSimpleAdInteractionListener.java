package com.fun.ad.sdk;

/** Stand-in for the ad SDK's do-nothing listener. */
public class FunSimpleAdInteractionListener implements FunAdInteractionListener {
}
