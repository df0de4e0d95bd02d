/*
 * Runs a shake-for-reward screen. The accelerometer is registered in onResume and removed in
 * onPause. A strong reading, or a tap on the red packet icon, calls handleShake. That method drops
 * calls within 500 ms of the last accepted one and compares a cumulative shake total against a
 * risk-config threshold. Below the threshold it queues a vibration and an optional sound on
 * ShakeHandler and shows ShakeDialog. Dismissing that dialog opens a loading reward dialog, and
 * its completion advances shakeCount. refreshShakeState then redraws progress toward maxShakes.
 * Once maxShakes is reached, a clickable animation opens a second reward dialog that resets the
 * count. What the balance area shows depends on whether the user is logged in.
 */
package com.pelvivel.superpower.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.misc.AdCallbackHelper;
import app.misc.AmountFormatter;
import app.misc.BalanceStore;
import app.misc.ConfigKeys;
import app.misc.ConfigRepository;
import app.misc.DialogHelper;
import app.misc.EventBusHelper;
import app.misc.RedPacketConfig;
import app.misc.RedPacketLoadingListener;
import app.misc.RedPkgCounter;
import app.misc.RefreshNumberEvent;
import app.misc.SharkAnimEvent;
import app.misc.ShakeDialog;
import app.misc.ShakeLimitDialog;
import app.misc.ShakeSuccessEvent;
import app.misc.StatisticsHelper;
import app.misc.StatusBarHelper;
import app.misc.StringDecoder;
import app.misc.UserPrefs;
import app.misc.WithdrawNotices;
import misc.DateChangeEvent;

import com.pelvivel.superpower.app.SuperPowerApplication;
import com.pelvivel.superpower.common.core.base.BaseActivity;
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus;
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar;
import com.pelvivel.superpower.databinding.ActivitySharkBinding;
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog;
import com.pelvivel.superpower.ui.dialog.adbox.AdBoxWithdrawDialog;
import com.gold.manage.jpgjth.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@BindStatusBar
public class SharkActivity extends BaseActivity implements SensorEventListener {
    public ActivitySharkBinding binding;
    public SensorManager sensorManager; //传感器服务
    public Sensor accelerometer; // 传感器
    public Vibrator vibrator; // 震动
    public int soundId;
    /**
     * Chosen in onCreate by login state and opened by onRuleClick.
     */
    public String ruleUrl = "";
    public SoundPool soundPool; // 播放音乐。
    /**
     * Shakes completed toward the bonus, kept between 0 and maxShakes by the reward listener and
     * persisted through setSavedShakeCount on each refresh.
     */
    public int shakeCount = 0;
    public CommonRedPacketLoadingDialog loadingDialog;

    /**
     * elapsedRealtime of the last accepted shake; it starts at 0, so the first shake always passes
     * the 500 ms check.
     */
    public long lastShakeTime;
    public int remainingShakes = 2;
    public int maxShakes = 2;
    /**
     * While true, the next refreshShakeState reloads shakeCount from BalanceStore instead of using
     * the in-memory value.
     */
    public boolean firstLoad = true;

    public ShakeHandler shakeHandler; // 处理震动和声音。

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySharkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (UserPrefs.isLoggedIn()) ruleUrl = StringDecoder.decode(""); // 红包摇一摇规则
        else ruleUrl = StringDecoder.decode(""); // 红包摇一摇规则

        StatusBarHelper.setup(this, true, false);
        StatisticsHelper.onPageStart(StringDecoder.decode(""));

