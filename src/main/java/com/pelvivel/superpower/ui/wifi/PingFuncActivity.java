/*
 * Runs a network latency test behind a chain of runtime permission requests, then shows the
 * collected delays in a result fragment. onCreate checks the base permissions and either walks the
 * chain (location, then storage, then phone state, linked by request codes in
 * onRequestPermissionsResult) or goes straight to initViews and startPing. Each ping runs as a
 * FutureTask wrapped in an RxJava Observable with a 10-second timeout, and its result or a 999
 * fallback is appended to the shared delays list. When PingUtils.TARGETS becomes empty, the list
 * is packed into a PingDataBean, the ad is shown and PingFuncFragment is added.
 */
package com.pelvivel.superpower.ui.wifi;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import app.misc.ActivityHelper;
import app.misc.DeviceInfoManager;
import app.misc.PermissionUtils;
import app.misc.PingUtils;
import app.misc.PrefsStore;
import app.misc.StatusBarHelper;
import app.misc.StringDecoder;

import com.ad.FLAdLoader;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pelvivel.superpower.common.core.base.BaseActivity;
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar;
import com.gold.manage.jpgjth.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Hosts the ping test, and its fields hold the state shared between the permission callbacks, the
 * ping chain and the result display.
 */
@BindStatusBar
public class PingFuncActivity extends BaseActivity {
    public TextView permissionTipText;
    /**
     * Built only in onTargetDone once no targets remain, and handed to the result fragment.
     */
    public PingDataBean pingData;
    public PingFuncFragment resultFragment;
    public FrameLayout resultContainer;
    /**
     * One entry is appended per finished ping, in completion order, holding the value from
     * PingUtils.ping or 999 on error or timeout; the fragment reads it by index.
     */
    public LinkedList<Long> delays;
    /**
     * Reassigned on every pingTarget call, so onDestroy disposes only the ping currently in
     * flight.
     */
    public Disposable pingSubscription;
    public View permissionTipView;
    public Disposable pendingDisposable;
    /**
     * Checked in onCreate: if any of these is missing, the permission request chain runs instead
     * of starting the test directly.
     */
    public static final String[] basePermissions = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")};
    public static final String[] phoneStatePermissions = new String[]{
            StringDecoder.decode("")};
    public static final String[] storagePermissions = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode("")};
    public static final String[] locationPermissions = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode("")};
    public LottieAnimationView animView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ping_func);
        StatusBarHelper.setup(this, false, false);

        permissionTipView = findViewById(R.id.cv_permission_tip);
        permissionTipText = findViewById(R.id.tv_permission_tip);
        // With every base permission granted, the test starts immediately; otherwise initViews and
        // startPing wait for the 100001 result.
        if (!PermissionUtils.hasPermissions(this, basePermissions)) {
            checkPermissions();
        } else {
            initViews();
            startPing();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is set to repeat infinitely, so it must be cancelled here if the activity
        // dies before the pings finish.
        if (animView != null && animView.isAnimating()) {
            animView.cancelAnimation();
        }
        // Stops the pending ping so its callbacks cannot touch views of a destroyed activity.
        if (pingSubscription != null && !pingSubscription.isDisposed()) {
            pingSubscription.dispose();
        }
        if (pendingDisposable != null && !pendingDisposable.isDisposed()) {
            pendingDisposable.dispose();
            pendingDisposable = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100001 ends the chain (storage's result leads here), so the tip is hidden and the
        // outcome is decided.
        if (requestCode == 100001) {
            permissionTipView.setVisibility(View.GONE);
            // Device info is refreshed only when the phone-state permission was actually granted.
            if (PermissionUtils.hasPermissions(this, phoneStatePermissions)) {
                DeviceInfoManager.getInstance().refresh();
            }
            // The activity closes only when none of the three PermissionUtils sets is held;
            // holding any one of them is enough to run the test.
            if (!PermissionUtils.hasPermissions(this, PermissionUtils.PRIMARY_PERMISSIONS)
                    && !PermissionUtils.hasPermissions(this, PermissionUtils.SECONDARY_PERMISSIONS)
                    && !PermissionUtils.hasPermissions(this, PermissionUtils.TERTIARY_PERMISSIONS)) {
                finish();
            } else {
                initViews();
                startPing();
            }
        } else if (requestCode == 100002) {
            // Reached after the storage request (code 100002) returns, so phone state is asked for
            // next, tagged 100001.
            permissionTipText.setText(R.string.permission_tip_phone_state);
            permissionTipView.setVisibility(View.VISIBLE);
            PermissionUtils.requestPermissions(this, 100001,
                    phoneStatePermissions);
        } else if (requestCode == 100003) {
            // Reached after the location request (code 100003) returns, so storage is asked for
            // next, tagged 100002.
            permissionTipText.setText(R.string.permission_tip_storage);
            permissionTipView.setVisibility(View.VISIBLE);
            PermissionUtils.requestPermissions(this, 100002,
                    storagePermissions);

            // When location is granted and PrefsStore is enabled, the flag is cleared if
            // findDenied returns null for the permissions just requested.
            if (PermissionUtils.hasPermissions(this, locationPermissions) && PrefsStore.isEnabled()) {
                String denied = PermissionUtils.findDenied(this, permissions);
                if (denied == null) {
                    PrefsStore.disableEnabled();
                }
            }
        }
    }

    /**
     * Starts from an empty delays list and calls PingUtils.resetTargets before pinging index 0;
     * later pings are started from onTargetDone.
     */
    public final void startPing() {
        delays = new LinkedList<>();
        PingUtils.resetTargets();
        pingTarget(0);
    }

    /**
     * Must run before startPing's results arrive, because onTargetDone and showResult use animView
     * and resultContainer assigned here.
     */
    public final void initViews() {
        new ActivityHelper(this);

        FLAdLoader.with(PingFuncActivity.this, StringDecoder.decode(""),
                StringDecoder.decode("")).load(this);
        TextView titleTv = findViewById(R.id.toolbar).findViewById(R.id.title_text);
        titleTv.setText(R.string.ping_test);
        findViewById(R.id.toolbar).findViewById(R.id.back_btn).setOnClickListener(this::onBackClicked);

        resultContainer = findViewById(R.id.result_container);

        animView = findViewById(R.id.lav_ping_anim);
        // Loops until onTargetDone or onDestroy cancels it.
        animView.setRepeatCount(LottieDrawable.INFINITE);
        animView.playAnimation();
    }

    /**
     * Adds the result fragment over the test screen, passing pingData through newInstance so it
     * travels in the fragment arguments.
     */
    public final void showResult() {
        resultContainer.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        resultFragment = PingFuncFragment.newInstance(pingData);
        ft.add(R.id.result_container, resultFragment);
        // The pings finish asynchronously, possibly after the state was saved; commit() would
        // throw IllegalStateException then, while this commits anyway.
        ft.commitAllowingStateLoss();
    }


    /**
     * Runs on the main thread because of observeOn in pingTarget, so the list and views are
     * touched from one thread only.
     */
    private void onPingSuccess(int targetIndex, Long delay) throws Exception {
        delays.add(delay);
        onTargetDone(targetIndex);
    }

    private void onPingError(int targetIndex, Throwable throwable) throws Exception {
        // 999 stands in for failed or timed-out pings; since it is at least 100, the fragment
        // colours it with color_FF544D.
        delays.add(999L);
        onTargetDone(targetIndex);
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Finds the first missing group and requests it; each answer arrives in
     * onRequestPermissionsResult, which requests the next group.
     */
    public final void checkPermissions() {
        // When this check passes and location is missing, location is requested first under 100003
        // and the method returns.
        if (!StringDecoder.decode("").equals(StringDecoder.decode(""))) {
            if (!PermissionUtils.hasPermissions(this, locationPermissions)) {
                permissionTipText.setText(R.string.permission_tip_location);
                permissionTipView.setVisibility(View.VISIBLE);
                PermissionUtils.requestPermissions(this, 100003,
                        locationPermissions);
                return;
            }
        }
        // Storage is requested under 100002, whose result triggers the phone-state request.
        if (!PermissionUtils.hasPermissions(this, storagePermissions)) {
            permissionTipText.setText(R.string.permission_tip_storage);
            permissionTipView.setVisibility(View.VISIBLE);
            PermissionUtils.requestPermissions(this, 100002,
                    storagePermissions);
        } else {
            if (!PermissionUtils.hasPermissions(this, phoneStatePermissions)) {
                permissionTipText.setText(R.string.permission_tip_phone_state);
                permissionTipView.setVisibility(View.VISIBLE);
                PermissionUtils.requestPermissions(this, 100001,
                        phoneStatePermissions);
            } else {
                // No request is made on this branch; the tip is just hidden.
                permissionTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pings the host at targetIndex of PingUtils.TARGETS; the result arrives in onPingSuccess or
     * onPingError, both of which continue through onTargetDone.
     */
    public final void pingTarget(final int targetIndex) {
        FutureTask<Long> futureTask = new FutureTask<>(new PingCallable(PingUtils.TARGETS.get(targetIndex)));
        // fromFuture only waits on the task, so doOnSubscribe must submit it to the io scheduler
        // or it would never run; the blocking wait happens on the single scheduler, and after
        // 10000 ms a TimeoutException goes to the error path.
        pingSubscription = Observable.fromFuture(futureTask, 10000, TimeUnit.MILLISECONDS)
                .doOnSubscribe(disposable -> Schedulers.io().scheduleDirect(futureTask))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .subscribe(delay -> onPingSuccess(targetIndex, delay), throwable -> onPingError(targetIndex, throwable));
    }

    /**
     * Decides whether the test is over: it either builds the result or starts the next ping.
     */
    public final void onTargetDone(final int targetIndex) {
        // Removes the finished entry from the shared target list, so emptiness of that list marks
        // the end of the test.
        PingUtils.TARGETS.remove(targetIndex);
        if (PingUtils.TARGETS.isEmpty()) {
            pingData = new PingDataBean();
            pingData.setDelays(delays);
            // Stops the looping animation before the ad and result fragment appear.
            animView.cancelAnimation();
            loadResultAd();
            showResult();
        } else {
            pingTarget(targetIndex + 1);
        }
    }

    /**
     * Adapts PingUtils.ping to Callable so it can run inside the FutureTask built in pingTarget.
     */
    public static class PingCallable implements Callable<Long> {

        public final String host;

        public PingCallable(String host) {
            this.host = host;
        }

        @Override
        public Long call() throws Exception {
            // Runs on an io thread; a thrown exception becomes the Observable's error and leads to
            // the 999 entry.
            return PingUtils.ping(host);
        }
    }

    /**
     * Shows the ad requested earlier in initViews with FLAdLoader's load, and runs just before the
     * result fragment is added.
     */
    public final void loadResultAd() {
        FLAdLoader.with(PingFuncActivity.this, StringDecoder.decode(""),
                StringDecoder.decode("")).show(this);
    }
}
