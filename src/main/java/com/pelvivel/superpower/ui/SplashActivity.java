/*
 * Runs the app's launch screen: it decides, from BalanceStore's checked flag and cached restrict
 * mode, whether to ask the API for the user's restriction status, show the privacy dialogs, or
 * continue straight away. Each path that continues ends in startSplashFlow, possibly after a
 * permission request. That method starts a countdown and, when ads are enabled outside organ mode,
 * loads a full-screen splash ad. The ad listener, timer and handler hold the activity only through
 * weak references and all post message 10001 to the main-looper handler, which leads to
 * jumpToMain; the jumped flag lets it start the main screen at most once per instance.
 */
package com.pelvivel.superpower.ui;

import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.misc.AdInfo;
import app.misc.ApiClient;
import app.misc.BalanceStore;
import app.misc.BuildEnv;
import app.misc.ConfigKeys;
import app.misc.ConfigRepository;
import app.misc.DrawableHelper;
import app.misc.EventBusHelper;
import app.misc.EventTracker;
import app.misc.PermissionStateHelper;
import app.misc.PermissionUtils;
import app.misc.ScreenUtils;
import app.misc.ShortcutHelper;
import app.misc.SimpleAdListener;
import app.misc.SplashDestroyedEvent;
import app.misc.SplashLog;
import app.misc.SplashMonitor;
import app.misc.StatisticsHelper;
import app.misc.StatusBarHelper;
import app.misc.StringDecoder;
import app.misc.UserPrefs;

import com.ad.FLAdLoader;
import com.fun.ad.sdk.FunAdSdk;
import com.pelvivel.superpower.app.SuperPowerApplication;
import com.pelvivel.superpower.common.core.base.BaseActivity;
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar;
import com.pelvivel.superpower.databinding.ActivitySplashBinding;
import com.pelvivel.superpower.http.bean.Exceed;
import com.pelvivel.superpower.http.bean.UserExceedBean;
import com.pelvivel.superpower.ui.main.MainActivity;
import com.pelvivel.superpower.ui.activity.WFBHEmptyWPAcitity;
import com.pelvivel.superpower.ui.organ.OrganMainActivity;
import com.pelvivel.superpower.ui.privacy.CheckDialog;
import com.pelvivel.superpower.ui.privacy.ConcealDialog;
import com.gold.manage.jpgjth.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 描述: 启动页
 * 请求受限状态并结合其结果处理隐私政策弹窗、权限申请，
 * 之后启动倒计时并加载开屏广告
 */
@BindStatusBar

public class SplashActivity extends BaseActivity {

