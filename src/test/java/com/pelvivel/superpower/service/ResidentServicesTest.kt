package com.pelvivel.superpower.service

import app.misc.BalanceStore
import app.misc.EventBusHelper
import app.misc.NotificationHelper
import app.misc.StepUtils
import app.misc.TimeUtils
import misc.DateChangeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResidentServicesTest {

    private fun residentText(service: android.app.Service): String =
        shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.text").toString()

    @Test
    fun notificationServicePostsTheResidentNotificationWithTodaysSteps() {
        BalanceStore.getInstance().setTodaySteps(1234L)
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        assertEquals(NotificationHelper.RESIDENT_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals("1234 steps today", residentText(service))

        // a new day: the notification is posted again with what is stored then
        BalanceStore.getInstance().setTodaySteps(0L)
        EventBusHelper.post(DateChangeEvent())
        assertEquals("0 steps today", residentText(service))
    }

    /** onCreate stops at the hidden sensor service name; it is already listening for events then. */
    @Test
    fun stepServiceStopsAtTheHiddenSensorServiceAndStillRefreshesItsNotification() {
        val controller = Robolectric.buildService(StepService::class.java)
        val stop = assertThrows(NullPointerException::class.java) { controller.create() }
        assertTrue(stop.message!!.contains("SensorManager"))
        val service = controller.get()
        assertTrue(EventBusHelper.getDefault().isRegistered(service))

        BalanceStore.getInstance().setTodaySteps(42L)
        controller.startCommand(0, 1)
        assertEquals("42 steps today", residentText(service))
    }

    @Test
    fun stepRules() {
        assertEquals("0.70", StepUtils.toKilometers(1000L))
        assertEquals("7.00", StepUtils.toKilometers(10_000L))
        val now = System.currentTimeMillis()
        assertTrue(TimeUtils.isSameDay(now, now))
        assertFalse(TimeUtils.isSameDay(now, now - 24 * 60 * 60 * 1000L))
    }
}
