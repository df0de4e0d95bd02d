/*
 * Shows the result of a network speed test passed in through Intent extras. initViews reads the
 * download and upload values, their units, the scan time and other fields, works out a percentage
 * headline from the scan time, and fills in the result views. The full detail page sits behind an
 * unlock button: unless the app is ad-free, a click plays a reward video through loadRewardVideo,
 * and on reward openDetailPage forwards the same extras. The adLoading flag is shared with both
 * back handlers so the screen cannot be left while a reward video is in flight. The unlocked flag
 * records that the detail page may be opened directly.
 */
package com.pelvivel.superpower.ui.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import misc.ValueFormatHelper;
import app.misc.StringDecoder;
import app.misc.StatusBarHelper;
import app.misc.EntryType;
import misc.AdError;
import misc.AdCallback;
import misc.NativeAdRenderer;
import app.misc.ToastUtils;
import app.misc.ScreenUtils;
import app.misc.StatisticsHelper;

import com.ad.FLAdLoader;
import com.pelvivel.superpower.app.SuperPowerApplication;
import com.pelvivel.superpower.common.core.base.BaseActivity;
import com.pelvivel.superpower.ui.activity.WAZLNetworkResultDetailInfoActivity;
import com.gold.manage.jpgjth.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测速结果页面
 */
public class SecurityResultActivity extends BaseActivity implements View.OnClickListener {

    static {
        StringDecoder.decode("");
    }
    /**
     * Each KEY_ constant names an Intent extra. initViews uses it to read this screen's input, and
     * openDetailPage uses it to pass the same value on to the detail page, so both screens must
     * agree on these keys.
     */
    public static final String KEY_DOWNLOAD_VALUE = StringDecoder.decode("");
    public static final String KEY_UPLOAD_VALUE = StringDecoder.decode("");
    static {
        StringDecoder.decode("");
    }
    public static final String KEY_DOWNLOAD_UNIT_VALUE = StringDecoder.decode("");
    public static final String KEY_UPLOAD_UNIT_VALUE = StringDecoder.decode("");
    public static final String KEY_SCAN_TIME = StringDecoder.decode("");
    public static final String KEY_DATA_SIZE = StringDecoder.decode("");
    public static final String KEY_SCORE = StringDecoder.decode("");
    public static final String KEY_INFO = StringDecoder.decode("");
    public static final String KEY_SECONDARY_INFO = StringDecoder.decode("");
    public static final String KEY_ENTRY_SOURCE = StringDecoder.decode("");
    /**
     * These fields are filled from the incoming Intent by initViews and later copied unchanged
     * into the detail page Intent.
     */
    public String downloadUnitValue;
    public String uploadUnitValue;
    public String downloadValue;
    public String uploadValue;
    public int score;
    public String info;
    public String secondaryInfo;
    public long scanTime;
    public long dataSize;
    public TextView unlockButton;
    public TextView toastView;
    public String entrySource;

    /**
     * True from the start of loadRewardVideo until the ad rewards, fails, reports not loaded or
     * closes; while it is true, both back paths are ignored.
     */
    public boolean adLoading = false;
    /**
     * Once true, clicking the unlock button skips the reward video. It is set when the app is
     * ad-free or when the detail page returns.
     */
    public boolean unlocked = false;

    /**
     * Request code for the detail page; any result with this code, whatever its resultCode, marks
     * the screen unlocked.
     */
    private static final int REQUEST_CODE_UNLOCK = 34952;

    public SecurityResultActivity() {
    }

