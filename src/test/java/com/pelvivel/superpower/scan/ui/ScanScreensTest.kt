/*
 * Exercises the scan flow under Robolectric. It covers the CameraX capture screen with its
 * scan-type list, the gallery pick and crop, the recognition request answered by AppServer, and
 * ScanResultActivity's display of each type's JSON answer. openCamera drives the capture screen's
 * lifecycle step by step, because binding the back camera throws once the screen becomes visible.
 * It keeps the controller so a test can carry the lifecycle on. resultScreen overwrites a built
 * result screen's type, data and no-result state and calls showResult again, so each parsing path
 * is tested without a server.
 */
package com.pelvivel.superpower.scan.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import app.misc.ProgressTracker
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.databinding.ActivityScanCameraxBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowSensor
import server.AppServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Set by openCamera, so a test can continue the same screen through pause, stop and destroy.
     */
    private lateinit var camera: ActivityController<ScanCameraXActivity>

    private fun openCamera(scanType: Int? = null): ScanCameraXActivity {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(app, ScanCameraXActivity::class.java)
        // Without the extra, the screen opens on its first type, titled Animal.
        scanType?.let { intent.putExtra(ScanCameraXActivity.EXTRA_SCAN_TYPE, it) }
        // CameraX gets ready first, so the screen's camera provider answers on the main thread as the screen shows
        val ready = ProcessCameraProvider.getInstance(app)
        // The future completes on its own threads, so the test sleeps in 20 ms steps until isDone
        // rather than idling the looper.
        while (!ready.isDone) Thread.sleep(20)
        val controller = Robolectric.buildActivity(ScanCameraXActivity::class.java, intent).also { camera = it }
        // The steps are called one by one and stop before visible(), so the expected throw from
        // visible() can be caught on its own.
        controller.create().start().postCreate(null).resume()
        // binding the back camera stops there: Robolectric has none
        val stop = assertThrows(IllegalArgumentException::class.java) { controller.visible() }
        assertTrue(stop.message!!.startsWith("No available camera"))
        // Runs what is left posted on the main thread before the screen is handed back.
        idle()
        return controller.get()
    }

    /**
     * The first child of the content frame is the layout root, which the generated view binding
     * binds to.
     */
    private fun binding(a: Activity) = ActivityScanCameraxBinding.bind(a.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })

    @Test
    fun choosingATypeRetitlesTheCameraAndTheCameraPathOpensNoCamera() {
        val activity = openCamera()
        val b = binding(activity)
        assertEquals("Animal", b.titleText.text.toString())
        assertEquals(View.VISIBLE, b.tipLayout.visibility)
        // the camera was asked for and its loading shown; no camera was bound
        assertTrue(ProgressTracker.isLoading)

        val list = b.scanTypeList
        fun item(position: Int): View {
            // A RecyclerView only creates holders for laid-out rows, so it is measured and laid
            // out at 1000 by 2000 pixels before each lookup.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertTrue(item(0).findViewById<View>(R.id.tv_name).isSelected)
        // Position 3 is the text type: clicking it retitles the screen and moves the selection
        // away from position 0.
        item(3).performClick()
        assertEquals("Text", b.titleText.text.toString())
        assertTrue(item(3).findViewById<View>(R.id.tv_name).isSelected)
        assertFalse(item(0).findViewById<View>(R.id.tv_name).isSelected)

        // taking a picture without a bound camera leaves the camera showing
        b.captureButton.performClick()
        idle()
        assertEquals(View.VISIBLE, b.cameraLayout.visibility)
        assertEquals(View.GONE, b.cropLayout.visibility)
    }

    @Test
    fun closingTheCameraStopsFollowingThePhonesTurning() {
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // The accelerometer is added before opening, so the screen has a sensor to register its
        // listener on.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        openCamera()
        // the pictures follow the phone's turning while the camera shows
        assertEquals(1, sensors.listeners.size)
        // Running the rest of the lifecycle must unregister the listener and leave none behind.
        camera.pause().stop().destroy()
        assertTrue(sensors.listeners.isEmpty())
    }

    @Test
    fun aGalleryPictureIsRecognisedByTheServerAndTheResultScreenOpens() {
        // The picture is sent to this in-process server, and its reply comes back on other
        // threads, which the loop below waits for.
        AppServer.start(AppServer.DEFAULT_PORT)
        val activity = openCamera(scanType = 3)
        val b = binding(activity)
        assertEquals("Text", b.titleText.text.toString())

        b.galleryButton.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The gallery result is delivered below under this same request code and intent.
        assertEquals(10001, pick.requestCode)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)

        // the gallery answers with a picture the content resolver knows the file of
        val file = File(app.cacheDir, "gallery.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = Uri.parse(":gallery/1")
        // The cursor for this URI answers every column with the JPEG's path, so the screen
        // resolves the picked URI to that file.
        shadowOf(app.contentResolver).setCursor(uri, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String?) = 0
            override fun getString(columnIndex: Int) = file.absolutePath
            override fun close() {}
        })
        // A RESULT_OK carrying the URI moves the screen from the camera view to the crop view.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertEquals(View.VISIBLE, b.cropLayout.visibility)
        assertEquals(View.GONE, b.cameraLayout.visibility)

        b.confirmButton.performClick()
        assertEquals(View.VISIBLE, b.loadingLayout.visibility)
        var next: Intent? = null
        // Up to 400 rounds of idling and 50 ms sleeps, about 20 seconds in all. Each round runs
        // what the reply posted to the main thread, and the loop ends at the first start that
        // names a component.
        for (i in 0 until 400) {
            idle()
            next = shadowOf(activity).nextStartedActivity
            if (next?.component != null) break
            Thread.sleep(50)
        }
        assertEquals(ScanResultActivity::class.java.name, next!!.component!!.className)
        assertTrue(activity.isFinishing)
        // the server answered for a text picture: the type is kept as used
        assertEquals("3", UserPrefs.getUsedScanTypes())

        // the extras' keys are hidden (all ""): the picture's path is what the result screen reads
        val result = Robolectric.buildActivity(ScanResultActivity::class.java, next).setup().get()
        assertEquals(file.absolutePath, result.imagePath)
        assertNotNull(result.binding.ivPhoto.drawable)
        assertEquals(View.VISIBLE, result.binding.clNoResult.visibility)
        assertEquals("Nothing recognised: Animal", result.binding.tvNoResult.text.toString())
    }

    private fun resultScreen(type: Int, json: String): ScanResultActivity {
        val activity = Robolectric.buildActivity(ScanResultActivity::class.java,
            Intent(app, ScanResultActivity::class.java).putExtra(ScanResultActivity.EXTRA_DATA, json)).setup().get()
        // The fields are set after setup, replacing whatever onCreate showed from the extra.
        // clNoResult is hidden by hand so that showResult decides its visibility again.
        activity.scanType = type
        activity.resultData = json
        activity.hasNoResult = false
        activity.binding.clNoResult.visibility = View.GONE
        activity.showResult()
        return activity
    }

    @Test
    fun aTextResultShowsItsLinesAndCopyingStopsAtTheHiddenClipboardName() {
        // The words_result entries are shown in order, joined by newlines.
        val activity = resultScreen(3, """{"words_result_num":2,"words_result":[{"words":"first line"},{"words":"second"}]}""")
        val b = activity.binding
        assertEquals("Text recognition result", b.tvTitle.text.toString())
        assertEquals("first line\nsecond", b.tvTextResult.text.toString())
        assertEquals(View.VISIBLE, b.clTextResult.visibility)
        assertEquals("Copy", b.btnCopy.text.toString())
        // getSystemService("") gives null: the cast to ClipboardManager throws before anything is copied
        assertThrows(NullPointerException::class.java) { b.btnCopy.performClick() }
        // Nothing reached the clipboard.
        assertFalse((app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).hasPrimaryClip())
    }

    @Test
    fun noResultOffersAnotherScanAndLeavingAsksFirst() {
        // Type 5 with an empty answer ends in no result, labelled Car.
        val activity = resultScreen(5, "")
        assertEquals("Nothing recognised: Car", activity.binding.tvNoResult.text.toString())
        // On no result, btnCopy opens the camera screen again for another scan and finishes this
        // one.
        activity.binding.btnCopy.performClick()
        assertEquals(ScanCameraXActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        val other = resultScreen(0, "")
        other.binding.btnBack.performClick()
        // Idling lets the dialog's fragment transaction commit before the fragment list is read.
        // Only its confirm button finishes the screen.
        idle()
        val tips = other.supportFragmentManager.fragments.filterIsInstance<DialogSimilarityTips>().single()
        tips.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun eachTypeReadsItsOwnAnswer() {
        // Scores are fractions shown as whole percentages, truncated rather than rounded: "0.93"
        // given as a string shows 93, 0.5 shows 50 and 0.875 shows 87.
        var b = resultScreen(0, """{"result":[{"name":"Cat","score":"0.93","baike_info":{"description":"A small cat."}}]}""").binding
        assertEquals(listOf("Cat", "93", "A small cat."), listOf(b.tvName, b.tvScore, b.tvDescription).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.clResult.visibility)

        // Plant answers are read the same way, and an empty baike_info is accepted.
        b = resultScreen(1, """{"result":[{"name":"Rose","score":0.5,"baike_info":{}}]}""").binding
        assertEquals(listOf("Rose", "50"), listOf(b.tvName, b.tvScore).map { it.text.toString() })
        assertEquals("Plant recognition result", b.tvTitle.text.toString())

        b = resultScreen(4, """{"result":[{"name":"Apple","score":0.875}]}""").binding
        assertEquals(listOf("Apple", "87"), listOf(b.tvName, b.tvScore).map { it.text.toString() })

        // Type 5 reads color_result from the top level and the name, year and score from the first
        // result.
        b = resultScreen(5, """{"color_result":"red","result":[{"name":"Roadster","score":0.7,"year":"2019"}]}""").binding
        assertEquals(listOf("Roadster", "red", "2019", "70"), listOf(b.tvCarName, b.tvCarColor, b.tvCarYear, b.tvCarScore).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.clCarResult.visibility)

        // Type 2 shows person_num as the head count.
        b = resultScreen(2, """{"person_num":4}""").binding
        assertEquals("4", b.tvBodyNum.text.toString())
        assertEquals(View.VISIBLE, b.clBodyNumResult.visibility)
    }

    @Test
    fun answersWithNothingInThemShowNoResult() {
        // Each key pairs a type with its answer, and the value is the label expected. A zero
        // count, an empty list, an empty result array and text that is not JSON all end in the
        // no-result view.
        val cases = mapOf(
            2 to """{"person_num":0}""" to "Head count",
            3 to """{"words_result_num":0,"words_result":[]}""" to "Text",
            0 to """{"result":[]}""" to "Animal",
            1 to "not json" to "Plant",
        )
        for ((input, label) in cases) {
            val b = resultScreen(input.first, input.second).binding
            // The JSON is the assertion message, so a failing case names itself.
            assertEquals(input.second, View.VISIBLE, b.clNoResult.visibility)
            assertEquals("Nothing recognised: $label", b.tvNoResult.text.toString())
        }
    }
}
