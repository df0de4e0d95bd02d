package com.pelvivel.superpower.ui.dialog.adbox

import android.app.Activity
import app.misc.ToastHelper
import app.misc.UserPrefs

/**
 * The videos a withdrawal needs first: each one watched to its reward counts towards the target and
 * the user is shown how many are done.
 */
class FirstAdCallback(private val activity: Activity) : SdkRewardAdListener {
    override fun onReward() {
        UserPrefs.resetProgress(UserPrefs.getProgress() + 1)
        ToastHelper.show(activity, "${UserPrefs.getProgress()}/${UserPrefs.getTarget()}")
    }
}
