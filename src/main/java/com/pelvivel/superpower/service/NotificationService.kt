/*
 * Keeps the app's resident notification current while the service runs: creation, every start
 * command and each DateChangeEvent call NotificationHelper.showResident with updateService true.
 * The service offers no binding. DrawableHelper is registered in onCreate and unregistered in
 * onDestroy, after stopForeground(true) has removed the foreground notification.
 */
package com.pelvivel.superpower.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import misc.DateChangeEvent
import app.misc.DrawableHelper
import app.misc.NotificationHelper
import app.misc.StringDecoder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationService : Service() {

    val permissions by lazy {
        arrayOf(
            StringDecoder.decode(""),
        )
    }

    override fun onCreate() {
        super.onCreate()
        DrawableHelper.register(this)
        refreshNotification(true)
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
        DrawableHelper.unregister(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        refreshNotification(true)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * EventBus delivers this on the main thread, so the notification is rebuilt there whenever the
     * date changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateChangeEvent(dateChangeEvent: DateChangeEvent) {
        refreshNotification(true)
    }

    private fun refreshNotification(updateService: Boolean) {
        NotificationHelper.showResident(this, updateService)
    }

    companion object
}
