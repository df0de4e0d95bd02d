/*
 * Checks the foreground notification of NotificationService and StepService, which shows the steps
 * stored in BalanceStore. It also checks how the step service counts sensor events and tests the
 * StepUtils and TimeUtils helpers. The services refresh their notification on a DateChangeEvent
 * over EventBusHelper or on a start command, reading BalanceStore at that moment. So each test
 * writes the store first and then reads the notification's text through the service shadow.
 */
package com.pelvivel.superpower.service

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ResidentServicesTest {

    /**
     * Reads the body text, the android.text extra, of the last notification passed to
     * startForeground.
     */
    private fun residentText(service: android.app.Service): String =
        shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.text").toString()

    @Test
    fun notificationServicePostsTheResidentNotificationWithTodaysSteps() {
        BalanceStore.getInstance().setTodaySteps(1234L)
        // create() alone puts the service in the foreground under the resident ID.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        assertEquals(NotificationHelper.RESIDENT_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals("1234 steps today", residentText(service))

        // a new day: the notification is posted again with what is stored then
        BalanceStore.getInstance().setTodaySteps(0L)
        EventBusHelper.post(DateChangeEvent())
        // The text is checked right after posting with no looper idle, so the event has to be
        // handled on the posting thread.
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
        // A start command refreshes the notification with the stored 42 steps, even though
        // onCreate did not finish.
        controller.startCommand(0, 1)
        assertEquals("42 steps today", residentText(service))
    }

    /** With the sensor service handed under its hidden name, a recreated step service counts each step once. */
    @Test
    fun aDestroyedStepServiceStopsCountingSteps() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        (Shadow.extract<Any>(app.baseContext) as ShadowContextImpl).setSystemService("", sensors)
        shadowOf(app).grantPermissions("")
        val detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)
        shadowOf(sensors).addSensor(detector)
        // Today is stored as the step date and zero as the count, so the one event below should
        // leave exactly 1.
        BalanceStore.getInstance().setStepDate(System.currentTimeMillis())
        BalanceStore.getInstance().setTodaySteps(0L)

        // The first service is destroyed before a second is created. If the destroyed one kept its
        // listener, the single event would be counted twice and the total would be 2.
        Robolectric.buildService(StepService::class.java).create().destroy()
        Robolectric.buildService(StepService::class.java).create()
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(detector).setValues(floatArrayOf(1f)).setTimestamp(0).build()
        )
        assertEquals(1L, BalanceStore.getInstance().getTodaySteps())
    }

    @Test
    fun stepRules() {
        // Each step counts as 0.7 m, shown in kilometres with two decimals: 1000 steps give 0.70
        // and 10000 give 7.00.
        assertEquals("0.70", StepUtils.toKilometers(1000L))
        assertEquals("7.00", StepUtils.toKilometers(10_000L))
        val now = System.currentTimeMillis()
        assertTrue(TimeUtils.isSameDay(now, now))
        // A time twenty-four hours earlier falls on another day.
        assertFalse(TimeUtils.isSameDay(now, now - 24 * 60 * 60 * 1000L))
    }
}