    /**
     * Intent extra keys read in startSplashFlow to cancel a notification and to report a push
     * payload.
     */
    public static final String EXTRA_NOTIFICATION_ID = StringDecoder.decode("");
    public static final String EXTRA_PUSH_MESSAGE = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * When this extra is true, jumpToMain skips starting the next screen and only schedules
     * finish.
     */
    public static final String EXTRA_FROM_SHORTCUT = StringDecoder.decode("");
    public ActivitySplashBinding binding;
    public SplashHandler handler;
    public CountDownTimer countDownTimer;
    public ConfigRepository.Config splashConfig;
    /**
     * Shared across all instances because it is static. startSplashFlow overwrites it from the
     * splash config outside organ mode, and SplashCountDownTimer.onTick divides by it to compute
     * progress.
     */
    public static long countDownMillis = 10 * 1000;
    public FLAdLoader adLoader;
    /**
     * Set only in showSplashAd; while it is false, every timer tick tries to start the ad request
     * again.
     */
    public boolean adRequested = false;
    public ConcealDialog concealDialog;
    public CheckDialog checkDialog;
    public Disposable disposable;
    public boolean fromShortcut = false;
    /**
     * Several callbacks can end the splash (timer finish, ad close, ad errors), so getAndSet lets
     * only the first one start the main screen.
     */
    public final AtomicBoolean jumped = new AtomicBoolean(false);
    /**
     * Checked by shouldRequestPermissions and passed as a whole to PermissionUtils.request.
     */
    public String[] permissions = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};

    /**
     * Static accessors let the nested static classes, which keep only a weak reference, reach this
     * instance's state.
     */
    public static ActivitySplashBinding getBinding(SplashActivity activity) {
        return activity.binding;
    }

    public static long getCountDownMillis() {
        return countDownMillis;
    }

    public static boolean isAdRequested(SplashActivity activity) {
        return activity.adRequested;
    }

    public static FLAdLoader getAdLoader(SplashActivity activity) {
        return activity.adLoader;
    }

    public static SplashHandler getHandler(SplashActivity activity) {
        return activity.handler;
    }

    /**
     * Posted from SplashCountDownTimer.onTick, so the ad request starts on the main thread after
     * the current tick.
     */
    public static void startAdFromTimer(SplashActivity activity) {
        activity.showSplashAd();
    }

    public static CountDownTimer getCountDownTimer(SplashActivity activity) {
        return activity.countDownTimer;
    }

    /**
     * Stores the timer on the activity and hands back the same object.
     */
    public static CountDownTimer setCountDownTimer(SplashActivity activity, CountDownTimer timer) {
        activity.countDownTimer = timer;
        return timer;
    }

    public static Intent[] getMainIntents(SplashActivity activity, boolean clearTask) {
        return activity.buildMainIntents(clearTask);
    }

    /**
     * 获取启动配置并完成开屏广告逻辑。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The launch counter goes up by one on every creation of this screen, including when the
        // screen is re-created.
        BalanceStore.getInstance().setLaunched(true);

        //设置次数
        BalanceStore.getInstance().setLaunchCount(1 + BalanceStore.getInstance().getLaunchCount());

        Intent shortcutIntent = getIntent();
        // A shortcut launch whose action extra equals the decoded value refreshes the app's
        // shortcuts before anything else runs.
        if (shortcutIntent != null && shortcutIntent.hasExtra(StringDecoder.decode(""))) {
            // 作为快捷方式启动APP
            String action = shortcutIntent.getStringExtra(StringDecoder.decode(""));
            if (StringDecoder.decode("").equals(action)) {
                ShortcutHelper.updateShortcuts();
            }
        }

        if (shortcutIntent != null && shortcutIntent.hasExtra(StringDecoder.decode(""))) {
            // 作为快捷方式启动APP
            String shortcutName = shortcutIntent.getStringExtra(StringDecoder.decode(""));
            // Reports the shortcut name as a statistics event. This happens only when the intent
            // carries the name extra.
            StatisticsHelper.onEvent(StringDecoder.decode(""), null, shortcutName, StringDecoder.decode(""));
        }
        fromShortcut = getIntent().getBooleanExtra(EXTRA_FROM_SHORTCUT, false);

        //设置沉浸式
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        // The status bar options take effect only once init() runs, so init must stay the last
        // call.
        statusBar.reset();
        statusBar.titleBar(R.id.toolbar);
        statusBar.navigationBarDarkIcon(false);
        statusBar.transparentNavigationBar();
        statusBar.fitsSystemWindows(false);
        statusBar.transparentNavigationBar();
        //必须调用此方法
        statusBar.init();


        // Created before any asynchronous path starts, so the ad listener and the timer always
        // find a handler to post 10001 to.
        handler = new SplashHandler(this);
        boolean exceedChecked = BalanceStore.getInstance().isExceedChecked();

        int appState = BalanceStore.getInstance().getRestrictMode();
        // The checked flag is saved before the request, so later launches never repeat the API
        // call even if this one fails. Those launches rely on the cached restrict mode instead.
        if (!exceedChecked) {//显示隐私政策弹窗
            BalanceStore.getInstance().setExceedChecked(true);
            // 加载等待动画
            binding.loadingLayout.setVisibility(View.VISIBLE);
            // The request runs on the io scheduler and delivers on the main thread. If it takes
            // longer than 3 seconds, the timeout error goes to onRequestError, which treats the
            // user as restricted.
            disposable = ApiClient.getInstance().getApiService().getUserExceed(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    resolveSource(StringDecoder.decode("")))
                    // subscribeon决定你的过程从哪跑
                    .subscribeOn(Schedulers.io())
                    //observeon决定你的结果从哪里用
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(3, TimeUnit.SECONDS)
                    .subscribe(this::onConfigLoaded, this::onRequestError);

        } else {//不显示弹窗的情况  直接进入APP

            // A cached mode of 1 routes through the privacy check. Any other value initialises the
            // SDKs immediately and moves on to permissions or the splash flow.
            if (appState == 1) {
                //缓存的状态
                proceedAfterPrivacy();
            } else {
                SuperPowerApplication.getInstance().initAfterPrivacy();

                if (!SuperPowerApplication.isOrganMode()) {
                    SuperPowerApplication.getInstance().initAdSdk();
                }

                if (shouldRequestPermissions()) {
                    requestPermissions();
                } else {
                    startSplashFlow();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Disposing the pending request and cancelling the timer stops onConfigLoaded or onTick
        // from touching the binding after the screen is gone.
        EventBusHelper.getDefault().post(new SplashDestroyedEvent());
        super.onDestroy();

        if (disposable != null) {
            disposable.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * 修改启动activity的进入及离开动画
     */
    @Override
    public void startActivity(Intent intent) {
        // Only this single-intent overload gets the slide animation. startActivities, used by
        // jumpToMain and the ad-click path, does not pass through here.
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_right_enter, R.anim.activity_left_exit);
    }


    /**
     * 跳转首页并延时关闭启动页
     */
    public void jumpToMain() {
        // If fromShortcut is set, or another callback already jumped, nothing is started here, but
        // the delayed finish below is still scheduled.
        if (!fromShortcut && !jumped.getAndSet(true)) {
            if (!SuperPowerApplication.isOrganMode()) {
                SuperPowerApplication.getInstance().initAdSdk();
                // buildMainIntents(false) launches MainActivity with WFBHEmptyWPAcitity stacked on
                // top. The extras of the launch intent are copied to the main intent.
                startActivities(buildMainIntents(false));

            } else {
                startActivity(new Intent(SplashActivity.this, OrganMainActivity.class));
            }
        }

        // 过一秒才关闭启动页
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms later on the main thread through the root view. This closes the
                // splash after the next screen has started, or even when no screen was started.
                finish();
            }
        }, 1000);

    }

    /**
     * 倒计时或广告结束后进入首页
     */
    public void onSplashTimeout() {
        // Reached only from SplashHandler when message 10001 arrives.
        jumpToMain();
    }

    /**
     * 预加载其他广告位
     */
    public void preloadAds() {
        // Each of the four decoded ad slots is loaded only when the SDK reports it is not ready
        // yet. The native slot asks for 3 ads, sized by the red_pkg_width dimension, and its
        // listeners only pass the events up to the superclass.
        if (SuperPowerApplication.getInstance().adEnabled) {
            if (!FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
                FLAdLoader.Builder builder = new FLAdLoader.Builder(this);
                builder.setExpressWidth(DrawableHelper.getDimen(R.dimen.red_pkg_width));
                builder.setSid(StringDecoder.decode(""));
                builder.setAdCount(3);
                builder.setPlacement(StringDecoder.decode(""));
                FLAdLoader loader = builder.build();
                loader.setAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdLoadError(AdInfo adInfo) {
                        super.onAdLoadError(adInfo);
                    }

                    @Override
                    public void onAdShow(boolean shown) {
                        super.onAdShow(shown);
                    }
                });
                loader.loadNative(this);
            }
            if (!FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
                FLAdLoader.create(SuperPowerApplication.getInstance(), StringDecoder.decode(""), StringDecoder.decode(""))
                        .loadInterstitial(this, null);
            }
            if (!FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
                FLAdLoader.create(SuperPowerApplication.getInstance(), StringDecoder.decode(""), StringDecoder.decode(""))
                        .loadRewardVideo(this, new SimpleAdListener() {
                            @Override
                            public void onAdLoadError(AdInfo adInfo) {
                                super.onAdLoadError(adInfo);
                            }

                            @Override
                            public void onAdShow(boolean shown) {
                                super.onAdShow(shown);
                            }
                        });
            }
            if (!FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
                FLAdLoader.create(SuperPowerApplication.getInstance(), StringDecoder.decode(""), StringDecoder.decode(""))
                        .loadInterstitial(this, new SimpleAdListener() {
                            @Override
                            public void onAdLoadError(AdInfo adInfo) {
                                super.onAdLoadError(adInfo);
                            }

                            @Override
                            public void onAdShow(boolean shown) {
                                super.onAdShow(shown);
                            }
                        });
            }
        }
    }

    /**
     * 是否需要先申请权限
     */
    public final boolean shouldRequestPermissions() {
        // Requests permissions only if all of these hold: enough time has passed since the last
        // request, the audit has passed, some permission is still missing, and the permissions are
        // not denied forever or have never been granted. For example, with permissionIntervalHours
        // = 24 the threshold is 24 × 3,600,000 = 86,400,000 ms. A request made 23 hours ago
        // therefore returns false.
        ConfigRepository.Config config = ConfigRepository.get(ConfigKeys.Key.CHAONENG_CONFIG);
        //NOTE：距离上一次申请权限超过配置的小时数
        if ((System.currentTimeMillis() - UserPrefs.getPermissionRequestTime() > config.permissionIntervalHours * 60 * 60 * 1000)
                && SuperPowerApplication.isAuditPassed()
                //NOTE：权限未全部开启
                && !PermissionUtils.hasPermissions(this, permissions)
                && (!PermissionStateHelper.isDeniedForever(this, permissions)
                || UserPrefs.getPermissionGrantCount() == 0)) {
            return true;
        }
        return false;
    }

    /**
     * 来源处理
     */
    public final String resolveSource(String source) {
        // Maps two decoded source values to replacements. Any other value, including null, is
        // returned unchanged.
        if (StringDecoder.decode("").equals(source)) {
            return StringDecoder.decode("");
        } else if (StringDecoder.decode("").equals(source)) {
            return StringDecoder.decode("");
        }
        return source;
    }

    /**
     * 启动计时器并开始开屏流程
     */
    public final void startSplashFlow() {
        if (BuildEnv.isDebug()) {
            SplashLog.init();
        }

        if (!SuperPowerApplication.isOrganMode()) {
            binding.appNameText.setTextColor(getResources().getColor(R.color.color_FE2C15));
            splashConfig = ConfigRepository.get(ConfigKeys.Key.SPLASH_RISK);
            // The configured seconds are converted to milliseconds, so 5 becomes 5000, with a tick
            // every 50 ms. The organ-mode branch below reuses whatever value the static field
            // already holds, 10000 by default.
            countDownMillis = splashConfig.splashSeconds * 1000L;
            countDownTimer = new SplashCountDownTimer(countDownMillis, 50, this);
            countDownTimer.start();

            Intent intent = getIntent();
            // A notification id of -1 is the fallback for a missing int and is never cancelled.
            if (intent.hasExtra(EXTRA_NOTIFICATION_ID)) {
                int notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1);
                if (notificationId != -1) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(
                            StringDecoder.decode(""));
                    notificationManager.cancel(notificationId);
                }
            }
            String params = intent.getStringExtra(EXTRA_PUSH_MESSAGE);
            if (!TextUtils.isEmpty(params)) {
                StatisticsHelper.onPushOpened(params);
            }
            // When ads are disabled, no loader is created, so the timer's onFinish falls through
            // to message 10001.
            if (SuperPowerApplication.getInstance().adEnabled) {
                showSplashAd();
            }
            reportLaunchSource();
            SplashMonitor.INSTANCE.attach(SplashActivity.this);
        } else {
            countDownTimer = new SplashCountDownTimer(countDownMillis, 50, this);
            countDownTimer.start();
        }
        // Both modes show the progress bar and its text. onAdShow hides them once the ad appears.
        binding.loadAdProgressBar.setVisibility(View.VISIBLE);
        binding.stepCountText.setVisibility(View.VISIBLE);
    }

    /**
     * 上报本次启动的来源
     */
    public final void reportLaunchSource() {
        // The ad-source extra wins over the second source extra. The two checks below then
        // override it, and the last matching check decides the reported value.
        Intent intent = getIntent();
        String adSource = intent.getStringExtra(StringDecoder.decode(""));
        String source = TextUtils.isEmpty(adSource) ? intent.getStringExtra(StringDecoder.decode("")) : adSource;

        if (intent != null && intent.hasExtra(StringDecoder.decode("")) && StringDecoder.decode("").equals(intent.getStringExtra(StringDecoder.decode("")))) {
            source = StringDecoder.decode("");
        }

        if (intent != null && intent.hasExtra(StringDecoder.decode(""))) {
            source = StringDecoder.decode("");
        }
        EventTracker.INSTANCE.trackLaunchSource(source);
    }

    /**
     * 请求开屏广告
     */
    public final void showSplashAd() {
        if (!SuperPowerApplication.isOrganMode()) {
            // The flag is set before loadSplashAd, so timer ticks stop retrying even when the load
            // returns early.
            adRequested = true;
            loadSplashAd(true);
        }
    }

    /**
     * 加载开屏广告
     */
    public final void loadSplashAd(boolean jump) {
        if (!SuperPowerApplication.getInstance().adEnabled) {
            return;
        }
        // Skips loading when the activity is already closing, for example after a click or a jump
        // has finished it.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Sizes the splash ad to the full screen width and height.
        int width = ScreenUtils.getScreenWidth(SplashActivity.this);
        int height = ScreenUtils.getScreenHeight(SplashActivity.this);

        FLAdLoader.Builder builder = new FLAdLoader.Builder(this);
        builder.setWidth(width);
        builder.setHeight(height);
        builder.setSid(StringDecoder.decode(""));
        builder.setPlacement(StringDecoder.decode(""));

        adLoader = builder.build();
        // The listener holds the activity weakly, so the SDK keeping the listener does not keep
        // this activity alive.
        adLoader.setAdListener(new SplashAdListener(SplashActivity.this));
        adLoader.loadSplash(this, binding.adView, jump);
    }

    /**
     * 请求权限 列表方式申请
     */
    public final void requestPermissions() {
        // The timestamp is saved before asking, so the interval in shouldRequestPermissions counts
        // from this attempt, whatever the outcome.
        UserPrefs.setPermissionRequestTime(System.currentTimeMillis());
        binding.permissionTipText.setText(R.string.permission_tip);
        binding.permissionTipCard.setVisibility(View.VISIBLE);
        // Both outcomes hide the tip card and continue to startSplashFlow. Only a grant increments
        // the stored grant count.
        PermissionUtils.request(this, permissions, () -> onPermissionGranted(), () -> onPermissionDenied());
    }

    /**
     * 显示许可窗口
     */
    public final void showPrivacyDialog() {
        // Both dialogs and their listeners are created once and reused. Each show uses the current
        // time as the fragment tag.
        if (concealDialog == null) {
            concealDialog = new ConcealDialog();
            checkDialog = CheckDialog.newInstance();
            concealDialog.setOnAgreeListener((dialog, which) -> onPrivacyAgreed(dialog, which));
            concealDialog.setOnRefuseListener((dialog, which) -> onPrivacyRefused(dialog, which));
            checkDialog.setOnConfirmListener(dialog -> onCheckConfirmed(dialog));
            checkDialog.setOnCancelListener(dialog -> onCheckCancelled(dialog));
        }
        concealDialog.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
    }

    /**
     * 隐私政策未同意时显示弹窗，否则继续启动流程
     */
    public final void proceedAfterPrivacy() {
        // Used for restricted users and after failed status checks. Accepted users skip the dialog
        // and go on to SDK init and permissions.
        if (!BalanceStore.getInstance().isPrivacyAccepted()) {
            showPrivacyDialog();
        } else {
            if (!SuperPowerApplication.isOrganMode()) {
                SuperPowerApplication.getInstance().initAdSdk();
            }
            if (shouldRequestPermissions()) {
                requestPermissions();
            } else {
                startSplashFlow();
            }
        }
    }

    /**
     * A network error or the 3-second timeout is tracked as (-1, -1) and stored as restrict mode
     * 1. The flow then continues as for a restricted user.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        binding.loadingLayout.setVisibility(View.GONE);
        EventTracker.INSTANCE.trackExceed(-1, -1);
        BalanceStore.getInstance().setRestrictMode(1);
        proceedAfterPrivacy();
    }

    private void onConfigLoaded(UserExceedBean bean) throws Exception {
        binding.loadingLayout.setVisibility(View.GONE);
        if (bean != null) {
            Exceed exceed = bean.data;
            int overLimit = exceed.exceed;//陈述是否超标
            int restrictedArea = exceed.area;//受限地区
            // Either flag set makes the user restricted. For example, exceed = 0 and area = 1
            // gives mode 1 and shows the privacy dialog, while both 0 gives mode 0 and goes
            // straight to SDK init.
            int mode = (overLimit == 1 || restrictedArea == 1) ? 1 : 0;
            BalanceStore.getInstance().setRestrictMode(mode);
            EventTracker.INSTANCE.trackExceed(overLimit, restrictedArea);
            if (mode == 1) {//受限状态下显示隐私政策弹窗
                showPrivacyDialog();
            } else {
                BalanceStore.getInstance().setUnrestricted(true);
                SuperPowerApplication.getInstance().initAfterPrivacy();
                if (!SuperPowerApplication.isOrganMode()) {
                    SuperPowerApplication.getInstance().initAdSdk();
                }

                if (shouldRequestPermissions()) {
                    requestPermissions();
                } else {
                    startSplashFlow();
                }
            }
        } else {
            // A null response is handled exactly like a request error.
            EventTracker.INSTANCE.trackExceed(-1, -1);
            BalanceStore.getInstance().setRestrictMode(1);
            proceedAfterPrivacy();
        }
    }

    /**
     * 隐私协议弹窗确认按钮点击事件
     */
    private void onPrivacyAgreed(DialogInterface dialog, int which) {
        // Agreeing initialises the privacy-gated parts of the app and records the agreement time.
        // It then continues the same way as an unrestricted start.
        SuperPowerApplication.getInstance().initAfterPrivacy();

        UserPrefs.setPrivacyAgreeTime(System.currentTimeMillis());
        if (shouldRequestPermissions()) {
            requestPermissions();
        } else {
            startSplashFlow();
        }
    }

    /**
     * 隐私协议弹窗取消按钮点击事件
     */
    private void onPrivacyRefused(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Refusing does not leave right away; it shows the second confirmation dialog instead.
        checkDialog.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
    }


    /**
     * 检查确认提示的里面的确认按钮点击事件
     */
    private Unit onCheckConfirmed(final CheckDialog dialog) {
        // Confirming in the second dialog behaves like agreeing in the first. The callback returns
        // Kotlin's Unit as null.
        SuperPowerApplication.getInstance().initAfterPrivacy();
        UserPrefs.setPrivacyAgreeTime(System.currentTimeMillis());
        if (shouldRequestPermissions()) {
            requestPermissions();
        } else {
            startSplashFlow();
        }
        return null;
    }

    /**
     * 检查确认提示的里面的取消按钮点击事件
     */
    private Unit onCheckCancelled(final CheckDialog dialog) {
        // Cancelling the second dialog closes the splash without opening any other screen.
        finish();
        return null;
    }


    /**
     * 没有权限的回调
     */
    private Unit onPermissionDenied() {
        binding.permissionTipCard.setVisibility(View.GONE);
        startSplashFlow();
        return null;
    }

    /**
     * 有权限回调
     */
    private Unit onPermissionGranted() {
        // Increments the grant count, which shouldRequestPermissions checks when the permissions
        // are denied forever.
        binding.permissionTipCard.setVisibility(View.GONE);
        int count = UserPrefs.getPermissionGrantCount() + 1;
        UserPrefs.setPermissionGrantCount(count);
        startSplashFlow();
        return null;
    }

    /**
     * 启动到首页的意图
     */
    public final Intent[] buildMainIntents(boolean clearTask) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        if (clearTask) {

            // CLEAR_TASK only works together with NEW_TASK. Both are set only on the main intent,
            // which the ad-click path uses to replace the current task.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            mainIntent.putExtras(intentBundle);
        }
        Intent wallpaperIntent = new Intent(this, WFBHEmptyWPAcitity.class);
        // With startActivities, the last intent ends up on top, so WFBHEmptyWPAcitity appears
        // above MainActivity.
        return new Intent[]{mainIntent, wallpaperIntent};
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    // 开屏广告回调
    public static class SplashAdListener extends SimpleAdListener {

        public final WeakReference<SplashActivity> activityRef;
        /**
         * Set when an ad click has already navigated away, so onAdClose does not post a second
         * jump.
         */
        public boolean clickJumped = false;

        public SplashAdListener(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);

        }

        @Override
        public void onAdClose() {
            super.onAdClose();
            if (clickJumped) {
                return;
            }
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                // Closing the ad without a click-driven navigation ends the splash through the
                // handler.
                activity.handler.sendEmptyMessage(10001);
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            // Checks run in order: the switch, the total click count, then the minimum interval.
            // For example, with a 30-second interval and a last click 20 seconds ago, 20,000 <
            // 30,000 ms and nothing happens.
            ConfigRepository.Config config = ConfigRepository.get(ConfigKeys.Key.CHAONENG_CONFIG);
            final SplashActivity activity = activityRef.get();
            //开屏点击是总闸
            if (!config.splashClickEnabled) {
                // 没打开点击跳转开关
                EventTracker.INSTANCE.trackSplashClick(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            } else if (UserPrefs.getSplashClickCount() >= config.maxSplashClicks) {
                // 超次数
                SplashLog.log(StringDecoder.decode(""));
            } else if (System.currentTimeMillis() - UserPrefs.getLastSplashClickTime() < config.splashClickIntervalSeconds
                    * 1000L) {
                // 闷点间隔时间暂未满足
                SplashLog.log(StringDecoder.decode(""));
            } else {
                if (activity != null) {
                    // The count and time are saved before navigating, so the limit and the
                    // interval apply to the next click.
                    UserPrefs.setSplashClickCount(UserPrefs.getSplashClickCount() + 1);
                    UserPrefs.setLastSplashClickTime(System.currentTimeMillis());
                    clickJumped = true;
                    // Either opens EmptyAdActivity in a fresh task with no transition, or replaces
                    // the task with the main intents. In both cases the splash finishes.
                    if (FLAdLoader.shouldUseEmptyAdPage()) {
                        // 吊起空白页，然后再关掉
                        EventTracker.INSTANCE.trackSplashClick(StringDecoder.decode(""), StringDecoder.decode(""));
                        Intent i = new Intent(activityRef.get(), EmptyAdActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activityRef.get().startActivity(i);
                        // 关闭自己
                        activityRef.get().finish();
                        activityRef.get().overridePendingTransition(0, 0);
                    } else {
                        // 闷点
                        EventTracker.INSTANCE.trackSplashClick(StringDecoder.decode(""), StringDecoder.decode(""));
                        activityRef.get().startActivities(getMainIntents(activity, true));
                        activityRef.get().finish();
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            SplashActivity activity = activityRef.get();
            // Cancelling the timer stops onFinish from posting 10001. From here on, the splash
            // ends only through close or error callbacks.
            if (activity != null && activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
                activity.countDownTimer = null;
            }
        }

        @Override
        public void onAdShow(boolean shown) {
            super.onAdShow(shown);
            SplashActivity activity = activityRef.get();
            if (activity != null && getBinding(activity) != null) {
                // The countdown UI is hidden once the ad is on screen.
                getBinding(activity).loadAdProgressBar.setVisibility(View.GONE);
                getBinding(activity).stepCountText.setVisibility(View.GONE);
            }

            // The shared static flag is cleared before preloading, so later show or error
            // callbacks skip it while the flag stays false.
            if (SuperPowerApplication.needPreloadAds && activity != null) {
                SuperPowerApplication.needPreloadAds = false;
                activity.preloadAds();
            }
        }

        @Override
        public void onAdLoadError(AdInfo adInfo) {
            super.onAdLoadError(adInfo);
            SplashActivity activity = activityRef.get();

            // A failed load still triggers the one-time preload before ending the splash.
            if (SuperPowerApplication.needPreloadAds && activity != null) {
                SuperPowerApplication.needPreloadAds = false;
                activity.preloadAds();
            }

            if (activity != null) {
                // The timer is also cancelled so its onFinish cannot post a second message.
                activity.handler.sendEmptyMessage(10001);
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.countDownTimer = null;
                }
            }
        }

        @Override
        public void onAdShowError(AdInfo adInfo) {
            super.onAdShowError(adInfo);
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                // A failure to show is handled like a load failure: the splash jumps on and the
                // timer is stopped.
                activity.handler.sendEmptyMessage(10001);
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                    activity.countDownTimer = null;
                }

            }
        }
    }

    public static class SplashCountDownTimer extends CountDownTimer {
        public final WeakReference<SplashActivity> activityRef;


        public SplashCountDownTimer(long millisInFuture, long countDownInterval, SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SplashActivity activity = activityRef.get();
            if (activity != null && getBinding(activity) != null) {
                // Progress runs from about 1 to 100. For example, with countDownMillis = 5000 and
                // 2500 ms left, percent = 0.5 and progress = 51.
                float percent = 1.0f - (float) millisUntilFinished * 1.0f / getCountDownMillis();
                int progress = (int) (percent * 100 + 1);
                getBinding(activity).loadAdProgressBar.setProgress(progress);
                // Keeps trying to start the ad on each tick until showSplashAd sets adRequested,
                // as long as ads are enabled outside organ mode.
                if (!isAdRequested(activity)) {
                    if (SuperPowerApplication.getInstance().adEnabled) {

                        if (!SuperPowerApplication.isOrganMode()) {
                            SuperPowerApplication.getInstance().initAdSdk();
                            getBinding(activity).getRoot().post(() -> startAdFromTimer(activity));
                        }

                    }
                }
            }
        }

        @Override
        public void onFinish() {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                // When the countdown ends, an existing loader shows the splash ad if the decoded
                // slot is ready. Otherwise the splash moves on through message 10001.
                if (getAdLoader(activity) != null) {

                    if (FunAdSdk.getAdFactory().isAdReady(StringDecoder.decode(""))) {
                        getAdLoader(activity).showSplash(activity,
                                getBinding(activity).adView);
                    } else {
                        getHandler(activity).sendEmptyMessage(10001);
                    }
                } else {
                    getHandler(activity).sendEmptyMessage(10001);
                }
            }
        }


    }

    public static class SplashHandler extends Handler {
        public final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            // Bound to the main looper, so onSplashTimeout runs on the UI thread no matter which
            // thread posted.
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 10001 is the only message handled; it does nothing if the activity was already
                // collected.
                case 10001:
                    SplashActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.onSplashTimeout();
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
