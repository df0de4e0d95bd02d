/*
 * Lists the devices found on the current Wi-Fi network. onCreate first builds the device list
 * synchronously from the local device plus the output lines of a shell command. initViews then
 * feeds the list into a WifiDetectAdapter, shows the network name and device count, and plays an
 * animation that keeps the content hidden. When the animation ends, the content is revealed, the
 * preloaded ad is shown and an event is logged.
 */
package com.pelvivel.superpower.ui.wifi.detect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.StatisticsHelper;
import app.misc.StatusBarUtils;
import misc.StreamUtils;
import app.misc.StringDecoder;
import misc.WifiDevice;
import app.misc.WifiUtils;

import com.ad.FLAdLoader;
import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.superpower.common.core.base.BaseActivity;
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar;
import com.gold.manage.jpgjth.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@BindStatusBar
public class WifiDetectActivity extends BaseActivity {

    public ImageView backButton;
    public ConstraintLayout contentView;

    public RecyclerView recyclerView;
    public AppCompatTextView wifiNameText;
    public AppCompatTextView scanningText;
    public ConstraintLayout rootView;
    public LottieAnimationView animationView;
    public View topBgView;
    public List<WifiDevice> devices;
    public WifiDetectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detect);
        StatusBarUtils.setStatusBar(this, false, false);

        // 在开始加载视图之前先扫描设备
        devices = scanDevices();

        initViews();
    }

    @Override
    public void onDestroy() {
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        super.onDestroy();
    }

    /**
     * Builds the entry for this phone from WifiUtils' IP and MAC and the Build manufacturer and
     * model. It flags the entry as local so the adapter labels it differently from scanned
     * devices.
     */
    public final WifiDevice createLocalDevice() {
        String ip = WifiUtils.getIpAddress();
        String mac = WifiUtils.getMacAddress();
        WifiDevice localDevice = new WifiDevice(ip, mac);
        localDevice.setManufacturer(Build.MANUFACTURER);
        localDevice.setModel(Build.MODEL);
        localDevice.setLocal(true);
        return localDevice;
    }

    /**
     * The local device is added before the command runs, so the returned list holds at least one
     * entry even when the scan fails.
     */
    public final List<WifiDevice> scanDevices() {
        List<WifiDevice> list = new ArrayList<>();
        list.add(createLocalDevice());

        Process process = null;
        BufferedReader reader = null;

        try {
            Runtime runtime = Runtime.getRuntime();
            String command = StringDecoder.decode("");
            process = runtime.exec(command);
            // waitFor blocks until the command exits. A non-zero exit is turned into an exception,
            // so the catch below ends the scan with only the local device.
            process.waitFor();
            int exitValue = process.exitValue();
            if (exitValue != 0) {
                throw new Exception(StringDecoder.decode(""));
            }

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            reader.readLine(); // throw away the first line
            String line;
            while ((line = reader.readLine()) != null) {
                // Each remaining line is taken as a row whose text up to the first space is the
                // IP. A line with no space makes substring throw, and the catch then stops the
                // scan while keeping the devices already added.
                int endIndex = line.indexOf(" ");
                String ip = line.substring(0, endIndex);
                // The pattern's first group is taken as the MAC. Lines where it finds nothing, or
                // where the MAC equals the decoded exclusion value, add no device. Accepted MACs
                // are upper-cased with Locale.US so the casing does not depend on the phone's
                // locale.
                Pattern pattern = Pattern.compile(StringDecoder.decode(""));
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    String mac = matcher.group(1);
                    if (!mac.equals(StringDecoder.decode(""))) {
                        list.add(new WifiDevice(ip, mac.toUpperCase(Locale.US)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.close(reader);
            if (process != null) {
                process.destroy();
            }
        }
        return list;
    }

    /**
     * Counts real devices by subtracting one when the first entry carries an ad. For example, 5
     * items with an ad at position 0 give 4, while 5 items without one give 5. It needs adapter,
     * so it is valid only after initViews creates it.
     */
    public final int getDeviceCount() {
        int count = adapter.getItemCount();
        if (count > 0) {
            WifiDevice firstDevice = adapter.getDevice(0);
            if (firstDevice.getAd() != null) {
                count -= 1;
            }
        }
        return count;
    }

    public final void initViews() {
        String adId = StringDecoder.decode("");
        String adPortId = StringDecoder.decode("");
        // Preloading at startup lets the ad load while the animation plays, so that show in
        // onAnimationEnd can use it.
        FLAdLoader.get(this, adId, adPortId).preload(this);

        rootView = findViewById(R.id.cl_root_view);
        backButton = findViewById(R.id.back_btn);
        wifiNameText = findViewById(R.id.tv_wifi_name);
        scanningText = findViewById(R.id.tv_scanning);
        recyclerView = findViewById(R.id.m_recycler_view);
        FrameLayout listContainer = findViewById(R.id.fl_list_container);
        animationView = findViewById(R.id.lav_wifi_use_anim);
        topBgView = findViewById(R.id.view_top_bg);
        contentView = findViewById(R.id.cl_content_view);

        animationView.playAnimation();
        // A repeat count of 1 plays the animation twice in total before onAnimationEnd fires and
        // reveals the list.
        animationView.setRepeatCount(1);
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationView.setVisibility(View.GONE);

                rootView.setBackgroundColor(Color.WHITE);
                contentView.setVisibility(View.VISIBLE);
                topBgView.setVisibility(View.VISIBLE);

                String adId = StringDecoder.decode("");
                String adPortId = StringDecoder.decode("");
                FLAdLoader.get(WifiDetectActivity.this, adId, adPortId).show(WifiDetectActivity.this);
                StatisticsHelper.getInstance(WifiDetectActivity.this).logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WifiDetectAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setDevices(devices);

        WifiInfo wifiInfo = WifiUtils.getWifiInfo();

        wifiNameText.setText(wifiInfo.getSSID().replace(StringDecoder.decode(""), ""));
        // The count is read after setDevices, so it includes the local device and excludes a
        // leading ad row.
        scanningText.setText(getString(R.string.wifi_detect_scan_finish, getDeviceCount()));
        backButton.setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }
}
