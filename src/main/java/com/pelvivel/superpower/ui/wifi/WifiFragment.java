/*
 * Shows the device's current network, a list of nearby Wi-Fi networks, and buttons that launch the
 * Wi-Fi, ping, detection and speed test screens. onCreate registers the permission launcher,
 * onCreateView binds the views and registers a receiver that calls refreshNetworkStatus, and
 * onFirstLoad builds the list adapter. Each visible resume registers a WifiStateReceiver whose
 * callback, onWifiStateChanged, rebuilds or re-marks the list, and onPause unregisters it.
 * wifiList is the single list shared by refreshWifiList, updateConnectedWifi and the adapter.
 * Tapping an item stores selectedWifi and connectingDialog, which a five-second timer callback
 * later reads to report the result.
 */
package com.pelvivel.superpower.ui.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.BalanceStore;
import app.misc.ClickUtils;
import app.misc.EntryType;
import app.misc.EventBusHelper;
import app.misc.ListUtils;
import app.misc.NetworkUtils;
import app.misc.PageTracker;
import app.misc.PermissionUtils;
import app.misc.PrefsStore;
import app.misc.StatisticsHelper;
import app.misc.StringDecoder;
import app.misc.ToastUtils;
import app.misc.VpnUtils;
import app.misc.WifiConnectDialog;
import app.misc.WifiItem;
import app.misc.WifiStateReceiver;
import app.misc.WifiUtils;

import com.ad.FLAdLoader;
import com.pelvivel.superpower.app.SuperPowerApplication;
import com.pelvivel.superpower.common.core.base.BaseLayFragment;
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar;
import com.pelvivel.superpower.ui.wifi.detect.WifiDetectActivity;
import com.pelvivel.superpower.ui.organ.OrganSettingActivity;
import com.pelvivel.superpower.ui.wifi.connect.WifiListAdapter;
import com.gold.manage.jpgjth.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every button bound in initViews routes here through onClick. The view fields below stay null
 * until onCreateView runs initViews, so any method touching them needs the view to exist.
 */
@BindStatusBar
public class WifiFragment extends BaseLayFragment implements View.OnClickListener{

