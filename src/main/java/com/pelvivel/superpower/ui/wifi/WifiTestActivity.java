/*
 * Runs the check items of a WifiTestTask, marks each one on a checking list, then switches to a
 * result layout with ads. onCreate reads the auto-link extra and the stored networkType before
 * initTestTask and initViews. That order matters because initViews picks the title from
 * networkType and calls startTest, which needs testTask. Listener callbacks are moved to the UI
 * thread, and when the finished count reaches the task's item count the result views appear. Back
 * is blocked while an auto-link test is still running.
 */
package com.pelvivel.superpower.ui.wifi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.misc.PrefsStore;
import app.misc.NetworkUtils;
import app.misc.StringDecoder;
import app.misc.CheckingListController;
import app.misc.StatusBarUtils;
import misc.NativeAdRenderer;
import app.misc.ValueHolder;
import app.misc.ToastUtils;
import app.misc.WifiTestListener;
import app.misc.ScreenUtils;
import app.misc.WifiTestTaskFactory;
import app.misc.WifiTestTask;
import app.misc.StatisticsHelper;

import com.ad.FLAdLoader;
import com.airbnb.lottie.LottieAnimationView;
import com.pelvivel.superpower.common.core.base.BaseActivity;
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar;
import com.gold.manage.jpgjth.R;

@BindStatusBar
public class WifiTestActivity extends BaseActivity {

    /**
     * Key of the boolean extra read in onCreate; it defaults to false.
     */
    public static final String EXTRA_AUTO_LINK = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    public ConstraintLayout
            rootLayout,
            tipLayout;
    public LottieAnimationView wifiDetectAnim;
    public FrameLayout adContainer;

    public CheckingListController checkingList;
    public WifiTestTask testTask;
    public boolean autoLink;
    public boolean testDone;
    /**
     * Read from PrefsStore; values of 1 or less select the link wording for the title and the
     * toast, and higher values select the check wording.
     */
    public int networkType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_test);
        StatusBarUtils.setStatusBar(this, false, false);

        autoLink = getIntent().getBooleanExtra(EXTRA_AUTO_LINK, false);
        networkType = PrefsStore.getOrderValue();

        // Must precede initViews, since initViews calls startTest, which returns early when
        // testTask is null.
        initTestTask();
        initViews();
    }


    @Override
    public void onDestroy() {
        // testTask may be null here if there was no network at creation.
        super.onDestroy();
        if (wifiDetectAnim != null) {
            if (wifiDetectAnim.isAnimating()) {
                wifiDetectAnim.cancelAnimation();
            }
        }
        if (testTask != null) {
            testTask.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // All three conditions must hold to block back; for example, with autoLink true, a task
        // present, not done and networkType 0, the link_now_str toast shows instead.
        if (autoLink && testTask != null && !testDone) {
            if (networkType <= 1) {
                ToastUtils.show(getString(R.string.link_now_str));
            } else {
                ToastUtils.show(getString(R.string.check_now_str));
            }
        } else {
            super.onBackPressed();
        }
    }

    public final void initViews() {
        rootLayout = findViewById(R.id.cl_wifi_test_root_view);
        wifiDetectAnim = findViewById(R.id.lav_wifi_detect);
        tipLayout = findViewById(R.id.fl_wifi_test_tip);
        adContainer = findViewById(R.id.fl_ad_container);
        checkingList = new CheckingListController(findViewById(R.id.checking_list));

        // 设置标题
        TextView titleTv = findViewById(R.id.toolbar).findViewById(R.id.title_text);
        if (networkType <= 1) {
            titleTv.setText(R.string.auto_link_str);
        } else {
            titleTv.setText(R.string.net_test);
        }

        findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
        findViewById(R.id.toolbar).findViewById(R.id.back_btn).setOnClickListener(view -> {
            onBackClicked(view);
        });

        // 加载广告
        FLAdLoader.get(this, StringDecoder.decode(""),
                StringDecoder.decode("")).preload(this);

        startTest();
        wifiDetectAnim.playAnimation();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public final void initTestTask() {
        // Without a network testTask stays null, so no items run and back is never blocked.
        if (NetworkUtils.isNetworkAvailable(this)) {
            testTask = WifiTestTaskFactory.create(
                    NetworkUtils.getCurrentWifi(this));
        }
    }

    public final void postLoadResultAd() {
        // Posting queues the render behind the current UI work, which has just made the container
        // visible.
        adContainer.post(() -> {
            loadResultAd();
        });
    }

    private void loadResultAd() {
        FLAdLoader.Builder adOptions = new FLAdLoader.Builder(this);
        adOptions.setWidth(ScreenUtils.getScreenWidth());
        adOptions.setPosition(
                StringDecoder.decode(""));
        adOptions.setScene(
                StringDecoder.decode(""));
        FLAdLoader adLoader = adOptions.build();
        adLoader.render(this, adContainer, new NativeAdRenderer(new WifiTestResultAdView(
                this)));

    }

    public final void startTest() {
        if (testTask == null) {
            return;
        }
        testTask.setListener(new WifiTestListener() {
            private int doneCount = 0;
            // Read once when the listener is built; reaching this count is what ends the test.
            private final int totalCount = testTask.getItemCount();
            private boolean anyResult;

            @Override
            public void onItemPrepared(int item) {

            }

            @Override
            public void onItemStarted(int item) {
                // Callbacks may come on any thread, so list updates are moved to the UI thread.
                runOnUiThread(() -> showItemChecking(item));

            }

            @Override
            public void onItemUpdated(int item, ValueHolder itemResult) {

            }

            @Override
            public void onItemFinished(int item, ValueHolder itemResult) {
                runOnUiThread(() -> onItemDone(itemResult, item));

            }

            private void showItemChecking(int item) {
                checkingList.showChecking(item);
            }

            private void onItemDone(ValueHolder itemResult, int item) {
                // The item value must be a Boolean, or the cast throws.
                boolean hasResult = (boolean) itemResult.value;
                anyResult |= hasResult;
                checkingList.showResult(item, hasResult);
                // With three items, the third finish takes doneCount from 2 to 3 and shows the
                // results; the check runs after the row is updated.
                if (++doneCount == totalCount) {

                    // 展示结果
                    testDone = true;
                    wifiDetectAnim.setVisibility(View.GONE);
                    wifiDetectAnim.cancelAnimation();
                    rootLayout.setBackgroundColor(Color.WHITE);
                    adContainer.setVisibility(View.VISIBLE);
                    tipLayout.setVisibility(View.VISIBLE);
                    FLAdLoader.get(WifiTestActivity.this, StringDecoder.decode(""),
                            StringDecoder.decode("")).show(WifiTestActivity.this);

                    postLoadResultAd();

                    StatisticsHelper.getInstance(WifiTestActivity.this).onEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                }
            }
        });
        testTask.start();
    }


}