    private void onBackButtonClick(View view) {
        if (!adLoading) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the user has viewed the detail page once, later clicks open it again without
        // another video.
        if (requestCode == REQUEST_CODE_UNLOCK) {
            unlocked = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (!adLoading) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // reportUnlockClick runs on every click, whether or not the page is unlocked.
        if (v.getId() == R.id.tv_unlock) {
            reportUnlockClick();
            if (unlocked) {
                // 已解锁
                openDetailPage();
            } else {
                // 还没解锁，播放广告
                toastView.setText(getString(R.string.network_Reward_video_load_str));
                // The loading message stays visible until an ad callback hides it in onRewarded,
                // onError or onLoaded.
                toastView.setVisibility(View.VISIBLE);
                loadRewardVideo();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_result);
        StatusBarHelper.setup(this, false, false);
        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(getResources().getString(R.string.tab1_name));

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getStringExtra(StringDecoder.decode(""));
            entrySource = intent.getStringExtra(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action)) {
                EntryType.valueOf(action);
            }
        }
        // initViews must run before the branch below because it assigns unlockButton, which both
        // branches use.
        initViews();
        if (SuperPowerApplication.isAdFree()) {
            findViewById(R.id.ad_layout).setVisibility(View.GONE);
            unlockButton.setText(R.string.free_detail);
            unlockButton.setCompoundDrawables(null, null, null, null);
            // Ad-free users see no banner, and their first click goes straight to the detail page.
            unlocked = true;
        } else {
            unlockButton.setText(R.string.security_result_lock_btn);
            loadBannerAd();
            // Besides the banner, a second ad unit is created and shown as soon as the screen
            // opens.
            FLAdLoader.create(this, StringDecoder.decode(""),
                    StringDecoder.decode("")).show(this);
        }
        StatisticsHelper.getInstance(getApplicationContext())
                .trackEvent(StringDecoder.decode(""), entrySource);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatisticsHelper.trackPageShow(StringDecoder.decode(""), entrySource);
    }

    /**
     * Numeric extras default to 0 and missing strings come back null; empty or missing strings are
     * replaced with a decoded placeholder before display.
     */
    public final void initViews() {
        unlockButton = findViewById(R.id.tv_unlock);
        unlockButton.setOnClickListener(this);

        Intent intent = getIntent();
        downloadUnitValue = intent.getStringExtra(KEY_DOWNLOAD_UNIT_VALUE);
        scanTime = intent.getLongExtra(KEY_SCAN_TIME, 0);
        dataSize = intent.getLongExtra(KEY_DATA_SIZE, 0);
        downloadValue = intent.getStringExtra(KEY_DOWNLOAD_VALUE);
        uploadUnitValue = intent.getStringExtra(KEY_UPLOAD_UNIT_VALUE);
        uploadValue = intent.getStringExtra(KEY_UPLOAD_VALUE);
        score = intent.getIntExtra(KEY_SCORE, 0);
        secondaryInfo = intent.getStringExtra(KEY_SECONDARY_INFO);
        info = intent.getStringExtra(KEY_INFO);

        toastView = findViewById(R.id.tv_toast);

        // 更新测速结果数据
        String scanTimeText = ValueFormatHelper.getInstance().getFormatter(3).format(scanTime);
        int len = scanTimeText.length() - 1;
        if (scanTimeText != null) {
            // The formatted scan time, minus its last character, is parsed as a float and
            // truncated; for example, text yielding 25.7 gives 25.
            int scanTimeNum = (int) Float.parseFloat(scanTimeText.substring(0, len));
            int resultInt;
            // Values below 20 are doubled, values below 40 are multiplied by 1.5, and the rest by
            // 1.3. For example, 25 gives (int) 37.5 = 37, 65 gives 84, and 80 gives 104, which the
            // cap below turns into 98.
            if (scanTimeNum < 20) {
                resultInt = scanTimeNum * 2;
            } else if (scanTimeNum < 40) {
                resultInt = (int) (scanTimeNum * 1.5f);
            } else {
                resultInt = (int) (scanTimeNum * 1.3f);
            }
            // Any value of 100 or more is shown as 98, so the headline never reaches 100.
            resultInt = resultInt >= 100 ? 98 : resultInt;

            TextView resultTitle = findViewById(R.id.tv_result_title);
            // The resource string is passed through Html.fromHtml so its markup renders; the
            // number plus a decoded suffix fills its format slot.
            resultTitle.setText(Html.fromHtml(
                    String.format(getResources().getString(R.string.wifi_detect_finished),
                            resultInt + StringDecoder.decode(""))));
        }

        View detailResult = findViewById(R.id.layout_result);
        // 下载结果
        ((TextView) detailResult.findViewById(R.id.tv_download_unit)).setText(R.string.download);
        ((TextView) detailResult.findViewById(R.id.tv_download_value))
                .setText(TextUtils.isEmpty(downloadValue) ? StringDecoder.decode("") : downloadValue);
        ((TextView) detailResult.findViewById(R.id.tv_download_unit_value))
                .setText(TextUtils.isEmpty(downloadUnitValue) ? StringDecoder.decode("") : downloadUnitValue);

        // 上传结果
        ((TextView) detailResult.findViewById(R.id.tv_upload_unit)).setText(R.string.upload);
        ((TextView) detailResult.findViewById(R.id.tv_upload_value))
                .setText(TextUtils.isEmpty(uploadValue) ? StringDecoder.decode("") : uploadValue);
        ((TextView) detailResult.findViewById(R.id.tv_upload_unit_value))
                .setText(TextUtils.isEmpty(uploadUnitValue) ? StringDecoder.decode("") : uploadUnitValue);

        // This goes through onBackButtonClick so the toolbar back button obeys the same adLoading
        // guard as system back.
        findViewById(R.id.toolbar).findViewById(R.id.back_btn).setOnClickListener(v -> onBackButtonClick(v));
    }

