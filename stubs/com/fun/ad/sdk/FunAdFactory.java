package com.fun.ad.sdk;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the ad SDK's ad factory: it knows which ad slots hold a loaded ad. */
public final class FunAdFactory {
    private final Set<String> ready = new HashSet<>();

    public synchronized boolean isAdReady(String sid) {
        return ready.contains(sid);
    }

    /** Called by the stand-in loader when it loads or uses up the ad of a slot. */
    public synchronized void setReady(String sid, boolean isReady) {
        if (isReady) {
            ready.add(sid);
        } else {
            ready.remove(sid);
        }
    }
}
