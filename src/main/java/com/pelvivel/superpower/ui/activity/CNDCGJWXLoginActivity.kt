/*
 * Signs the user in through WeChatSignIn when the sign-in label is tapped. On success the returned
 * code becomes the session token and the logged-in and bound flags are set before the screen
 * closes. A missing app or a cancelled request shows a toast and leaves the screen open for
 * another try.
 */
package com.pelvivel.superpower.ui.activity

import android.os.Bundle
import app.misc.StatusBarUtils
import app.misc.UserPrefs
import app.misc.UserSession
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.common.core.base.BaseActivity
import misc.showToast
import wechat.WeChatSignIn

/** Signs in with WeChat (the sign-in SDK is a stand-in here, see stubs/wechat). */
class CNDCGJWXLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_login)
        StatusBarUtils.setStatusBar(this, false, true)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tv_wx_login).setOnClickListener { login() }
    }

    private fun login() {
        WeChatSignIn.requestAuth(this) { result, code ->
            when (result) {
                WeChatSignIn.Result.SUCCESS -> {
                    // A null code is stored as an empty token, while the flags below still mark
                    // the user as signed in.
                    UserSession.getInstance().token = code.orEmpty()
                    UserPrefs.setWxBound(true)
                    UserPrefs.setLoggedIn(true)
                    finish()
                }
                WeChatSignIn.Result.NOT_INSTALLED -> showToast(getString(R.string.lucky_not_install_wechat))
                WeChatSignIn.Result.CANCELLED -> showToast(getString(R.string.lucky_login_cancel))
            }
        }
    }
}
