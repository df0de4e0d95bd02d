/*
 * Runs the settings screen: an ad switch stored in UserPrefs, two rows showing whether groups of
 * runtime permissions are granted, a permission explanation page, and the logout and exit-account
 * actions. Permission labels are set once in initViews and refreshed when a result comes back with
 * code 101010. A DestroyAccountEvent received on the main thread closes the screen. Every start
 * and finish of an activity from here plays a slide transition: new screens come in from the
 * right, and closing slides back out to the right.
 */
package com.pelvivel.superpower.ui;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.misc.DestroyAccountEvent;
import app.misc.EventBusHelper;
import app.misc.LogoutEvent;
import app.misc.PermissionNavigator;
import app.misc.PermissionUtils;
import app.misc.StatisticsHelper;
import app.misc.StatusBarHelper;
import app.misc.StringDecoder;
import app.misc.UserPrefs;
import app.misc.UserSession;

import com.pelvivel.superpower.common.core.base.BaseActivity;
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus;
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar;
import com.pelvivel.superpower.ui.activity.CNDCGJLogoutActivity;
import com.pelvivel.superpower.ui.activity.CNDCGJWXLoginActivity;
import com.gold.manage.jpgjth.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
@BindStatusBar
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A permission row reads "opened" only when PermissionUtils.hasPermissions reports this whole
     * array as granted for this context.
     */
    public static final String[] storagePermissions = {StringDecoder.decode(""), StringDecoder.decode("")};
    public static final String[] sportPermissions = {StringDecoder.decode("")};

    public CompoundButton adSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the label and icon shown for this task in the recents list; the label is empty and
        // the color argument is 0.
        setTaskDescription(new ActivityManager.TaskDescription("", BitmapFactory.decodeResource(getResources(), R.drawable.adtopicon), 0));
        setContentView(R.layout.activity_settings);
        StatusBarHelper.setup(this, true, false);

        initViews();
    }

    /**
     * Activity 结束时执行动画
     */
    @Override
    public void finish() {
        super.finish();
        // The exit animation must be set after super.finish(), and it mirrors the
        // right-enter/left-exit pair used in startActivity.
        overridePendingTransition(R.anim.activity_left_enter, R.anim.activity_right_exit);
    }

    public final void initViews() {
        // 广告开关
        adSwitch = findViewById(R.id.sw_ad);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not write the same value back to UserPrefs.
        adSwitch.setChecked(UserPrefs.isAdEnabled());
        adSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> UserPrefs.setAdEnabled(isChecked));

        // 点击事件
        findViewById(R.id.btn_back).setOnClickListener(this);

        ConstraintLayout storagePermissionLayout = findViewById(R.id.cl_storage_permission);
        ConstraintLayout sportPermissionLayout = findViewById(R.id.cl_sport_permission);
        ConstraintLayout permissionExplainLayout = findViewById(R.id.cl_permission_explain);

        storagePermissionLayout.setOnClickListener(this);
        sportPermissionLayout.setOnClickListener(this);
        permissionExplainLayout.setOnClickListener(this);

        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.tv_exit_account).setOnClickListener(this);

        // When login is enabled but the account is not bound, both account actions are hidden;
        // their click listeners stay attached but cannot be reached.
        if (UserPrefs.isLoginEnabled() && !UserPrefs.isWxBound()) {
            findViewById(R.id.tv_logout).setVisibility(View.GONE);
            findViewById(R.id.tv_exit_account).setVisibility(View.GONE);
        }

        // Permission labels are otherwise refreshed only from onActivityResult.
        updatePermissionStatus();
    }

    /**
     * Runs on the main thread because finish() must be called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDestroyAccount(DestroyAccountEvent e) {
        // 销毁账号后直接关闭设置页
        finish();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Both startActivity overloads apply the same transition, so the logout and login screens
        // opened from onClick slide in as well.
        overridePendingTransition(R.anim.activity_right_enter, R.anim.activity_left_exit);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.activity_right_enter, R.anim.activity_left_exit);
    }

    /**
     * Each row is evaluated independently, so storage can show opened while sport shows closed.
     */
    public final void updatePermissionStatus() {
        TextView storagePermissionText = findViewById(R.id.tv_storage_permission);
        if (PermissionUtils.hasPermissions(this, storagePermissions)) storagePermissionText.setText(R.string.sidebar_permission_opened);
        else storagePermissionText.setText(R.string.sidebar_permission_closed);

        TextView sportPermissionText = findViewById(R.id.tv_sport_permission);
        if (PermissionUtils.hasPermissions(this, sportPermissions)) sportPermissionText.setText(R.string.sidebar_permission_opened);
        else sportPermissionText.setText(R.string.sidebar_permission_closed);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101010 refreshes the labels; results with any other code leave them
        // unchanged.
        if (requestCode == 101010) updatePermissionStatus();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Both permission rows lead to the same PermissionNavigator.openSettings destination.
        if (id == R.id.btn_back) finish();
        else if (id == R.id.cl_storage_permission || id == R.id.cl_sport_permission) PermissionNavigator.openSettings(this);
        else if (id == R.id.cl_permission_explain) openExplainPage();
        else if (id == R.id.tv_logout) {
            StatisticsHelper.onEvent(StringDecoder.decode(""));
            startActivity(new Intent(this, CNDCGJLogoutActivity.class));
        }
        else if (id == R.id.tv_exit_account) {
            // finish() only schedules the close, so the later startActivity still launches the
            // login screen with the slide transition. The login flag and session are cleared, and
            // LogoutEvent is posted, before that screen starts.
            StatisticsHelper.onEvent(StringDecoder.decode(""));
            finish();
            UserPrefs.setLoggedIn(false);
            UserSession.getInstance().clear();
            EventBusHelper.getDefault().post(new LogoutEvent());
            Intent intent = new Intent(this, CNDCGJWXLoginActivity.class);
            startActivity(intent);
        }
    }

    public final void openExplainPage() {
        // Passes three decoded strings to WebViewActivity.openPage in positional order.
        WebViewActivity.openPage(this,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
    }
}
