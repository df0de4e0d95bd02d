/*
 * Renders one RecyclerView list that mixes scanned devices and native ads. Each WifiDevice with a
 * non-null ad becomes an ad row (view type 102), and every other device becomes a device row
 * (101). getItemViewType picks the type, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder dispatches to bindAdItem or bindDeviceItem by holder class. The
 * adapter owns its device list, which setDevices replaces wholesale, and it keeps the Activity so
 * ads are shown only while that activity is alive.
 */
package com.pelvivel.superpower.ui.wifi.detect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import misc.ImageLoader;
import misc.LogUtils;
import app.misc.StringDecoder;
import misc.WifiDevice;

import com.fun.ad.sdk.ChannelNativeAds;
import com.fun.ad.sdk.FunNativeAd;
import com.fun.ad.sdk.FunSimpleAdInteractionListener;
import com.pelvivel.superpower.app.SuperPowerApplication;
import com.gold.manage.jpgjth.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class WifiDetectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = WifiDetectAdapter.class.getSimpleName() + StringDecoder.decode("");
    public List<WifiDevice> devices = new ArrayList<>();
    public Activity activity;


    public WifiDetectAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps an ad's interaction type to a call-to-action label. Browse, dial and download have
     * strings; any other type, including null, yields null, which makes bindAdItem hide the label.
     */
    public String getInteractionText(Context context, FunNativeAd.InteractionType interactionType) {
        if (interactionType == FunNativeAd.InteractionType.TYPE_BROWSE) {
            return context.getString(R.string.cta_browse);
        } else if (interactionType == FunNativeAd.InteractionType.TYPE_DIAL) {
            return context.getString(R.string.cta_dial);
        } else if (interactionType == FunNativeAd.InteractionType.TYPE_DOWNLOAD) {
            return context.getString(R.string.cta_download);
        }

        return null;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount()-1. The activity
     * calls it only after checking that the count is above zero.
     */
    public WifiDevice getDevice(int position) {
        return devices.get(position);
    }

    /**
     * Fills an ad row from the device's FunNativeAd and then hands the container to the ad's show
     * call. When the device has no ad, only the container is hidden.
     */
    public final void bindAdItem(final AdViewHolder adViewHolder, WifiDevice device) {
        Context context = adViewHolder.itemView.getContext();
        final FunNativeAd funNativeAd = device.getAd();
        if (funNativeAd != null) {
            adViewHolder.itemView.setVisibility(View.VISIBLE);
            adViewHolder.adContainer.setVisibility(View.VISIBLE);
            adViewHolder.interactionText.setVisibility(View.VISIBLE);

            String desc = funNativeAd.getDescription();
            // An empty or null description hides the text view instead of leaving a blank line in
            // the row.
            if (TextUtils.isEmpty(desc)) {
                adViewHolder.descText.setVisibility(View.GONE);
            } else {
                adViewHolder.descText.setText(funNativeAd.getDescription());
                adViewHolder.descText.setVisibility(View.VISIBLE);
            }
            funNativeAd.getIconUrl();
            String interactionText = getInteractionText(context, funNativeAd.getInteractionType());
            if (interactionText == null) {
                adViewHolder.interactionText.setVisibility(View.GONE);
            } else {
                adViewHolder.interactionText.setText(interactionText);
            }
            ChannelNativeAds channelNativeAds = funNativeAd.getChannelNativeAds();
            View videoView = funNativeAd.getVideoView();
            // A video view, when present, takes priority over the image list, and only one of the
            // two containers stays visible.
            if (videoView == null) {
                adViewHolder.videoContainer.setVisibility(View.GONE);
                adViewHolder.imagesContainer.setVisibility(View.VISIBLE);
                List<String> imageUrls = funNativeAd.getImageUrls();
                if (imageUrls != null) {
                    // Clearing first matters because holders are recycled; otherwise images from a
                    // previously bound ad would stay beside the new ones. Each URL gets its own
                    // full-size ImageView, so three URLs add three children.
                    adViewHolder.imagesContainer.removeAllViews();
                    for (String url : imageUrls) {
                        ImageView imageView = new ImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        adViewHolder.imagesContainer.addView(imageView, layoutParams);
                        ImageLoader.with(context.getApplicationContext())
                                .load(url).into(imageView);
                    }
                }
            } else {
                // A view can have only one parent, so the video view is detached from any earlier
                // container first; otherwise addView would throw IllegalStateException.
                if (videoView.getParent() != null) {
                    ((ViewGroup)videoView.getParent()).removeAllViews();
                }
                adViewHolder.imagesContainer.setVisibility(View.GONE);
                adViewHolder.videoContainer.setVisibility(View.VISIBLE);

                adViewHolder.videoContainer.removeAllViews();
                adViewHolder.videoContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // The first non-null channel field, checked in this order, picks the logo drawable
            // loaded into adLogo. When none of the three is set, the logo is hidden.
            if (channelNativeAds.csjNative != null) {
                if (adViewHolder.adLogo != null) {
                    adViewHolder.adLogo.setVisibility(View.VISIBLE);
                    ImageLoader.with(context.getApplicationContext())
                            .loadResource(R.drawable.csj_ad_logo).into(adViewHolder.adLogo);
                }
            } else if (channelNativeAds.ksNative != null) {
                if (adViewHolder.adLogo != null) {
                    adViewHolder.adLogo.setVisibility(View.VISIBLE);
                    ImageLoader.with(context.getApplicationContext())
                            .loadResource(R.drawable.ks_ad_logo).into(adViewHolder.adLogo);
                }
            } else if (channelNativeAds.baiduNative != null) {
                if (adViewHolder.adLogo != null) {
                    adViewHolder.adLogo.setVisibility(View.VISIBLE);
                    ImageLoader.with(context.getApplicationContext())
                            .loadResource(R.drawable.baidu_ad_logo).into(adViewHolder.adLogo);
                }
            } else {
                adViewHolder.adLogo.setVisibility(View.GONE);
            }

            if (channelNativeAds.gdtNative == null) { // 广点通广告专用
                int childCount = adViewHolder.adContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = adViewHolder.adContainer.getChildAt(i);
                    if (childView.getId() != R.id.express_ad_view) {
                        childView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                int childCount = adViewHolder.adContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = adViewHolder.adContainer.getChildAt(i);
                    if (childView.getId() != R.id.express_ad_view) {
                        childView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // show is skipped once the activity is finishing or destroyed, so a bind that arrives
            // during teardown leaves the ad unshown.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                funNativeAd.show(activity, adViewHolder.adContainer, adViewHolder.clickableViews,
                        adViewHolder.interactionViews, new FunSimpleAdInteractionListener());
            }
        } else {
            adViewHolder.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Holds an ad row's views plus the two lists passed to the ad's show call. clickableViews
     * gathers seven views of the row, while interactionViews holds only the call-to-action text.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descText;
        public LinearLayout imagesContainer;
        public ImageView adLogo;
        public FrameLayout videoContainer;
        public NativeAdContainer adContainer;
        public TextView interactionText;
        public ConstraintLayout expressAdView;
        public List<View> clickableViews = new ArrayList<>();
        public List<View> interactionViews = new ArrayList<>();

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            // This id comes from a library's R class rather than the app's, so it resolves only if
            // the inflated layout uses that same id.
            titleText = itemView.findViewById(com.kwad.sdk.R.id.title);
            descText = itemView.findViewById(R.id.desc);
            imagesContainer = itemView.findViewById(R.id.images);
            adLogo = itemView.findViewById(R.id.ad_logo);
            videoContainer = itemView.findViewById(R.id.video_container);
            interactionText = itemView.findViewById(R.id.interaction);
            expressAdView = itemView.findViewById(R.id.express_ad_view);
            adContainer = itemView.findViewById(R.id.ad_container);

            // The lists are filled once per holder, so rebinding a recycled holder passes the same
            // view references to show again.
            clickableViews.add(expressAdView);
            clickableViews.add(interactionText);
            clickableViews.add(videoContainer);
            clickableViews.add(imagesContainer);
            clickableViews.add(descText);
            clickableViews.add(titleText);
            clickableViews.add(adContainer);
            interactionViews.add(interactionText);
        }
    }

    /**
     * Shows the IP as the device name, and falls back to the unknown icon and label when the IP is
     * empty or null. Only the local device gets its name wrapped in the formatted string. The MAC,
     * not the IP, goes into deviceIpText.
     */
    public final void bindDeviceItem(DeviceViewHolder viewHolder, WifiDevice device, int position) {
        String deviceName = device.getIp();

        if (TextUtils.isEmpty(deviceName)) {
            viewHolder.deviceTypeIcon.setImageResource(R.drawable.ic_wifi_detetc_device_unknow);
            deviceName = SuperPowerApplication.getInstance().getString(R.string.wifi_detect_item_device_name_unknow);
        } else {
            viewHolder.deviceTypeIcon.setImageResource(R.drawable.ic_wifi_detetc_device_phone);
        }
        if (device.isLocal()) {
            viewHolder.deviceNameText.setText(SuperPowerApplication.getInstance().getString(R.string.wifi_detect_item_device_name, deviceName));
        } else {
            viewHolder.deviceNameText.setText(deviceName);
        }
        viewHolder.deviceIpText.setText(device.getMac());
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView deviceTypeIcon;
        public AppCompatTextView deviceNameText;
        public AppCompatTextView deviceIpText;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);

            deviceTypeIcon = itemView.findViewById(R.id.iv_device_type);
            deviceNameText = itemView.findViewById(R.id.tv_device_name);
            deviceIpText = itemView.findViewById(R.id.tv_device_ip);
        }
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter, and then redraws every row. Passing null makes addAll throw.
     */
    public void setDevices(List<WifiDevice> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        WifiDevice device = getDevice(position);
        // Only whether the ad is null decides the type. onCreateViewHolder must test the same
        // constant 102 for the two to stay in step.
        if (device.getAd() != null) {
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            return 102;
        } else {
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            return 101;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WifiDevice device = getDevice(position);
        LogUtils.log(StringDecoder.decode(""), device.toString());
        // Dispatch goes by holder class rather than view type, so a holder of neither class is
        // left unbound.
        if (holder instanceof DeviceViewHolder) {
            bindDeviceItem((DeviceViewHolder) holder, device, position);
        } else if (holder instanceof AdViewHolder) {
            bindAdItem((AdViewHolder) holder, device);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 102 falls through to a device row, so an unexpected type still gets
        // a DeviceViewHolder and is bound by bindDeviceItem.
        if (102 == viewType) {
            View deviceView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_wifi_detect_ad, parent, false);
            return new AdViewHolder(deviceView);
        } else {
            View deviceView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_wifi_detect, parent, false);
            return new DeviceViewHolder(deviceView);
        }
    }
}
