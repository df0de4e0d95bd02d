/*
 * Runs a network speed test through a bound SpeedTestService, shows its progress live, and then
 * hands the figures to SecurityResultActivity. onCreate reads the launch source, binds the
 * service, builds the views, checks connectivity, and registers a receiver for the service's
 * broadcasts. Binding is asynchronous, so a start request made before the connection arrives is
 * recorded in startPending and carried out in onServiceConnected. The download and upload
 * broadcasts update the dashboard, checking-list rows 6 and 7, and the module panel.
 * openResultPage is reached on upload completion, on network loss, or on the unavailable
 * broadcast, and resultLaunched lets only the first of these proceed.
 */
package com.pelvivel.superpower.ui.wifi;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.misc.DialogFactory;
import app.misc.PrefsStore;
import app.misc.NetworkUtils;
import app.misc.StringDecoder;
import app.misc.CheckingListController;
import app.misc.StatusBarUtils;
import app.misc.EntryType;
import app.misc.SpeedModulesController;
import app.misc.WifiStatus;
import app.misc.WifiTestTaskFactory;
import app.misc.WifiTestTask;
import app.misc.DialogOptions;
import app.misc.WifiFuncReceiver;
import app.misc.StatisticsHelper;

import com.ad.FLAdLoader;
import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.superpower.app.SuperPowerApplication;
import com.pelvivel.superpower.common.core.base.BaseActivity;
import com.pelvivel.superpower.ui.wifi.speedtest.SpeedTestService;
import com.gold.manage.jpgjth.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSpeedTestActivity extends BaseActivity {

    public View dashboardView;
    public TextView speedText;
    public TextView unitText;
    public CheckingListController checkingList;
    public ViewGroup modulesGroup;
    public SpeedModulesController modulesController;
    public WifiTestTask testTask;
    public WifiStatus testResult;
    /**
     * Default used when the intent carries no source extra; onCreate replaces it through
     * EntryType.valueOf, which throws for a name that is not an enum constant.
     */
    public EntryType launchSource = EntryType.OUTER_FUNC;

    /**
     * Filled by speedTestReceiver and forwarded as extras by openResultPage; each stays null if
     * the result page opens before its phase reports.
     */
    public String downloadValue, uploadValue, downloadUnit, uploadUnit, serverInfo, extraInfo;
    public long uploadTime, downloadTime;

    /**
     * Two point animations: the first plays when the views are set up, the second when the
     * download result arrives.
     */
    public ProcessPoints processPoints1, processPoints2;
    public Handler uiHandler;
    public String wifiSsid;

    public LottieAnimationView loadAnimView;
    public BroadcastReceiver networkReceiver;
    public int progress;
    /**
     * Set by the first openResultPage call so that later triggers return early.
     */
    public boolean resultLaunched;
    public SpeedTestService speedTestService;
    /**
     * True when startSpeedTest ran before the binding completed; onServiceConnected then starts
     * the test.
     */
    public boolean startPending;

    public ServiceConnection speedTestConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // prepareTest runs on every connection, but startTest runs only if a start was already
            // requested.
            speedTestService = ((SpeedTestService.SpeedTestBinder) service).getSpeedTestService();
            if (speedTestService != null) {
                speedTestService.prepareTest();
                if (startPending) {
                    speedTestService.startTest();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Starts at once when bound; otherwise defers to onServiceConnected through startPending.
     */
    private void startSpeedTest() {
        if (speedTestService != null) {
            speedTestService.startTest();
        } else {
            startPending = true;
        }
    }

    public final void initViews() {
        dashboardView = findViewById(R.id.dashboard);
        speedText = dashboardView.findViewById(R.id.speed);
        unitText = dashboardView.findViewById(R.id.unit);
        checkingList = new CheckingListController(findViewById(R.id.checking_list));
        modulesGroup = findViewById(R.id.modules);
        modulesController = new SpeedModulesController(modulesGroup);

        modulesGroup.setTransitionName(StringDecoder.decode(""));
        modulesGroup.setTransitionGroup(true);
        processPoints1 = findViewById(R.id.process_points1);
        processPoints2 = findViewById(R.id.process_points2);
        loadAnimView = findViewById(R.id.lav_load);

        // The start fires 600 ms later, the same length as the first points animation below; the
        // service may still be unbound then, which startSpeedTest handles.
        new Handler().postDelayed(() -> startSpeedTest(), 600);

        // Initial status shown in the module panel; only the two unavailable paths change it, and
        // openResultPage reports whatever value it holds.
        testResult = WifiStatus.Safe;
        loadAnimView.playAnimation();
        processPoints1.animatePoints(600);
        dashboardView.setVisibility(View.VISIBLE);
        modulesController.showStatus(testResult);

    }

    public final void initNetwork() {
        FLAdLoader.get(this, StringDecoder.decode(""),
                StringDecoder.decode("")).preload(this);
        wifiSsid = NetworkUtils.getWifiSsid(this);
        // Ends the test with Unavailable whenever a matching broadcast finds no network, even
        // mid-test.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    testResult = WifiStatus.Unavailable;
                    openResultPage();
                }
            }
        };
        registerReceiver(networkReceiver, new IntentFilter(StringDecoder.decode("")));
        uiHandler = new Handler();

        // With no network, testTask stays null and openResultPage runs inside onCreate, finishing
        // the activity before speedTestReceiver is registered.
        if (NetworkUtils.isNetworkAvailable(this)) {
            testTask = WifiTestTaskFactory.create(NetworkUtils.getCurrentWifi(this));
        } else {
            testResult = WifiStatus.Unavailable;
            openResultPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_speed_test);
        StatusBarUtils.setStatusBar(this, false, false);
        findViewById(R.id.back_btn).setOnClickListener(view -> {
            onBackClicked(view);
        });
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(R.string.network_test);
        Intent intent = getIntent();
        if (intent != null) {
            // The value must be the name of an EntryType constant; an empty or missing value keeps
            // the default.
            String from = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(from)) {
                launchSource = EntryType.valueOf(from);
            }
        }
        bindService(new Intent(this, SpeedTestService.class),
                speedTestConnection, BIND_AUTO_CREATE);
        initViews();
        initNetwork();

        // One-shot flag: it is cleared before the broadcast is sent, so each time it is set yields
        // a single broadcast.
        if (PrefsStore.isSecondContextFlag(
                SuperPowerApplication.getInstance())) {
            PrefsStore.setSecondContextFlag(this, false);
            Intent receiverIntent = new Intent(this, WifiFuncReceiver.class);
            receiverIntent.setAction(StringDecoder.decode(""));
            receiverIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            sendBroadcast(receiverIntent);
        }

        // The eight actions registered here are the ones speedTestReceiver dispatches on.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        registerReceiver(speedTestReceiver, filter);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public void showExitDialog() {
        DialogOptions dialog = new DialogOptions();
        dialog.setContext(this);
        dialog.setTitle(
                getResources().getString(R.string.exit_hint_title));
        dialog.setMessage(
                getResources().getString(R.string.exit_hint_desc));
        dialog.setConfirmText(
                getResources().getString(R.string.exit_hint_stop));
        dialog.setCancelText(
                getResources().getString(R.string.exit_hint_goon));

        // Confirm stops the local task and the service test, then finishes; cancel has no
        // listener, so the test keeps running.
        dialog.setConfirmListener(() -> exitActivity());
        dialog.setCancelListener(null);
        DialogFactory.create(dialog).show();
    }

    /**
     * Cancels the local task before stopping the service test and logs the exit event before
     * finishing.
     */
    private void exitActivity() throws Exception {
        testTask.cancel();
        if (speedTestService != null) {
            speedTestService.stopTest();
        }
        StatisticsHelper.getInstance(this).onEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        finish();
    }

    @Override
    public void onDestroy() {
        // Undoes the two receiver registrations and the binding made in onCreate.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(this.speedTestReceiver);
        unbindService(speedTestConnection);
        if (testTask != null) {
            testTask.cancel();
        }
        super.onDestroy();
    }

    public BroadcastReceiver speedTestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // This branch only stores progress and the two info strings for the result page;
                // nothing is displayed.
                if (action.equals(StringDecoder.decode(""))) {
                    progress = intent.getIntExtra(
                            StringDecoder.decode(""), 0);
                    serverInfo = intent.getStringExtra(
                            StringDecoder.decode(""));
                    extraInfo = intent.getStringExtra(
                            StringDecoder.decode(""));
                } else if (action.equals(StringDecoder.decode(""))
                        || action.equals(StringDecoder.decode(""))) {
                    speedText.setText(intent.getStringExtra(
                            StringDecoder.decode("")));
                    unitText.setText(
                            intent.getStringExtra(
                                    StringDecoder.decode("")));
                } else if (action.equals(StringDecoder.decode(""))) {
                    downloadValue = intent.getStringExtra(
                            StringDecoder.decode(""));
                    downloadUnit = intent.getStringExtra(
                            StringDecoder.decode(""));
                    speedText.setText(downloadValue);
                    unitText.setText(downloadUnit);
                    downloadTime = intent.getLongExtra(
                            StringDecoder.decode(""), 0);
                    // Download owns row 6 of the checking list and upload owns row 7, in both the
                    // checking and the result calls.
                    checkingList.showResult(6, true);
                    modulesController.showDownloadResult(downloadValue, downloadUnit);
                    processPoints2.animatePoints(600);
                    // The animation is swapped for the upload phase and restarted.
                    loadAnimView.setAnimation(StringDecoder.decode(""));
                    loadAnimView.setImageAssetsFolder(StringDecoder.decode(""));
                    loadAnimView.playAnimation();
                } else if (action.equals(StringDecoder.decode(""))) {
                    checkingList.showChecking(6);
                    modulesController.startDownload();
                } else if (action.equals(StringDecoder.decode(""))) {
                    uploadValue = intent.getStringExtra(
                            StringDecoder.decode(""));
                    uploadUnit = intent.getStringExtra(
                            StringDecoder.decode(""));
                    speedText.setText(uploadValue);
                    unitText.setText(uploadUnit);
                    uploadTime = intent.getLongExtra(
                            StringDecoder.decode(""), 0);
                    checkingList.showResult(7, true);
                    modulesController.showUploadResult(uploadValue, uploadUnit);
                    // Waits 500 ms so the final upload figure stays visible before leaving.
                    uiHandler.postDelayed(() -> openResultPage(), 500);
                } else if (action.equals(StringDecoder.decode(""))) {
                    checkingList.showChecking(7);
                    modulesController.startUpload();
                } else if (action.equals(StringDecoder.decode(""))) {
                    // Marks the network unavailable and opens the result page at once, without the
                    // delay.
                    testResult = WifiStatus.Unavailable;
                    openResultPage();
                }
            }
        }
    };

    public final void openResultPage() {
        // If the upload result has posted its delayed call and network loss triggers first, the
        // later call returns here.
        if (resultLaunched) {
            return;
        }
        resultLaunched = true;
        int[] location = new int[2];
        // location[1] is the panel's vertical position in the window, passed along as an extra.
        findViewById(R.id.modules).getLocationInWindow(location);

        // 测试结果上报
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), wifiSsid);
            jsonObject.put(StringDecoder.decode(""), testResult.key);
            // Reports the SSID and the result key; a JSONException is caught so that reporting
            // cannot block navigation.
            StatisticsHelper.getInstance(this).onEvent(StringDecoder.decode(""), jsonObject.toString());
        } catch (JSONException e) {
        }
        Intent intent = new Intent(this,
                SecurityResultActivity.class);
        intent.putExtra(
                StringDecoder.decode(""), downloadValue);
        intent.putExtra(
                StringDecoder.decode(""), uploadValue);
        intent.putExtra(
                StringDecoder.decode(""), downloadUnit);
        intent.putExtra(
                StringDecoder.decode(""), uploadUnit);
        intent.putExtra(
                StringDecoder.decode(""), location[1]);
        intent.putExtra(
                StringDecoder.decode(""), downloadTime);
        intent.putExtra(
                StringDecoder.decode(""), uploadTime);
        intent.putExtra(
                StringDecoder.decode(""), launchSource.name());
        intent.putExtra(
                StringDecoder.decode(""), progress);
        intent.putExtra(
                StringDecoder.decode(""), serverInfo);
        intent.putExtra(
                StringDecoder.decode(""), extraInfo);
        startActivity(intent);

        // Finishing means back from the result screen does not return to this test.
        finish();
    }
}
