package com.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fun.ad.sdk.FunAdInteractionListener;
import com.fun.ad.sdk.FunAdSdk;
import com.fun.ad.sdk.FunNativeAdInflater;

/**
 * Stand-in for the ad loader library that wraps the ad SDK. There are no ad networks here: every
 * load succeeds at once (the slot is then ready in FunAdSdk's factory), a full-screen show reports
 * shown, rewarded (for reward ads) and closed through the listener given, a native ad (and a splash
 * ad, shown as soon as it is loaded) renders into its container as an empty view that takes no room
 * and reports shown.
 * The app's code names the same calls in many forms; each form here is one of those names.
 */
public class FLAdLoader {
    private final String sid;
    private FunAdInteractionListener listener;

    FLAdLoader(String sid) {
        this.sid = sid == null ? "" : sid;
    }

    // ---- loaders for one slot (slot id, scene) ----

    public static FLAdLoader create(Context context, String sid, String scene) {
        return new FLAdLoader(sid);
    }

    public static FLAdLoader get(Context context, String sid, String scene) {
        return create(context, sid, scene);
    }

    public static FLAdLoader obtain(Context context, String sid, String scene) {
        return create(context, sid, scene);
    }

    public static FLAdLoader with(Context context, String sid, String scene) {
        return create(context, sid, scene);
    }

    // ---- one-call full-screen ads ----

    public static void showRewardAd(Activity activity, String sid, FunAdInteractionListener l) {
        new FLAdLoader(sid).loadThenShow(l, true);
    }

    public static void showRewardVideo(Activity activity, String sid, FunAdInteractionListener l) {
        showRewardAd(activity, sid, l);
    }

    public static void loadRewardVideo(Activity activity, String sid, FunAdInteractionListener l) {
        showRewardAd(activity, sid, l);
    }

    public static void showInterstitial(Activity activity, String sid, FunAdInteractionListener l) {
        new FLAdLoader(sid).loadThenShow(l, false);
    }

    public static void showInterstitialAd(Activity activity, String sid, FunAdInteractionListener l) {
        showInterstitial(activity, sid, l);
    }

    public static void loadAndShowInterstitial(Activity activity, String sid, FunAdInteractionListener l) {
        showInterstitial(activity, sid, l);
    }

    public static void loadInterstitial(Activity activity, String sid, FunAdInteractionListener l) {
        showInterstitial(activity, sid, l);
    }

    public static void loadAndShow(Activity activity, String sid, FunAdInteractionListener l) {
        showInterstitial(activity, sid, l);
    }

    public static void load(Activity activity, String sid, FunAdInteractionListener l) {
        showInterstitial(activity, sid, l);
    }

    public static void showAd(Activity activity, String sid, FunAdInteractionListener l) {
        showInterstitial(activity, sid, l);
    }

    public static void release(Activity activity, String sid, FunAdInteractionListener l) {
        FunAdSdk.getAdFactory().setReady(sid == null ? "" : sid, false);
    }

    /** Whether a click on the splash ad opens the blank ad page; no ad is ever clicked here. */
    public static boolean shouldUseEmptyAdPage() {
        return false;
    }

    // ---- listener ----

    public void setAdListener(FunAdInteractionListener l) {
        listener = l;
    }

    public void setListener(FunAdInteractionListener l) {
        listener = l;
    }

    public void setCallback(FunAdInteractionListener l) {
        listener = l;
    }

    // ---- loading ----

    public void load(Activity activity) {
        loaded(listener);
    }

    public void load(Activity activity, FunAdInteractionListener l) {
        loaded(l != null ? l : listener);
    }

    public void preload(Activity activity) {
        load(activity);
    }

    public void loadNative(Activity activity) {
        load(activity);
    }

    public void loadInterstitial(Activity activity, FunAdInteractionListener l) {
        load(activity, l);
    }

    public void loadRewardVideo(Activity activity, FunAdInteractionListener l) {
        load(activity, l);
    }

    /** A splash ad shows in its container as soon as it is loaded: shown, then closed. */
    public void loadSplash(Activity activity, ViewGroup container, boolean jump) {
        load(activity);
        showSplash(activity, container);
    }

    // ---- full-screen show ----

    public void show(Activity activity) {
        shown(listener, true);
    }

    public void show(Activity activity, FunAdInteractionListener l) {
        shown(l != null ? l : listener, true);
    }

    public void showSplash(Activity activity, ViewGroup container) {
        renderEmpty(container);
        shown(listener, false);
    }

    // ---- native ads into a container ----

    public void show(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        renderEmpty(container);
        if (listener != null) {
            listener.onAdShow(sid);
        }
        FunAdSdk.getAdFactory().setReady(sid, false);
    }

    public void showAd(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        show(activity, container, inflater);
    }

    public void showNativeAd(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        show(activity, container, inflater);
    }

    public void render(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        loadAndShow(activity, container, inflater);
    }

    public void loadAndShow(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        loaded(listener);
        show(activity, container, inflater);
    }

    public void loadAndShowAd(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        loadAndShow(activity, container, inflater);
    }

    public void loadNativeAd(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        loadAndShow(activity, container, inflater);
    }

    public void load(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        loadAndShow(activity, container, inflater);
    }

    public void loadAd(Activity activity, ViewGroup container, FunNativeAdInflater inflater) {
        loadAndShow(activity, container, inflater);
    }

    // ---- the stand-in's work ----

    private void loaded(FunAdInteractionListener l) {
        FunAdSdk.getAdFactory().setReady(sid, true);
        if (l != null) {
            l.onAdLoaded(sid);
        }
    }

    private void shown(FunAdInteractionListener l, boolean rewarded) {
        FunAdSdk.getAdFactory().setReady(sid, false);
        if (l != null) {
            l.onAdShow(sid);
            if (rewarded) {
                l.onRewardedVideo(sid);
            }
            l.onAdClose(sid);
        }
    }

    private void loadThenShow(FunAdInteractionListener l, boolean rewarded) {
        loaded(l);
        shown(l, rewarded);
    }

    private static void renderEmpty(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.addView(new View(container.getContext()), 0, 0);
        }
    }

    /** Settings of a native (or splash) ad loader; the stand-in keeps only the slot id. */
    public static class Builder {
        private String sid = "";

        public Builder(Context context) {
        }

        public FLAdLoader build() {
            return new FLAdLoader(sid);
        }

        private Builder slot(String id) {
            sid = id == null ? "" : id;
            return this;
        }

        public Builder setSid(String id) {
            return slot(id);
        }

        public Builder setAdSid(String id) {
            return slot(id);
        }

        public Builder setPosId(String id) {
            return slot(id);
        }

        public Builder setPositionId(String id) {
            return slot(id);
        }

        public Builder setPosition(String id) {
            return slot(id);
        }

        public Builder setAdId(String id) {
            return slot(id);
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setWidth(float width) {
            return this;
        }

        public Builder setExpressWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setAdType(int type) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        public Builder setStyle(int style) {
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Builder setScene(String scene) {
            return this;
        }

        public Builder setAdScene(String scene) {
            return this;
        }

        public Builder setSceneId(String scene) {
            return this;
        }

        public Builder setPlacement(String placement) {
            return this;
        }
    }
}
