/*
 * Robolectric tests of the live wallpaper. The empty page asks the system to set it. Its engine
 * draws a background, a steps banner and a bubble whose tap opens SplashActivity. Its screen
 * receiver credits steps at most once per half hour. Graphics run in native mode so drawn pixels
 * can be read back. setUp resets the static step count and timer flag that the service and
 * application keep between tests. runningEngine builds a usable engine by planting a system-side
 * wrapper into the engine through reflection and then calling onCreate by hand.
 */
package com.pelvivel.superpower.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import app.misc.BalanceStore
import app.misc.ScreenUtils
import app.misc.WallpaperState
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.ui.SplashActivity
import com.pelvivel.superpower.ui.activity.WFBHEmptyWPAcitity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The live wallpaper: set where the app asks for it, its engine's drawing and touches, its screen receiver. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveWallpaperTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val component get() = ComponentName(app, LiveWallpaperService::class.java)

    @Before
    fun setUp() {
        SuperPowerApplication.stepCount = 0
        LiveWallpaperService.timerStarted = false
    }

    /** An engine of the running wallpaper; Robolectric has no system connection, so it gets an empty (not preview) one. */
    private fun runningEngine(service: LiveWallpaperService): LiveWallpaperService.WallpaperEngine {
        val engine = service.onCreateEngine() as LiveWallpaperService.WallpaperEngine
        // Fetches the JVM's Unsafe instance, whose allocateInstance creates an object without
        // running any constructor, so the wrapper's fields all stay at their defaults.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val wrapper = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper"))
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper)
        // The engine's onCreate is called directly, with its own surface holder, because no system
        // attaches this engine.
        engine.onCreate(engine.surfaceHolder)
        return engine
    }

    @Test
    fun theEmptyPageAsksTheSystemForTheLiveWallpaperAndClosesOnceItIsSet() {
        // no wallpaper picker on the device: a toast, and the page closes
        val none = Robolectric.buildActivity(WFBHEmptyWPAcitity::class.java).setup().get()
        // With no activity resolving the change-wallpaper intent, the page shows this toast and
        // finishes.
        assertEquals(app.getString(R.string.wallpaper_fail_toast), ShadowToast.getTextOfLatestToast())
        assertTrue(none.isFinishing)

        val picker = ComponentName("android", "WallpaperPicker")
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        // The picker must accept ACTION_CHANGE_LIVE_WALLPAPER in the DEFAULT category for an
        // implicit startActivity to resolve to it.
        shadowOf(app.packageManager).addIntentFilterForActivity(picker,
            IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val page = Robolectric.buildActivity(WFBHEmptyWPAcitity::class.java).setup().get()
        val ask = shadowOf(page).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, ask.intent.action)
        assertEquals(component, ask.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // the user sets it in the picker
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        // Called through reflection because setWallpaperComponent is not in the public SDK, and it
        // needs the permission granted just above.
        WallpaperManager::class.java.getMethod("setWallpaperComponent", ComponentName::class.java)
            .invoke(WallpaperManager.getInstance(app), component)
        // Returning RESULT_OK with the live wallpaper now set is what makes the page finish and
        // WallpaperState report it active.
        shadowOf(page).receiveResult(ask.intent, Activity.RESULT_OK, null)
        assertTrue(page.isFinishing)
        assertTrue(WallpaperState.isActive())
        // set already: the page closes at once
        val again = Robolectric.buildActivity(WFBHEmptyWPAcitity::class.java).setup().get()
        assertTrue(again.isFinishing)
    }

    @Test
    fun theEngineDrawsTheBackgroundTheStepBannerAndTheBubbleWhichOpensTheApp() {
        BalanceStore.getInstance().setTodaySteps(1234)
        val engine = runningEngine(Robolectric.setupService(LiveWallpaperService::class.java))
        val bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(app), ScreenUtils.getScreenHeight(app), Bitmap.Config.ARGB_8888)
        // Drawing into a bitmap the size of the screen lets the test read pixels at the positions
        // the engine computed.
        engine.drawFrame(Canvas(bitmap))
        assertEquals(0xFF3F51B5.toInt(), bitmap.getPixel(1, 1))
        val bubble = engine.bubbleRect
        assertEquals(0xFF07C160.toInt(), bitmap.getPixel(bubble.centerX(), bubble.centerY()))
        // the banner of today's steps
        assertEquals(1234L, SuperPowerApplication.stepCount)
        // Any non-zero pixel just inside the banner shows that something opaque was drawn there.
        assertNotEquals(0, bitmap.getPixel(engine.topRect.left + 2, engine.topRect.top + 2))

        val x = bubble.exactCenterX()
        val y = bubble.exactCenterY()
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at the same point 10 ms apart count as a tap on the bubble. The start
        // is recorded on the application, because the service has no activity.
        engine.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theScreenReceiverAddsTheUncountedWalkOncePerHalfHour() {
        // Setting up the service registers its screen receiver.
        Robolectric.setupService(LiveWallpaperService::class.java)
        // it listens for actions kept hidden (""): only those reach it
        app.sendBroadcast(Intent(""))
        shadowOf(Looper.getMainLooper()).idle()
        val steps = BalanceStore.getInstance().getStepCount()
        // The first broadcast credits a walk of between 100 and 500 steps, the same to
        // BalanceStore and to the static counter, and starts the timer.
        assertTrue(steps in 100L..500L)
        assertEquals(steps, SuperPowerApplication.stepCount)
        assertTrue(LiveWallpaperService.timerStarted)
        app.sendBroadcast(Intent(""))
        shadowOf(Looper.getMainLooper()).idle()
        // A second broadcast within the same half hour adds nothing.
        assertEquals(steps, BalanceStore.getInstance().getStepCount())
    }
}
