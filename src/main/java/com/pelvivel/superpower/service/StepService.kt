/*
 * Counts daily steps from a hardware sensor and keeps today's total, its date and a baseline
 * reading in BalanceStore. registerSensor listens either to the step detector, which gives one
 * step per event, or else to the cumulative step counter, whose rise over the baseline is added to
 * the total. Each counted reading posts a StepUpdateEvent and refreshes the resident notification
 * with updateService false, while lifecycle calls and date changes refresh it with true. With a
 * detector on API 29 or later, listening waits for the permissions, either at creation or when a
 * StepPermissionGrantEvent arrives.
 */
package com.pelvivel.superpower.service

import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import app.misc.BalanceStore
import misc.DateChangeEvent
import app.misc.DrawableHelper
import app.misc.EventBusHelper
import app.misc.NotificationHelper
import app.misc.PermissionUtils
import app.misc.StepPermissionGrantEvent
import misc.StepUpdateEvent
import app.misc.StringDecoder
import app.misc.TimeUtils
import org.greenrobot.eventbus.Subscribe

class StepService : Service() {

    /**
     * Keeps onCreate and later permission events from registering a second listener; it is cleared
     * again in onDestroy.
     */
    private var sensorRegistered = false
    private var stepListener: SensorEventListener? = null

    val permissions by lazy {
        arrayOf(
            StringDecoder.decode(""),
        )
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        DrawableHelper.register(this)
        val sensorManager = getSystemService(StringDecoder.decode("")) as SensorManager
        // Only the detector path on API 29 and later waits for permissions; on every other path
        // the sensor is registered at once.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        ) {

            if (PermissionUtils.hasPermissions(this, *permissions)) {
                registerSensor()
            }
        } else {
            registerSensor()
        }
        refreshNotification(updateService = true)
    }

    private fun registerSensor() {
        if(!sensorRegistered){

            // 当前日期不一致
            if(!TimeUtils.isSameDay(System.currentTimeMillis(),BalanceStore.getInstance().getStepDate())){
                BalanceStore.getInstance().setTodaySteps(0L)
            }
            // Set before the sensor lookup, so a device with neither sensor is not tried again by
            // this instance.
            sensorRegistered = true
            val sensorManager = getSystemService(StringDecoder.decode("")) as SensorManager
            val stepDetectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
            val stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            if(stepDetectorSensor != null){
                // Rate 0 is SENSOR_DELAY_FASTEST, and also() keeps the listener so onDestroy can
                // unregister it.
                sensorManager.registerListener(object : SensorEventListener{
                    override fun onSensorChanged(event: SensorEvent?) {
                        // Only a value of 1.0, meaning one step, is counted; any other value is
                        // ignored.
                        if (event?.values?.firstOrNull()?.toDouble() == 1.0) {
                            // 这个每次响应步数都会+1

                            // 当前日期不一致
                            if(!TimeUtils.isSameDay(System.currentTimeMillis(),BalanceStore.getInstance().getStepDate())){

                                // On the first step of a new day, stamp today's date and restart
                                // the total and the baseline at zero.
                                BalanceStore.getInstance().setStepDate(System.currentTimeMillis())
                                BalanceStore.getInstance().setTodaySteps(0)
                                BalanceStore.getInstance().setStepBaseline(0)
                            }

                            BalanceStore.getInstance().setTodaySteps(BalanceStore.getInstance().getTodaySteps() + 1)
                            EventBusHelper.getDefault().post(StepUpdateEvent())
                            refreshNotification(updateService = false)
                        }
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                    }

                }.also { stepListener = it },stepDetectorSensor,0)

            }else if(stepCounterSensor != null){
                sensorManager.registerListener(object : SensorEventListener{
                    // A null event or an empty values array reads as 0.
                    override fun onSensorChanged(event: SensorEvent?) {
                        // 获取当前传感器返回的临时步数
                        var mCurrentSteps = (event?.values?.firstOrNull() ?: 0).toLong()

                        // 当前日期不一致
                        if(!TimeUtils.isSameDay(System.currentTimeMillis(),BalanceStore.getInstance().getStepDate())){

                            // On a new day the current reading becomes the baseline. For example,
                            // a reading of 5000 adds nothing, and a later reading of 5030 adds 30.
                            BalanceStore.getInstance().setStepDate(System.currentTimeMillis())
                            BalanceStore.getInstance().setTodaySteps(0)
                            BalanceStore.getInstance().setStepBaseline(mCurrentSteps)
                        }


                        // 当前记录 < 基准步数时，以当前记录为基准
                        if (mCurrentSteps < BalanceStore.getInstance().getStepBaseline()) {
                            // A reading below the baseline, as after the counter restarts, becomes
                            // the new baseline, so nothing negative is added.
                            BalanceStore.getInstance().setStepBaseline(mCurrentSteps)
                        }
                        // With baseline 1000 and reading 1040, the total rises by 40, and the
                        // baseline then moves to 1040 for the next event.
                        BalanceStore.getInstance().setTodaySteps(BalanceStore.getInstance().getTodaySteps() + (mCurrentSteps - BalanceStore.getInstance().getStepBaseline()))
                        BalanceStore.getInstance().setStepBaseline(mCurrentSteps)
                        EventBusHelper.getDefault().post(StepUpdateEvent())
                        refreshNotification(updateService = false)
                    }
                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

                    }

                }.also { stepListener = it },stepCounterSensor,0)
            }
        }

    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
        DrawableHelper.unregister(this)
        stepListener?.let { (getSystemService(StringDecoder.decode("")) as SensorManager).unregisterListener(it) }
        sensorRegistered = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        refreshNotification(updateService = true)
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    fun onDateChangeEvent(dateChangeEvent: DateChangeEvent) {
        refreshNotification(updateService = true)
    }


    @Subscribe
    fun onStepPermissionGrantEvent(stepPermissionGrantEvent: StepPermissionGrantEvent){
        registerSensor()

    }

    private fun refreshNotification(updateService: Boolean) {
        NotificationHelper.showResident(this, updateService)
    }

    companion object

}