    /**
     * Passed as a boolean extra to the speed test screen, and only when an auto test is pending on
     * Wi-Fi.
     */
    public static final String EXTRA_AUTO_START = StringDecoder.decode("");
    /**
     * The three status values are compared with equals in connectWifi, so each list item must
     * carry one of them.
     */
    public static final String STATUS_CONNECTED = StringDecoder.decode("");
    public static final String STATUS_CONNECTING = StringDecoder.decode("");
    public static final String STATUS_DISCONNECTED = StringDecoder.decode("");
    public static final String DEFAULT_NET_NAME = StringDecoder.decode("");
    /**
     * The three permissions checked by checkPermissions for the list and requested together by
     * permissionLauncher.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")};
    /**
     * The two permissions that gate reading the Wi-Fi name and that the launcher callback checks
     * after a request.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};

    public View rootView = null;
    public ImageView netStatusIcon;
    public TextView netConnectedText;
    public TextView netNameText;
    public TextView openNetText;
    public ConstraintLayout networkStatusBlock;
    public TextView nearbyWifiTitle;
    public RecyclerView nearbyWifiList;
    public ConstraintLayout noNetworkLayout;
    public ConstraintLayout nearbyNoWifiLayout;
    public TextView wifiTestButton;
    public LinearLayout selfWifiButton;
    public LinearLayout pingWifiButton;
    public LinearLayout networkTestButton;
    public ConstraintLayout noNetworkGroup;
    /**
     * Set only by handleAutoTestExtra just before it simulates a click, and cleared in
     * openSpeedTest the first time it is used on Wi-Fi.
     */
    public boolean autoTestPending = false;
    public BroadcastReceiver networkChangeReceiver;
    /**
     * Kept so that a dismissed confirmation can be shown again, and so refreshNetworkStatus can
     * close it once the data-cost question no longer applies.
     */
    public Dialog consumeDataDialog;
    /**
     * A snapshot taken once in setupWifiList; initWifiList reads it to decide whether to fill the
     * list straight away.
     */
    public boolean permissionsGranted;
    /**
     * This same list instance is handed to WifiListAdapter, so every change to it must be followed
     * by notifyDataSetChanged for the screen to match.
     */
    public List<WifiItem> wifiList = new ArrayList<>();
    public WifiListAdapter wifiListAdapter;
    public WifiStateReceiver wifiStateReceiver;
    /**
     * Written only by onWifiStateChanged; refreshConnectedWifi passes whatever value was stored
     * last on to updateConnectedWifi.
     */
    public int connectState = 0;//连接状态 0 初始，1 已连接，2 连接中
    public ConstraintLayout noLocationLayout;
    public View permissionTipView;
    public TextView permissionTipText;
    public WifiManager wifiManager;
    /**
     * The filtered scan results from the last refreshWifiList. A null or empty value makes the
     * state callbacks start a fresh scan.
     */
    public List<ScanResult> scanResults;
    /**
     * Set by showConnectingDialog and dismissed by the timer callback in onConnectResult.
     */
    public AlertDialog connectingDialog;
    /**
     * Held so that onDestroyView can cancel a pending result timer.
     */
    public Disposable connectTimerDisposable;
    /**
     * The item from the latest tap, which onConnectResult reads when the timer fires.
     */
    public WifiItem selectedWifi;
    /**
     * Registered in onCreate because registerForActivityResult has to be called before the
     * fragment is started.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    public static WifiFragment newInstance() {
        return new WifiFragment();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Tracking is set up before the list is built; setupWifiList needs the views bound by
        // onCreateView.
        PageTracker.init(this, false, false);
        setupWifiList();
    }

    @Override
    public void onVisibleResume() {
        super.onVisibleResume();
        // Runs before the receiver is registered, so an auto test launched from the host intent
        // starts first.
        handleAutoTestExtra();
        EventBusHelper.register(this);
        // A fresh receiver is built on each visible resume and undone by onPause, so only one
        // registration exists between the two calls.
        this.wifiStateReceiver = new WifiStateReceiver();
        this.wifiStateReceiver.setListener(this::onWifiStateChanged);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        this.getActivity().registerReceiver(this.wifiStateReceiver, filter);
        // Replaces the placeholder name only while Wi-Fi is connected, the text still shows
        // DEFAULT_NET_NAME, and both location permissions are granted, because newer Android
        // versions hide the SSID without location access.
        if (NetworkUtils.isWifiConnected(this.getActivity()) && (DEFAULT_NET_NAME).equals(netNameText.getText()) && this.checkPermissions(LOCATION_PERMISSIONS)) {
            String wifihotspot = NetworkUtils.getWifiName(this.getActivity());
            this.netNameText.setText(wifihotspot);
        }

        // The test count is raised in openWifiTest, so the button shows auto_link_str until the
        // first test has been opened and net_test from then on.
        if (PrefsStore.getWifiTestCount() < 1) {
            wifiTestButton.setText(getString(R.string.auto_link_str));
        } else {
            wifiTestButton.setText(this.getString(R.string.net_test));
        }

    }

    /**
     * Handles three decoded actions. The first carries a WifiManager state as an int extra, the
     * second carries a NetworkInfo, and the third triggers a rescan and a list refresh.
     */
    public void onWifiStateChanged(Intent intent, NetworkInfo networkInfo) {
        if ((StringDecoder.decode("")).equals(intent.getAction())) {
            // Defaults to 0 when the extra is missing. Only the disabled and enabled states have a
            // case, so 0 and the transitional states leave the screen as it is.
            int wifiState = intent.getIntExtra(StringDecoder.decode(""), 0);
            switch (wifiState) {
                // With Wi-Fi off, the no-network views appear only when no other network is up;
                // for example, mobile data that is still connected keeps them hidden. The list is
                // emptied either way.
                case WifiManager.WIFI_STATE_DISABLED:
                    //1禁用
                    if (NetworkUtils.isNetworkConnected(this.getActivity())) {
                        this.noNetworkLayout.setVisibility(View.GONE);
                        noNetworkGroup.setVisibility(View.GONE);
                    } else {
                        this.noNetworkLayout.setVisibility(View.VISIBLE);
                        noNetworkGroup.setVisibility(View.VISIBLE);
                    }
                    // Clearing and then notifying keeps the adapter in step with the shared list
                    // before the list view is hidden.
                    wifiList.clear();
                    wifiListAdapter.notifyDataSetChanged();
                    nearbyWifiList.setVisibility(View.GONE);
                    nearbyWifiTitle.setVisibility(View.GONE);
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    //3已开
                    if (null == this.scanResults || this.scanResults.isEmpty()) {
                        this.startWifiScan();
                    }
                    this.noNetworkLayout.setVisibility(View.GONE);
                    noNetworkGroup.setVisibility(View.GONE);
                    this.networkStatusBlock.setVisibility(View.VISIBLE);
                    this.refreshWifiList();
                    break;
            }
        } else if ((StringDecoder.decode("")).equals(intent.getAction())) {
            // networkInfo is read only in this branch, so the receiver has to supply it for this
            // action.
            if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                // A disconnect marks every entry as disconnected; the list is not rebuilt.
                for (int index = 0; index < this.wifiList.size(); ++index) {
                    this.wifiList.get(index).setStatus(STATUS_DISCONNECTED);
                }
                wifiListAdapter.notifyDataSetChanged();
            } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                // WifiInfo.getSSID returns the raw SSID form. updateConnectedWifi wraps each list
                // SSID in decoded prefix and suffix strings before comparing it with this value.
                WifiInfo wifiInfo = WifiUtils.getConnectionInfo(this.getContext());
                this.connectState = 1;
                this.updateConnectedWifi(wifiInfo.getSSID(), connectState);
            } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                String wifiName = NetworkUtils.getWifiName(this.getActivity());
                this.netStatusIcon.setImageResource(R.drawable.network_type_wifi);
                this.netConnectedText.setText(R.string.connecting);
                this.netConnectedText.setVisibility(View.VISIBLE);
                this.netNameText.setText(wifiName);
                this.netNameText.setVisibility(View.VISIBLE);
                this.networkStatusBlock.setVisibility(View.VISIBLE);
                WifiInfo wifiInfo = WifiUtils.getConnectionInfo(this.getContext());
                this.connectState = 2;
                this.updateConnectedWifi(wifiInfo.getSSID(), connectState);
            }
        } else if ((StringDecoder.decode("")).equals(intent.getAction())) {
            // Rescans only when nothing is cached. refreshConnectedWifi marks the connected entry
            // first and then rebuilds the list from the latest scan results.
            if (null == this.scanResults || this.scanResults.isEmpty()) {
                this.startWifiScan();
            }
            this.refreshConnectedWifi();
        }

    }

    /**
     * Reads a boolean extra from the host activity's intent. When it is set and there is a
     * network, it flags a pending auto test and clicks wifiTestButton, which goes through
     * onClick's wifi_test branch.
     */
    public final void handleAutoTestExtra() {
        Activity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null && intent.getBooleanExtra(StringDecoder.decode(""), false)) {
            if (this.wifiTestButton != null) {
                //点击网络测速
                if (NetworkUtils.isNetworkConnected(SuperPowerApplication.getInstance())) {
                    this.autoTestPending = true;
                    this.wifiTestButton.performClick();
                }
                // The extra is reset on the host intent, with or without a network, so later
                // resumes do not trigger the click again. This only happens when the button
                // already exists.
                intent.putExtra(StringDecoder.decode(""), false);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onVisibleResume. release runs first so the receiver
        // stops forwarding callbacks before it is unregistered.
        this.wifiStateReceiver.release();
        this.getActivity().unregisterReceiver(this.wifiStateReceiver);
    }

    /**
     * Logs the network type, then picks a path. On Wi-Fi the speed test opens directly. On another
     * connected network it opens directly once the user has opted out of the warning, and
     * otherwise a data-cost confirmation is shown first. With no network nothing opens.
     */
    public final void startNetworkTest() {
        JSONObject params = null;

        try {
            params = new JSONObject();
            params.put(StringDecoder.decode(""), NetworkUtils.getNetworkTypeName(this.getActivity()));
        } catch (JSONException e) {
        }

        StatisticsHelper.getInstance(this.getActivity()).track(StringDecoder.decode(""), params == null ? "" : params.toString());
        if (NetworkUtils.isWifiConnected(SuperPowerApplication.getInstance())) {
            this.openSpeedTest();
        } else {
            if (NetworkUtils.isNetworkConnected(SuperPowerApplication.getInstance())) {
                if (PrefsStore.isSkipDataDialog(this.getActivity())) {
                    this.openSpeedTest();
                } else {
                    // A new dialog view is inflated on every call, but a hidden dialog that is
                    // shown again keeps the view and checkbox it was built with.
                    View dialogView = this.getLayoutInflater().inflate(R.layout.layout_consume_data_dialog, null);
                    CompoundButton checkBox = dialogView.findViewById(com.kwad.sdk.R.id.checkbox);
                    // An existing hidden dialog is shown again. Otherwise a new one is built and
                    // stored, and its positive button captures the checkbox from this call's view.
                    if (this.consumeDataDialog != null && !this.consumeDataDialog.isShowing()) {
                        this.consumeDataDialog.show();
                    } else {
                        this.consumeDataDialog = (new MaterialAlertDialogBuilder(this.getContext())).setTitle(R.string.consume_dialog_title).setView(dialogView).setPositiveButton(R.string.data_network_continue, (dialogInterface, which) -> {
                            onConsumeDataConfirmed(checkBox, dialogInterface, which);
                        }).setNegativeButton(android.R.string.cancel, null).show();
                    }
                }
            }

        }
    }

    /**
     * A checked box stores the opt-out, so later calls to startNetworkTest skip the dialog and go
     * straight to openSpeedTest.
     */
    private void onConsumeDataConfirmed(CompoundButton checkBox, DialogInterface dialogInterface, int which) {
        if (checkBox.isChecked()) {
            PrefsStore.setSkipDataDialog(this.getActivity(), true);
        }

        this.openSpeedTest();
    }

    /**
     * Opens the password entry for the same list position, then closes the failure dialog.
     */
    private void onConnectByPasswordClicked(int position, AlertDialog dialog, View view) {
        this.showPasswordDialog(position);
        dialog.dismiss();
    }

    /**
     * Stores the selection, shows the connecting dialog and attempts the connection at once. The
     * boolean result is captured now, and the five-second timer only delays reporting it.
     */
    private void onWifiItemClick(View view, int position, Object item) {

        this.selectedWifi = this.wifiList.get(position);
        this.showConnectingDialog(this.selectedWifi.getSsid());

        boolean connected = this.connectWifi(this.selectedWifi, position);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // FLAdLoader is called only while the fragment is attached to an activity.
            FLAdLoader.obtain(activity, StringDecoder.decode(""), StringDecoder.decode("")).show(activity, null);
        }

        // Delivered on the main thread because the callback touches dialogs. Errors from the timer
        // go to an empty consumer, and each tap overwrites the stored disposable.
        this.connectTimerDisposable = Observable.timer(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((tick) -> {
            this.onConnectResult(connected, position, tick);
        }, Functions.emptyConsumer());

    }

    /**
     * Dismisses the most recently shown connecting dialog and shows a success or failure toast. On
     * failure it opens the retry dialog for selectedWifi as it stands when the timer fires.
     */
    private void onConnectResult(boolean connected, int position, Long tick) throws Exception {
        this.connectingDialog.dismiss();
        if (connected) {
            ToastUtils.show(SuperPowerApplication.getInstance().getResources().getString(R.string.wifi_connect_success));
        } else {
            ToastUtils.show(SuperPowerApplication.getInstance().getResources().getString(R.string.wif_connect_failed));
        }

        if (!connected) {
            this.showConnectFailedDialog(this.selectedWifi, position);
        }
    }

    /**
     * Builds the dialog from the SSID and capabilities at this position, so the position must
     * still be valid in the current wifiList.
     */
    public final void showPasswordDialog(int position) {
        WifiConnectDialog wifiConnectDialog =  new WifiConnectDialog(getContext(), R.style.dialog_wifi_connect, wifiList.get(position).getSsid(), wifiList.get(position).getCapabilities());
        if (!wifiConnectDialog.isShowing())
            wifiConnectDialog.show();
    }

    /**
     * Only items marked disconnected or connected try to connect; an item marked connecting
     * returns false. A saved configuration is used when found. With no saved one, an open network
     * gets a new passwordless configuration, and a secured network returns false, which later
     * offers password entry.
     */
    public final boolean connectWifi(WifiItem wifiItem, int position) { //连接到指定的wifi
        if (wifiItem.getStatus().equals(STATUS_DISCONNECTED) || wifiItem.getStatus().equals(STATUS_CONNECTED)) {
            WifiConfiguration configuration = WifiUtils.findConfiguration(wifiItem.getSsid(), this.getContext());
            if (configuration == null) {
                if (WifiUtils.CipherType.WIFICIPHER_NOPASS.equals(WifiUtils.getCipherType(wifiItem.getCapabilities()))) {
                    WifiConfiguration newConfiguration = WifiUtils.createConfiguration(wifiItem.getSsid(), null, WifiUtils.CipherType.WIFICIPHER_NOPASS);
                    return WifiUtils.connect(newConfiguration, this.getContext());
                }

                return false;
            }
            return WifiUtils.connect(configuration, this.getContext());
        }
        return false;
    }

    /**
     * Reached only from the setting menu, which initViews shows only in organ mode.
     */
    private void openOrganSetting(View view) {
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, OrganSettingActivity.class));
        }

    }

    /**
     * Raises the test count before starting the screen, which changes the button label on the next
     * resume.
     */
    public final void openWifiTest() {
        StatisticsHelper.trackClick(StringDecoder.decode(""));
        Intent intent = new Intent(this.getContext(), WifiTestActivity.class);
        PrefsStore.setWifiTestCount(PrefsStore.getWifiTestCount() + 1);
        this.startActivity(intent);
    }

    /**
     * Forwards the entry type from the host intent, or OUTER_FUNC when that extra is absent or
     * empty. A name that is not an EntryType constant makes valueOf throw
     * IllegalArgumentException.
     */
    public final void openSpeedTest() {

        Intent intent = new Intent(this.getActivity(), WifiSpeedTestActivity.class);
        EntryType entryType = EntryType.OUTER_FUNC;
        Intent activityIntent = this.getActivity().getIntent();
        if (activityIntent != null) {
            String entryName = activityIntent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(entryName)) {
                entryType = EntryType.valueOf(entryName);
            }
        }

        intent.putExtra(StringDecoder.decode(""), entryType.name());
        // Auto start is passed only on Wi-Fi with a pending flag. The flag is cleared here, so at
        // most one launch per flag starts automatically.
        if (NetworkUtils.isWifiConnected(SuperPowerApplication.getInstance()) && this.autoTestPending) {
            this.autoTestPending = false;
            intent.putExtra(EXTRA_AUTO_START, true);
        }

        this.startActivity(intent);
        // Passing 0 for both animations opens the speed test screen without a transition.
        this.getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Picks the header from three cases: Wi-Fi shows the SSID, another connected network shows the
     * operator name plus a generation label, and no network shows the offline state.
     */
    public final void refreshNetworkStatus() {
        boolean connected = false;
        String netName = this.getString(R.string.unknown_net);
        if (NetworkUtils.isWifiConnected(this.getActivity())) {
            netName = NetworkUtils.getWifiName(this.getActivity());
            this.netStatusIcon.setImageResource(R.drawable.network_type_wifi);
            connected = true;
            // On Wi-Fi there is no mobile data cost, so any open data-cost confirmation is closed.
            if (this.consumeDataDialog != null && this.consumeDataDialog.isShowing()) {
                this.consumeDataDialog.dismiss();
            }
        } else if (NetworkUtils.isNetworkConnected(SuperPowerApplication.getInstance())) {
            String operatorName = NetworkUtils.getOperatorName();
            int mobileType = NetworkUtils.getMobileNetworkType(this.getContext());
            // Maps the mobile type to a label: 5 gives the 4G string, 3 the 3G string, 2 the 2G
            // string, and anything else adds nothing. For example, type 3 appends the 3G label to
            // the operator name.
            String typeName = mobileType == 5 ? this.getString(R.string.g_4_net) : (mobileType == 3 ? this.getString(R.string.g_3_net) : (mobileType == 2 ? this.getString(R.string.g_2_net) : ""));
            netName = operatorName + typeName;
            this.netStatusIcon.setImageResource(R.drawable.network_type_mobile);
            connected = true;
        } else {
            this.netStatusIcon.setImageResource(R.drawable.network_type_no_net);
            connected = false;
            if (this.consumeDataDialog != null && this.consumeDataDialog.isShowing()) {
                this.consumeDataDialog.dismiss();
            }
        }

        if (connected) {
            this.netNameText.setText(netName);
            this.netConnectedText.setText(R.string.connected);
            this.netConnectedText.setVisibility(View.VISIBLE);
            this.netNameText.setVisibility(View.VISIBLE);
            this.openNetText.setVisibility(View.GONE);
            this.networkStatusBlock.setVisibility(View.VISIBLE);
            this.noNetworkLayout.setVisibility(View.GONE);
            noNetworkGroup.setVisibility(View.GONE);
        } else {
            this.netConnectedText.setVisibility(View.GONE);
            this.netNameText.setVisibility(View.GONE);
            this.openNetText.setVisibility(View.VISIBLE);
            this.networkStatusBlock.setVisibility(View.GONE);
            this.noNetworkGroup.setVisibility(View.VISIBLE);
            if (NetworkUtils.isWifiConnected(this.getActivity())) {
                this.noNetworkLayout.setVisibility(View.GONE);
            } else {
                if (this.wifiList.size() == 0) {
                    this.noNetworkLayout.setVisibility(View.VISIBLE);
                } else {
                    this.noNetworkLayout.setVisibility(View.GONE);
                    this.noNetworkGroup.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils judges too fast are dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // On Android M and later, the test opens when in organ mode, when VpnUtils.isGranted
            // is true, or when settings were opened within 300000 ms (five minutes). For example,
            // settings opened four minutes ago gives 240000, which is within the window. Otherwise
            // settings open again and the open count is raised and logged.
            case R.id.wifi_test://WiFi 测速
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    long elapsed = System.currentTimeMillis() - PrefsStore.getSettingsOpenTime();
                    if (SuperPowerApplication.isOrganMode() || VpnUtils.isGranted(getContext()) || elapsed <= 300000) {
                        this.openWifiTest();
                    } else {
                        this.openPermissionSettings();
                        PrefsStore.increaseSettingsOpenCount();
                        StatisticsHelper.trackEvent((StringDecoder.decode("") + (PrefsStore.getSettingsOpenCount())));
                    }
                } else {
                    this.openWifiTest();
                }
                break;
            case R.id.self_wifi://WiFi 检测
                StatisticsHelper.trackClick(StringDecoder.decode(""));
                Intent intent = new Intent(getContext(), WifiDetectActivity.class);
                startActivity(intent);
                break;
            case R.id.ping_wifi://Ping检测
                StatisticsHelper.trackClick(StringDecoder.decode(""));
                Intent pingIntent = new Intent(getContext(), PingFuncActivity.class);
                startActivity(pingIntent);
                break;
            case R.id.ll_network_test://网络测试
                StatisticsHelper.trackClick(StringDecoder.decode(""));
                startNetworkTest();
                break;
            case R.id.tv_open_net://开启网络
                WifiUtils.openWifi(this.getContext());
                break;
            // Does nothing once location is ready. When location is on, state above 1 sends the
            // user to app settings; otherwise the tip is shown and the permissions are requested.
            // When location is off, a settings intent from a decoded action is started.
            case R.id.layout_no_location:
                if (isLocationReady()) {
                    return;
                }
                if (isLocationEnabled()) {
                    // The permission callback in onCreate sets state 2 when
                    // shouldShowRationaleForFragment returns true after a denial.
                    if (BalanceStore.getInstance().getLocationRequestState() > 1) {
                        PermissionUtils.openAppSettings();
                    } else {
                        permissionTipText.setText(R.string.permission_tip_location);
                        permissionTipView.setVisibility(View.VISIBLE);
                        permissionLauncher.launch(REQUIRED_PERMISSIONS);
                    }
                } else {
                    Intent settingsIntent = new Intent(StringDecoder.decode(""));
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.getContext().startActivity(settingsIntent);
                }
                break;
        }

    }

    /**
     * Starts settings for this package with request code 20008, which onActivityResult handles.
     * The open time is saved only after the start succeeds, and onClick's five-minute window reads
     * it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void openPermissionSettings() {
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.setData(Uri.parse(StringDecoder.decode("") + this.getContext().getPackageName()));
            this.startActivityForResult(intent, 20008);
            PrefsStore.setSettingsOpenTime(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when the location provider is on and all REQUIRED_PERMISSIONS are granted. When
     * the provider is off it returns the provider check again, so off gives false.
     */
    public boolean isLocationReady() {
        if (isLocationEnabled()) {
            return checkPermissions(REQUIRED_PERMISSIONS);
        }
        return isLocationEnabled();
    }

    /**
     * Looks up LocationManager through a decoded service name and checks a decoded provider; the
     * cast expects that service to return a LocationManager.
     */
    public boolean isLocationEnabled() {
        return ((LocationManager) getContext().getSystemService(StringDecoder.decode(""))).isProviderEnabled(StringDecoder.decode(""));
    }

    /**
     * The adapter wraps the shared wifiList. The list is filled straight away only when Wi-Fi is
     * on and the permissions snapshot was granted; otherwise it waits for a state callback.
     */
    public final void initWifiList() {
        this.wifiListAdapter = new WifiListAdapter(this.getContext(), this.wifiList);
        this.nearbyWifiList.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.nearbyWifiList.setAdapter(this.wifiListAdapter);
        if (WifiUtils.isWifiEnabled(this.getContext()) && permissionsGranted) {
            this.refreshWifiList();
        }
        this.wifiListAdapter.setListener((view, position, item) -> {
            this.onWifiItemClick(view, position, item);

        });

        //item点击
    }

    /**
     * All or nothing: the first permission that is not granted returns false, and an empty array
     * returns true.
     */
    public final boolean checkPermissions(String[] permissions) {
        for (int index = 0; index < permissions.length; ++index) {
            String permission = permissions[index];
            if (ContextCompat.checkSelfPermission(this.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Binds every view field and click listener, so it must run before any method that reads them.
     */
    public final void initViews(View view) {
        view.findViewById(R.id.cpu_cool).setOnClickListener(this);
        this.netStatusIcon = view.findViewById(R.id.iv_net_status);
        this.netConnectedText = view.findViewById(R.id.tv_net_connected);
        this.netNameText = view.findViewById(R.id.tv_net_name);
        this.openNetText = view.findViewById(R.id.tv_open_net);
        this.openNetText.setOnClickListener(this);
        this.networkStatusBlock = view.findViewById(R.id.network_status_block_include);
        this.nearbyWifiTitle = view.findViewById(R.id.nearby_wifi_tv);
        this.nearbyWifiList = view.findViewById(R.id.nearby_wifi_list);
        this.nearbyWifiList.setNestedScrollingEnabled(false);
        this.noNetworkLayout = view.findViewById(R.id.no_network_layout);
        this.noNetworkGroup = view.findViewById(R.id.group_no_network);
        this.nearbyNoWifiLayout = view.findViewById(R.id.nearby_no_wifi_layout);

        this.noLocationLayout = view.findViewById(R.id.layout_no_location);
        this.noLocationLayout.setOnClickListener(this);
        this.wifiTestButton = view.findViewById(R.id.wifi_test);
        this.wifiTestButton.setOnClickListener(this);
        this.selfWifiButton = view.findViewById(R.id.self_wifi);
        this.selfWifiButton.setOnClickListener(this);
        this.pingWifiButton = view.findViewById(R.id.ping_wifi);
        this.pingWifiButton.setOnClickListener(this);
        this.networkTestButton = view.findViewById(R.id.ll_network_test);
        this.networkTestButton.setOnClickListener(this);
        // The settings menu is shown and wired only in organ mode.
        if (SuperPowerApplication.isOrganMode()) {
            View settingView = view.findViewById(R.id.menu_setting);
            settingView.setVisibility(View.VISIBLE);
            settingView.setOnClickListener(this::openOrganSetting);
        }

    }

    /**
     * The launcher callback hides the tip, then records a location grant or updates the request
     * state. State goes from 0 to 1 when no rationale should be shown, stays 1 once set, and
     * becomes 2 whenever a rationale should be shown.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                if (result != null) {
                    getPermissionTipView(WifiFragment.this).setVisibility(View.GONE);
                    if (PermissionUtils.hasPermissions(getContext(), getLocationPermissions())) {
                        // A grant is recorded only when PrefsStore asks for it and
                        // findDeniedPermissions returns null for the location permissions.
                        if (PrefsStore.shouldRecordLocationGrant()) {
                            if (PermissionUtils.findDeniedPermissions(SuperPowerApplication.getInstance(), getLocationPermissions()) == null) {
                                PrefsStore.recordLocationGrant();
                            }
                        }
                    } else {
                        if (!PermissionUtils.shouldShowRationaleForFragment(WifiFragment.this, getLocationPermissions())) {
                            if (BalanceStore.getInstance().getLocationRequestState() != 1) {
                                if (BalanceStore.getInstance().getLocationRequestState() == 0) {
                                    BalanceStore.getInstance().setLocationRequestState(1);
                                }
                            }
                        } else {
                            BalanceStore.getInstance().setLocationRequestState(2);
                        }
                    }
                }

            }
        });
    }

    /**
     * Inflates the layout, binds views, and registers a network change receiver on the host
     * activity. That receiver calls refreshNetworkStatus and is unregistered in onDestroyView.
     */
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wifi, container, false);
        initViews(rootView);
        permissionTipView = rootView.findViewById(R.id.cv_permission_tip);
        permissionTipText = rootView.findViewById(R.id.tv_permission_tip);

        Activity activity = getActivity();
        if (activity != null) {
            this.networkChangeReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // The action is checked again here even though the filter holds only one
                    // decoded action.
                    if ((StringDecoder.decode("")).equals(action)) {
                        updateNetworkStatus(WifiFragment.this);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(StringDecoder.decode(""));
            activity.registerReceiver(this.networkChangeReceiver, filter);
        }
        return rootView;
    }

    /**
     * Lets the anonymous receiver reach refreshNetworkStatus through an explicit fragment
     * reference.
     */
    public static void updateNetworkStatus(WifiFragment fragment) {
        fragment.refreshNetworkStatus();
    }

    /**
     * Builds a new dialog on each failure. The password link opens the password dialog for the
     * same position and then closes this dialog; the close icon only dismisses it.
     */
    public final void showConnectFailedDialog(WifiItem wifiItem, int position) {
        View dialogView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_wifi_connect_failed, null, false);
        AlertDialog dialog = (new MaterialAlertDialogBuilder(this.getContext())).setView(dialogView).show();
        dialogView.findViewById(R.id.tv_wifi_connect_by_pwd).setOnClickListener(clicked -> {
            this.onConnectByPasswordClicked(position, dialog, clicked);
        });

        dialogView.findViewById(R.id.iv_dialog_close).setOnClickListener(clicked -> {
            dialog.dismiss();
        });
    }

    /**
     * Stores the new dialog in connectingDialog, replacing the reference to any earlier one, so
     * onConnectResult dismisses only the latest.
     */
    public final void showConnectingDialog(String wifiName) {
        View dialogView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_wifi_connecting, null, false);
        TextView nameText = dialogView.findViewById(R.id.tv_connecting_wifi_name);
        nameText.setText(wifiName);
        this.connectingDialog = (new MaterialAlertDialogBuilder(this.getContext())).setView(dialogView).show();
    }

    // list wifi信息显示
    public void refreshWifiList() {
        // Rebuilds the list from the system's cached scan results after WifiUtils filters them.
        // Every entry starts as disconnected, so updateConnectedWifi has to run afterwards to mark
        // a connected network.
        this.scanResults = WifiUtils.filterScanResults(WifiUtils.getScanResults(this.getContext()));


        this.wifiList.clear();
        if (!ListUtils.isEmpty(scanResults)) {
            this.noLocationLayout.setVisibility(View.GONE);

            for (int i = 0; i < scanResults.size(); i++) {
                WifiItem wifiItem = new WifiItem();
                wifiItem.setSsid(scanResults.get(i).SSID);
                wifiItem.setStatus(STATUS_DISCONNECTED);
                wifiItem.setCapabilities(scanResults.get(i).capabilities);
                // The raw signal value is converted by calculateSignalLevel and stored as a
                // string, because the level field is a String.
                wifiItem.setLevel(WifiUtils.calculateSignalLevel(scanResults.get(i).level) + "");
                wifiList.add(wifiItem);
                // Sorts by WifiItem's natural ordering after each insert, and the adapter is
                // notified inside the loop.
                Collections.sort(wifiList);
                if (wifiList.size() == 0) {
                    this.nearbyWifiTitle.setVisibility(View.GONE);
                    this.nearbyWifiList.setVisibility(View.GONE);
                    this.nearbyNoWifiLayout.setVisibility(View.VISIBLE);
                } else {
                    this.nearbyWifiTitle.setVisibility(View.VISIBLE);
                    this.nearbyNoWifiLayout.setVisibility(View.GONE);
                    this.nearbyWifiList.setVisibility(View.VISIBLE);
                }
                wifiListAdapter.notifyDataSetChanged();
            }
        } else {
            wifiListAdapter.notifyDataSetChanged();
            this.nearbyWifiTitle.setVisibility(View.GONE);
            this.nearbyWifiList.setVisibility(View.GONE);
            this.nearbyNoWifiLayout.setVisibility(View.VISIBLE);
            if (isLocationReady()) {
                noLocationLayout.setVisibility(View.GONE);
            } else {
                noLocationLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The WifiManager is fetched once from the application context and cached. startScan returns
     * nothing useful here; refreshWifiList reads the results later.
     */
    public final void startWifiScan() {
        if (null == this.wifiManager) {
            this.wifiManager = (WifiManager) this.getContext().getApplicationContext().getSystemService(StringDecoder.decode(""));
        }

        this.wifiManager.startScan();
    }

    /**
     * Marks the connected network using the last stored connectState, then rebuilds the list from
     * the latest scan results.
     */
    public void refreshConnectedWifi() {
        WifiInfo wifiInfo = WifiUtils.getConnectionInfo(this.getContext());
        if (wifiInfo != null) {
            updateConnectedWifi(wifiInfo.getSSID(), connectState);
        }
        this.refreshWifiList();
    }

    /**
     * An empty list is left untouched. Otherwise every entry is reset to disconnected, the list is
     * sorted, and the first entry whose wrapped SSID equals name is replaced by a copy moved to
     * the top. For example, with list A, B, C and a match at B, the result is B', A, C.
     */
    public void updateConnectedWifi(String name, int status) {
        WifiItem item = new WifiItem();
        if (ListUtils.isEmpty(wifiList)) {
            return;
        }
        for (int i = 0; i < wifiList.size(); i++) {
            wifiList.get(i).setStatus(STATUS_DISCONNECTED);
        }

        Collections.sort(wifiList);
        int foundPosition = -1;
        for (int i = 0; i < wifiList.size(); i++) {
            WifiItem tempItem = wifiList.get(i);
            if (foundPosition == -1 && (StringDecoder.decode("") + tempItem.getSsid() + StringDecoder.decode("")).equals(name)) {
                item.setLevel(tempItem.getLevel());
                item.setSsid(tempItem.getSsid());
                item.setCapabilities(tempItem.getCapabilities());
                //1 刷新List成连接成功的样式
                if (status == 1) {
                    item.setStatus(STATUS_CONNECTED);
                } else {
                    item.setStatus(STATUS_CONNECTING);
                }
                foundPosition = i;
            }
        }

        // When nothing matches, the list is reset and sorted, but the adapter is not notified.
        if (foundPosition != -1) {
            wifiList.remove(foundPosition);
            wifiList.add(0, item);
            wifiListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Unregisters and nulls the network receiver so a second call skips it. It also cancels a
     * pending result timer so its callback cannot touch dialogs after the view is gone.
     */
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = this.getActivity();
        if (activity != null && this.networkChangeReceiver != null) {
            activity.unregisterReceiver(this.networkChangeReceiver);
            this.networkChangeReceiver = null;
        }

        if (this.connectTimerDisposable != null && !this.connectTimerDisposable.isDisposed()) {
            this.connectTimerDisposable.dispose();
        }

    }

    /**
     * Used by the anonymous permission callback to reach the tip view.
     */
    public static View getPermissionTipView(WifiFragment fragment) {
        return fragment.permissionTipView;
    }

    public static String[] getLocationPermissions() {
        return LOCATION_PERMISSIONS;
    }

    /**
     * Handles only request 20008 from openPermissionSettings. It logs whether VpnUtils.isGranted
     * is now true or raises and logs the denied count, and then opens the Wi-Fi test either way.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20008) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (VpnUtils.isGranted(getContext())) {
                    StatisticsHelper.trackEvent(StringDecoder.decode(""));
                } else {
                    PrefsStore.increaseSettingsDeniedCount();
                    StatisticsHelper.trackEvent((StringDecoder.decode("") + (PrefsStore.getSettingsDeniedCount())));
                }

                this.openWifiTest();
            }
        }

    }

    /**
     * Takes the permission snapshot first, because initWifiList reads permissionsGranted to decide
     * on the initial fill.
     */
    public final void setupWifiList() {
        this.permissionsGranted = this.checkPermissions(REQUIRED_PERMISSIONS);
        initWifiList();
    }
}
