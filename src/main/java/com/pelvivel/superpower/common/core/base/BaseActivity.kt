/*
 * Gives each activity that extends it two opt-in set-ups chosen by class annotations.
 * BindStatusBar applies the status bar set-up in onCreate. BindEventBus keeps the activity
 * registered with the EventBus from onCreate until onDestroy.
 */
package com.pelvivel.superpower.common.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.misc.EventBusHelper
import app.misc.StatusBarHelper
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the concrete subclass. Neither annotation is marked inherited, so each must sit
        // on that class itself.
        val cls = this::class.java
        if (cls.isAnnotationPresent(BindStatusBar::class.java)) {
            StatusBarHelper.setup(this, true, true)
        }
        if (cls.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusHelper.register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeating the same check keeps unregistering paired with the registration made in
        // onCreate.
        if (this::class.java.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusHelper.unregister(this)
        }
    }
}