    public final void loadRewardVideo() {
        // The flag is set before anything is loaded so the user cannot leave while the ad request
        // is pending.
        adLoading = true;
        FLAdLoader rewardAdLoader = FLAdLoader
                .create(SuperPowerApplication.getAppContext(),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""));
        AdCallback listener = new AdCallback() {

            @Override
            public void onRewarded() {
                super.onRewarded();
                toastView.setVisibility(View.GONE);
                adLoading = false;
                // After the reward, the button switches to the free-detail label and drops its
                // lock icon, then the detail page opens; unlocked itself is set later, when that
                // page returns.
                unlockButton.setText(R.string.free_detail);
                unlockButton.setCompoundDrawables(null, null, null, null);
                openDetailPage();
            }

            @Override
            public void onError(AdError error) {
                super.onError(error);
                // A failure clears the flag and shows an error toast, but unlocked stays false, so
                // the next click tries again.
                adLoading = false;
                toastView.setVisibility(View.GONE);
                ToastUtils.show(getString(R.string.reward_video_load_error_str));
            }

            @Override
            public void onLoaded(boolean loaded) {
                super.onLoaded(loaded);
                toastView.setVisibility(View.GONE);
                // Only a loaded ad is shown; otherwise the flag is cleared here so back navigation
                // works again.
                if (loaded) {
                    rewardAdLoader.show(SecurityResultActivity.this);
                } else {
                    adLoading = false;
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the flag here also covers closing the ad without earning the reward,
                // which leaves the page locked.
                adLoading = false;
            }
        };
        rewardAdLoader.setCallback(listener);
        rewardAdLoader.load(this, listener);
    }

    public final void loadBannerAd() {
        ViewGroup container = findViewById(R.id.ad_layout);
        FLAdLoader.Builder builder = new FLAdLoader.Builder(this);
        // The banner spans the full screen width and is rendered into ad_layout through a
        // NetworkDetectResultView.
        builder.setWidth(ScreenUtils.getScreenWidth());
        builder.setAdId(StringDecoder.decode(""));
        builder.setScene(StringDecoder.decode(""));
        builder.build().loadAndShow(this, container, new NativeAdRenderer(new NetworkDetectResultView(this)));
    }

    /**
     * Builds a one-field JSON payload and sends it as a statistics event; if building it throws a
     * JSONException, no event is sent.
     */
    public final void reportUnlockClick() {
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            StatisticsHelper.getInstance(this)
                    .trackJsonEvent(StringDecoder.decode(""), object);
        } catch (JSONException e) {
        }
    }

    /**
     * Forwards every value read in initViews under the same keys. The page is started for a
     * result, so returning from it triggers onActivityResult and unlocks this screen.
     */
    public final void openDetailPage() {
        Intent intent = new Intent(SecurityResultActivity.this, WAZLNetworkResultDetailInfoActivity.class);
        intent.putExtra(KEY_DOWNLOAD_VALUE, downloadValue);
        intent.putExtra(KEY_UPLOAD_VALUE, uploadValue);
        intent.putExtra(KEY_DOWNLOAD_UNIT_VALUE, downloadUnitValue);
        intent.putExtra(KEY_UPLOAD_UNIT_VALUE, uploadUnitValue);
        intent.putExtra(KEY_SCAN_TIME, scanTime);
        intent.putExtra(KEY_DATA_SIZE, dataSize);
        intent.putExtra(KEY_SCORE, score);
        intent.putExtra(KEY_SECONDARY_INFO, secondaryInfo);
        intent.putExtra(KEY_INFO, info);
        startActivityForResult(intent, REQUEST_CODE_UNLOCK);
    }
}