        initViews();
        initBalance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateChangeEvent(DateChangeEvent event) {
        // Forces a reload of the stored count on a date change, then redraws the progress views.
        firstLoad = true;
        refreshShakeState();
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause so no accelerometer callbacks arrive while the screen
        // is paused.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
        binding.morePrizeOpenAnimation.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service is fetched on every resume, but the accelerometer is looked up once and
        // reused.
        sensorManager = (SensorManager) getSystemService(StringDecoder.decode(""));
        if (sensorManager != null) {
            if (accelerometer == null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            //注册listener，第三个参数是采样频率
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (binding.morePrizeOpenAnimation.getVisibility() == View.VISIBLE)
            binding.morePrizeOpenAnimation.resumeAnimation();

        // Reformats the counter on each resume, so changes made while another screen was in front
        // show up here.
        binding.redPkgNumberText.setText(AmountFormatter.formatValue(RedPkgCounter.getValue(), 10000L));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float xValue = event.values[0]; // x轴方向的重力加速度，向右为正
            float yValue = event.values[1]; // y轴方向的重力加速度，向前为正
            float zValue = event.values[2]; // z轴方向的重力加速度，向上为正

            // Any single axis above 17 m/s² counts as a shake; gravity alone is about 9.8, so a
            // resting device stays below. For example, x = 18 triggers it. Every qualifying event
            // calls handleShake, which does the debouncing.
            if (Math.abs(xValue) > 17 || Math.abs(yValue) > 17 || Math.abs(zValue) > 17) {
                handleShake(true);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSharkGetAnim(SharkAnimEvent event) {
        // Scrolls the page back to the top when a SharkAnimEvent is posted.
        binding.scrollView.scrollTo(0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.withdrawNotifyView.startScroll();
        // The static flag is true only between onStart and onStop of this screen.
        SuperPowerApplication.sharkPageVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.withdrawNotifyView.stopScroll();
        SuperPowerApplication.sharkPageVisible = false;
    }

    /**
     * 显示摇一摇弹窗
     */
    public final void showShakeDialog() {
        Dialog dialog = new ShakeDialog(SharkActivity.this);
        // Any dismissal, including back or an outside touch, leads to the reward dialog flagged as
        // coming from a shake.
        dialog.setOnDismissListener(this::onShakeDialogDismissed);
        dialog.show();
    }

    /**
     * 显示更多的红包奖励弹窗
     */
    public final void showRewardDialog(boolean fromShakeDialog) {
        final int rewardCount = RedPacketConfig.getRewardCount();
        // The event tag depends on the source and is appended to a decoded prefix to form the
        // dialog's third argument.
        final String eventTag = StringDecoder.decode(fromShakeDialog ? "" : "");

        loadingDialog = CommonRedPacketLoadingDialog.newInstance(
                rewardCount, 0L, StringDecoder.decode("") + eventTag, 0f
        );
        loadingDialog.setListener(new RedPacketLoadingListener() {
            @Override
            public void onCancel() {
                // Cancelling forwards to AdCallbackHelper and leaves both counters unchanged.
                AdCallbackHelper.onCancelled(this);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A shake reward increments the persistent total that handleShake checks against
                // the risk threshold, and raises shakeCount only until it equals maxShakes. With a
                // max of 2, a count of 2 stays 2. A bonus reward resets shakeCount to 0.
                if (fromShakeDialog) {
                    BalanceStore.getInstance().setShakeCount(BalanceStore.getInstance().getShakeCount() + 1);
                    if (shakeCount != getMaxShakes(SharkActivity.this)) shakeCount++;
                } else shakeCount = 0;

                // Redraws the progress views and persists the new shakeCount.
                callRefreshShakeState(SharkActivity.this);

                if (fromShakeDialog) EventBusHelper.getDefault().post(new ShakeSuccessEvent());
            }
        });

        // A timestamp tag keeps each shown fragment's tag distinct.
        loadingDialog.show(getSupportFragmentManager(), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 摇一摇的弹窗取消之后。
     */
    private void onShakeDialogDismissed(DialogInterface dialogInterface) {

        showRewardDialog(true);
    }

    @Override
    public void onDestroy() {
        if (binding.morePrizeOpenAnimation.isAnimating())
            binding.morePrizeOpenAnimation.cancelAnimation();
        // Pending vibration and sound messages are removed before the pool is released, so no
        // queued play runs on a released SoundPool.
        shakeHandler.removeCallbacksAndMessages(null);
        soundPool.release();
        super.onDestroy();
    }

    /**
     * 红包提现-伪提现公告
     */
    public final void showWithdrawNotices() {
        List<String> withdrawDescData = new ArrayList<>();
        // Builds one notice per WithdrawNotices.ITEMS entry, each with a fresh random name and
        // amount; the entries themselves are only counted.
        for (int i = 0; i < WithdrawNotices.ITEMS.length; i++) {
            withdrawDescData.add(getString(R.string.shark_withdraw_notify, WithdrawNotices.randomName(), WithdrawNotices.randomAmount()));
        }
        binding.withdrawNotifyView.setNotices(withdrawDescData);
    }

    /**
     * 处理摇一摇逻辑
     */
    public final void handleShake(boolean fromShakeSensor) {

        // elapsedRealtime is unaffected by wall-clock changes. With shakes at 1000 ms and 1300 ms,
        // the second is dropped (300 < 500); one at 1600 ms would pass.
        long now = SystemClock.elapsedRealtime();
        long DURATION = 500;
        if (now - lastShakeTime < DURATION) return;

        // A showing dialog takes window focus, so shakes are ignored while ShakeDialog or the
        // limit dialog is up. lastShakeTime is updated only after this check.
        if (!hasWindowFocus()) return;
        lastShakeTime = now;

        ConfigRepository.Config config = ConfigRepository.getConfig(ConfigKeys.Key.RED_PKG_RISK);

        // At or above the configured threshold, the limit dialog is shown instead, and confirming
        // it closes this screen.
        if (BalanceStore.getInstance().getShakeCount() < config.threshold) {
            StatisticsHelper.onEvent(StringDecoder.decode(fromShakeSensor ? "" : ""));
            // Message 1 vibrates and message 2 plays the sound. A time of 0 is already past, so
            // both run on the next loop pass, and a second vibration follows 500 ms later.
            shakeHandler.sendEmptyMessageAtTime(1, 0);

            if (BalanceStore.getInstance().isSoundOn()) {
                shakeHandler.sendEmptyMessageAtTime(2, 0);
            }
            shakeHandler.sendEmptyMessageDelayed(1, DURATION);

            showShakeDialog();
        } else {
            ShakeLimitDialog dialog = new ShakeLimitDialog(this);
            dialog.setOnConfirmListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * 刷新摇一摇状态
     */
    public final void refreshShakeState() {

        // The stored count is loaded only on the first refresh after creation or a date change.
        if (firstLoad) {
            firstLoad = false;
            shakeCount = BalanceStore.getInstance().getSavedShakeCount();
        }
        // For example, maxShakes 2 and shakeCount 1 give a remaining value of 1; the second tip is
        // formatted with 1 and 2.
        remainingShakes = maxShakes - shakeCount;
        BalanceStore.getInstance().setSavedShakeCount(shakeCount);

        // Because remainingShakes is maxShakes minus shakeCount, both conditions hold together.
        // This branch replaces the tips with the clickable bonus animation.
        if (remainingShakes == 0 && shakeCount == maxShakes) {
            binding.morePrizeIcon.setVisibility(View.GONE);
            binding.morePrizeTipsOneText.setVisibility(View.GONE);
            binding.morePrizeTipsNumberText.setVisibility(View.GONE);
            binding.morePrizeTipsTwoText.setText(getString(R.string.shark_more_prize_got));
            binding.morePrizeOpenAnimation.setVisibility(View.VISIBLE);
            binding.morePrizeOpenAnimation.playAnimation();
            binding.morePrizeOpenAnimation.setOnClickListener(this::onMorePrizeClick);
        } else {
            binding.morePrizeTipsNumberText.setText(String.valueOf(remainingShakes));
            binding.morePrizeTipsTwoText.setText(getString(R.string.shark_more_prize_tips_two, shakeCount, maxShakes));

            binding.morePrizeTipsOneText.setVisibility(View.VISIBLE);
            binding.morePrizeTipsNumberText.setVisibility(View.VISIBLE);
            binding.morePrizeIcon.setVisibility(View.VISIBLE);
            binding.morePrizeOpenAnimation.setVisibility(View.GONE);
            // Also stops the animation so the hidden view does not keep playing it.
            binding.morePrizeOpenAnimation.cancelAnimation();
        }
    }

    public final void initViews() {
        // The handler is created here on the main thread, so its messages are handled on the main
        // looper.
        shakeHandler = new ShakeHandler(this);
        vibrator = (Vibrator) getSystemService(StringDecoder.decode("")); // 震动
        initSound();
        // The icon reflects the stored sound flag, the same flag handleShake checks before queuing
        // a sound.
        binding.soundIcon.setImageDrawable(ContextCompat.getDrawable(this, BalanceStore.getInstance().isSoundOn() ? R.drawable.sound_open : R.drawable.sound_close));
        binding.soundIcon.setOnClickListener(this::onSoundToggleClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.redPkgIcon.setOnClickListener(this::onShakeButtonClick);

        // Logged-in users see the big cash layout; otherwise the two shake layouts are shown. Only
        // VISIBLE is set in either branch.
        if (UserPrefs.isLoggedIn()) {
            binding.bigCashLayout.setVisibility(View.VISIBLE);
        } else {
            binding.sharkCashLayout.setVisibility(View.VISIBLE);
            binding.sharkRedPkgLayout.setVisibility(View.VISIBLE);
        }

        binding.redPkgWithdrawButton.setOnClickListener(this::onWithdrawClick);
        binding.cashWithdrawText.setOnClickListener(this::onWithdrawDialogClick);
        binding.cashTitleText.setOnClickListener(this::onLoginClick);
        binding.morePrizeRulesLayout.setOnClickListener(this::onRuleClick);

        // Loads and draws the shake progress before the withdraw notices are filled.
        refreshShakeState();
        showWithdrawNotices();
    }

    public final void initBalance() {
        updateBalanceView();
    }

    public final void updateBalanceView() {
        if (UserPrefs.isLoggedIn()) {
            // When logged in, the raw balance text is shown with no size adjustment.
            String realBalance = String.valueOf(BalanceStore.getInstance().getBalance());
            binding.cashText.setText(getString(R.string.shark_cash_number, realBalance));
        } else {
            String balance = String.valueOf(BalanceStore.getInstance().getBalance());

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.cashNumberUnitText.getLayoutParams();

            // Text size and unit margin follow the length of the balance text. The default is
            // sp_20/dp_3; 6 chars use sp_18/dp_2, 7 use sp_17/dp_2, and 8 use sp_16/dp_1. Any
            // other length keeps the default, so "1234567" gets sp_17.
            int textSize = R.dimen.sp_20;
            int marginBottom = R.dimen.dp_3;
            if (balance.length() == 6) {
                textSize = R.dimen.sp_18;
                marginBottom = R.dimen.dp_2;
            } else if (balance.length() == 7) {
                textSize = R.dimen.sp_17;
                marginBottom = R.dimen.dp_2;
            } else if (balance.length() == 8) {
                textSize = R.dimen.sp_16;
                marginBottom = R.dimen.dp_1;
            }

            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX is used to avoid
            // scaling a second time.
            binding.cashNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSize));
            params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(marginBottom));
            binding.cashNumberUnitText.setLayoutParams(params);

            // In this branch the displayed amount is a decoded constant; the balance only drives
            // the sizing above.
            binding.cashNumberText.setText(getString(R.string.shark_cash_number, StringDecoder.decode("")));
            binding.redPkgNumberText.setFontFamily(StringDecoder.decode(""));
            // The stored number is divided by 10000F, so 25000 displays as "2.5".
            binding.redPkgNumberText.setText(
                    getString(R.string.shark_red_pkg_number,
                            String.valueOf(UserPrefs.getRedPkgNumber() / 10000F)
                    ));
            binding.cashUnitText.setText(StringDecoder.decode(""));
        }
    }

    public final void initSound() {
        SoundPool.Builder builder = new SoundPool.Builder();
        // A single stream means only one sound plays at a time.
        builder.setMaxStreams(1);

        AudioAttributes.Builder attributes = new AudioAttributes.Builder();
        attributes.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attributes.build());
        soundPool = builder.build();


        // The returned id is what ShakeHandler plays for message 2.
        soundId = soundPool.load(this, R.raw.weichat_audio, 1);
    }

    private void onMorePrizeClick(View view) {
        StatisticsHelper.onEvent(StringDecoder.decode(""));
        // Passing false makes the reward listener reset shakeCount to 0 on completion.
        showRewardDialog(false);
    }

    private void onShakeButtonClick(View view) {
        handleShake(false);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSoundToggleClick(View view) {
        // Flips the persisted flag, then redraws the icon from the stored value.
        BalanceStore.getInstance().setSoundOn(!BalanceStore.getInstance().isSoundOn());

        binding.soundIcon.setImageDrawable(ContextCompat.getDrawable(this, BalanceStore.getInstance().isSoundOn() ? R.drawable.sound_open : R.drawable.sound_close));
    }

    /**
     * Plays feedback for handleShake on the main looper. what 1 vibrates for 300 ms. what 2 plays
     * the loaded sound at full volume on both channels, with priority 0, no loop and normal rate.
     * Any other what value is ignored.
     */
    public static class ShakeHandler extends Handler {
        public final SharkActivity activity;

        public ShakeHandler(SharkActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity != null) switch (msg.what) {
                case 1:
                    getVibrator(activity).vibrate(300);
                    break;
                case 2:
                    getSoundPool(activity).play(getSoundId(activity), 1, 1, 0, 0, 1);
            }
        }
    }

    private void onRuleClick(View v) {
        // Opens the login-dependent rule URL with the rule title and an empty third argument.
        WebViewActivity.openPage(this, ruleUrl, getResources().getString(R.string.shark_rule), "");
    }

    private void onLoginClick(View view) {
        StatisticsHelper.onEvent(StringDecoder.decode(""));
        DialogHelper.INSTANCE.showLogin(this);
    }

    private void onWithdrawDialogClick(View view) {
        StatisticsHelper.onEvent(StringDecoder.decode(""));
        // Each click creates and shows a new dialog instance under a timestamp tag.
        AdBoxWithdrawDialog cashWithdrawDialog = AdBoxWithdrawDialog.Companion.getInstance();
        cashWithdrawDialog.show(getSupportFragmentManager(), "" + System.currentTimeMillis());
    }

    private void onWithdrawClick(View v) {
        // Logged-in users get the withdraw dialog; others get the login prompt. Each branch logs
        // its own decoded event.
        if (UserPrefs.isLoggedIn()) {
            StatisticsHelper.onEvent(StringDecoder.decode(""));
            AdBoxWithdrawDialog cashWithdrawDialog = AdBoxWithdrawDialog.Companion.getInstance();
            cashWithdrawDialog.show(getSupportFragmentManager(), "" + System.currentTimeMillis());
        } else {
            StatisticsHelper.onEvent(StringDecoder.decode(""));
            DialogHelper.INSTANCE.showLogin(this);
        }
    }

    /**
     * These static accessors let ShakeHandler and the reward listener reach the activity's fields
     * and refresh method.
     */
    public static Vibrator getVibrator(SharkActivity activity) {
        return activity.vibrator;
    }

    public static int getSoundId(SharkActivity activity) {
        return activity.soundId;
    }

    public static SoundPool getSoundPool(SharkActivity activity) {
        return activity.soundPool;
    }

    public static void callRefreshShakeState(SharkActivity activity) {
        activity.refreshShakeState();
    }

    public static int getMaxShakes(SharkActivity activity) {
        return activity.maxShakes;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRedPkg(RefreshNumberEvent event) {
        // 保存红包信息
        UserPrefs.setRedPkgNumber(event.getNumber());
        // The number is saved first, but the displayed text comes from RedPkgCounter.getValue(),
        // not directly from the event.
        binding.redPkgNumberText.setText(AmountFormatter.formatValue(RedPkgCounter.getValue(), 10000L));
    }
}
