/*
 * Runs a back-camera screen where the user photographs or picks an image, crops it, and sends it
 * for recognition under a chosen scan type. Once permissions are held, camera setup binds the
 * preview and capture use cases to the activity lifecycle and keeps the capture rotation in step
 * with how the device is held. A saved or picked image goes through loadPreviewImage into the crop
 * view. Confirming crops the image, checks its size and encodes it, then starts an interstitial ad
 * and recognition side by side. launchResult opens the result screen only after both have
 * finished, using isAdFinished and pendingResultIntent, while a timer restores the crop controls
 * if nothing arrives in time.
 */
package com.pelvivel.superpower.scan.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.Surface

import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import com.google.common.util.concurrent.ListenableFuture
import com.gold.manage.jpgjth.R

import app.misc.AdCallback
import app.misc.AdManager
import app.misc.EventTracker
import app.misc.PermissionConfig
import app.misc.PermissionUtils
import app.misc.ProgressTracker
import app.misc.ScanApi
import app.misc.ScanType
import app.misc.ScanTypeRepository
import app.misc.StatusBarHelper
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.ToastHelper
import app.misc.UserPrefs
import app.misc.ViewVisibility

import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.databinding.ActivityScanCameraxBinding
import com.pelvivel.superpower.scan.adapter.ScanTypeAdapter

import kotlin.math.abs

class ScanCameraXActivity : BaseActivity() {

    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Set when a crop is sent and cleared on an oversize image or on timeout, so a second confirm
     * tap cannot start another recognition while one is running.
     */
    private var isCapturing = false
    /**
     * Absolute path of the image on screen, from a capture or the gallery. Null means the camera
     * layout should show, and buildResultIntent passes the path on only when it is set.
     */
    private var currentImagePath: String? = null
    private var currentBitmap: Bitmap? = null

    /**
     * Scan type id, from the intent or the list. currentScanIndex is instead the position of that
     * type in ScanTypeRepository's list, and is what the code indexes the list with.
     */
    private var currentScanType = 0
    private var currentScanIndex = 0
    private var scanTypeAdapter: ScanTypeAdapter? = null

    /**
     * Together with pendingResultIntent, this lets launchResult wait for whichever of the ad or
     * the recognition finishes last.
     */
    private var isAdFinished = false
    private var pendingResultIntent: Intent? = null
    /**
     * Used by both preview and capture; this default holds only until onCreate stores
     * computeAspectRatio's result.
     */
    private var aspectRatio = AspectRatio.RATIO_16_9
    /**
     * Kept so onDestroy can disable the listener that bindCamera enables.
     */
    private var orientationListener: OrientationEventListener? = null

    private val binding: ActivityScanCameraxBinding by lazy { ActivityScanCameraxBinding.inflate(layoutInflater) }
    private var pageName = StringDecoder.decode("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.configure(this, dark = true)
        setContentView(binding.root)

        // The camera and the button handlers are set up only once permissions are held; a denial
        // closes the activity, so the buttons are never wired without camera access.
        if (!PermissionUtils.hasPermissions(SuperPowerApplication.getInstance(), *PermissionConfig.requiredPermissions())) {
            PermissionUtils.requestPermissions(this, *PermissionConfig.requiredPermissions(),
                onDenied = { finish() },
                onGranted = {
                    startCamera()
                    setupClickListeners()
                }
            )
        } else {
            startCamera()
            setupClickListeners()
        }

        binding.previewView.setScaleType(PreviewView.ScaleType.FILL_CENTER)
        // bindCamera reads this value, but it runs from a callback queued on the main executor
        // after onCreate returns, so it sees the computed ratio rather than the default.
        aspectRatio = computeAspectRatio()
        // Must come before setupScanTypeList, which looks up the list position of this id.
        currentScanType = intent.getIntExtra(EXTRA_SCAN_TYPE, 0)
        pageName = app.misc.EventTracker.pageNameFor(currentScanType)
        EventTracker.track(StringDecoder.decode(""), pageName, StringDecoder.decode(""))
        setupScanTypeList()
        // Depends on currentScanIndex, which setupScanTypeList has just set.
        refreshScanTypeUi()
    }

    override fun onStart() {
        super.onStart()
        // Re-syncs the flash icon with the capture mode; because onStop switches flash off,
        // returning to the screen shows the off icon.
        val cap = imageCapture
        if (cap != null && cap.flashMode == ImageCapture.FLASH_MODE_ON) {
            binding.flashButton.setImageResource(R.mipmap.ic_camera_flash_on)
        } else {
            binding.flashButton.setImageResource(R.mipmap.ic_camera_flash)
        }
    }

    override fun onStop() {
        super.onStop()
        // Flash is disarmed whenever the screen leaves the foreground.
        imageCapture?.flashMode = ImageCapture.FLASH_MODE_OFF
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationListener?.disable()
        // Cancels a pending ad timeout so it cannot touch the views of a destroyed activity.
        SuperPowerApplication.getInstance().getMainHandler().removeCallbacks(timeoutRunnable)
    }

    private fun startCamera() {
        // The loading indicator is hidden again at the end of bindCamera.
        ProgressTracker.showLoading()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            bindCamera(cameraProviderFuture, this)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun computeAspectRatio(): Int {
        // Height over width, for example 2340 / 1080 ≈ 2.17, which is 0.39 from 16/9 and 0.83 from
        // 4/3, so 16:9 is chosen; 1600 / 1200 = 1.33 picks 4:3.
        val screenAspectRatio = resources.displayMetrics.heightPixels / (resources.displayMetrics.widthPixels * 1.0f)
        val ratio4_3 = 4.0 / 3.0
        val ratio16_9 = 16.0 / 9.0
        // Because of <=, a screen exactly halfway between the two ratios gets 4:3.
        return if (abs(screenAspectRatio - ratio4_3) <= abs(screenAspectRatio - ratio16_9)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, activity: ScanCameraXActivity) {
        // The listener runs only after the future completes, so this get returns without waiting.
        val cameraProvider = cameraProviderFuture.get()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        val preview = Preview.Builder().setTargetAspectRatio(activity.aspectRatio).build()
        preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
        activity.imageCapture = ImageCapture.Builder()
            .setTargetAspectRatio(activity.aspectRatio)
            .build()

        object : OrientationEventListener(activity) {
            override fun onOrientationChanged(orientation: Int) {
                // Converts the sensor's degrees to a display rotation. For example, 100° falls in
                // 45..134 and gives ROTATION_270. OrientationEventListener.ORIENTATION_UNKNOWN
                // (-1), reported when the device lies flat, falls through to ROTATION_0.
                val rotation = when (orientation) {
                    in 45..134 -> Surface.ROTATION_270
                    in 135..224 -> Surface.ROTATION_180
                    in 225..314 -> Surface.ROTATION_90
                    else -> Surface.ROTATION_0
                }
                activity.imageCapture?.targetRotation = rotation
            }
        }.also { activity.orientationListener = it }.enable()

        // Clears any earlier binding so the use cases are not bound twice if the camera is started
        // again.
        cameraProvider.unbindAll()
        // Binding to the activity lets CameraX open and close the camera as the activity starts
        // and stops.
        activity.camera = cameraProvider.bindToLifecycle(activity, cameraSelector, preview, activity.imageCapture!!)
        ProgressTracker.hideLoading()
    }

    private fun setupClickListeners() {
        binding.galleryButton.setOnClickListener { view -> onGalleryClick(this, view) }
        binding.captureButton.setOnClickListener { view -> onCaptureClick(this, view) }
        binding.flashButton.setOnClickListener { view -> onFlashClick(this, view) }
        binding.closeButton.setOnClickListener { view -> onCloseClick(this, view) }
        binding.retakeButton.setOnClickListener { view -> onRetakeClick(this, view) }
        binding.confirmButton.setOnClickListener { view -> onCropClick(this, view) }
    }

    private fun setupScanTypeList() {
        val scanTypes = ScanTypeRepository.getScanTypes()
        var selectedType: ScanType? = null
        // The last type whose id matches wins. With no match, currentScanIndex stays 0 and the
        // adapter gets a null selection.
        scanTypes.forEachIndexed { i, type ->
            if (type.id == currentScanType) {
                currentScanIndex = i
                selectedType = type
            }
        }
        scanTypeAdapter = ScanTypeAdapter(selectedType)
        scanTypeAdapter?.setData(ScanTypeRepository.getScanTypes())
        scanTypeAdapter?.setOnItemClickListener { adapter, view, position -> onScanTypeSelected(this, adapter, view, position) }
        binding.scanTypeList.adapter = scanTypeAdapter
        binding.scanTypeList.scrollToPosition(currentScanIndex)
    }

    private fun takePhoto() {
        // Without a target file no capture is attempted.
        val file = app.misc.ImageFiles.createImageFile(StringDecoder.decode("")) ?: run {
            StringDecoder.decode("")
            return
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
        // The safe call skips capture while imageCapture is still null (camera not yet bound), and
        // the trailing run block then deletes the unused file.
        imageCapture?.takePicture(outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                StringDecoder.decode("")
                // Removes the file the failed capture was meant to fill.
                file.delete()
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                currentImagePath = file.absolutePath
                StringDecoder.decode("")
                // Shows the saved photo in the crop view in place of the camera.
                loadPreviewImage()
            }
        }) ?: run {
            StringDecoder.decode("")
            file.delete()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001 is the request code onGalleryClick passes to pickImage. resultCode is not checked;
        // when no readable path comes back, loadPreviewImage falls back to the camera layout.
        if (requestCode == 10001) {
            currentImagePath = app.misc.UriPathResolver.getPathFromIntent(data, this)
            StringDecoder.decode("")
            loadPreviewImage()
        }
    }

    /**
     * Each failed step (no path, unreadable bytes, undecodable image) falls through to the reset
     * below, which hides the crop view and shows the camera again.
     */
    private fun loadPreviewImage() {
        val path = currentImagePath
        if (path != null) {
            val bytes = app.misc.ImageFiles.readFileBytes(path)
            if (bytes != null) {
                // The rotation read for this file is applied before display, so the crop view
                // shows the rotated bitmap, not the raw decode.
                val rotation = app.misc.ImageRecognizer.getRotation(path)
                currentBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (currentBitmap != null) {
                    val rotated = app.misc.ImageRecognizer.rotateBitmap(rotation, currentBitmap!!)
                    binding.cropImageView.setBitmap(rotated)
                    ViewVisibility.show(binding.cropLayout)
                    ViewVisibility.hide(binding.cameraLayout)
                    return
                }
            }
        }
        currentBitmap = null
        ViewVisibility.hide(binding.cropLayout)
        ViewVisibility.show(binding.cameraLayout)
    }

    private fun cropCurrentImage() {
        val croppedBitmap = binding.cropImageView.getCroppedBitmap()
        // A null crop, or a recognition already in progress, makes the tap do nothing.
        if (croppedBitmap != null && !isCapturing) {
            isCapturing = true
            val bytes = app.misc.ImageFiles.bitmapToBytes(croppedBitmap)
            StringDecoder.decode("")
            // 4194304 is 4 × 1024 × 1024 bytes. A larger crop only shows a toast and frees
            // isCapturing so the user can crop again.
            if (bytes.size > 4194304) {
                ToastHelper.show(this, StringDecoder.decode(""))
                isCapturing = false
            } else {
                ViewVisibility.show(binding.loadingLayout)
                ViewVisibility.hide(binding.confirmButton)
                ViewVisibility.hide(binding.retakeButton)
                // The ad and the recognition run side by side, and launchResult joins their
                // completions.
                showAd()
                recognizeImage(bytes)
            }
        }
    }

    private fun showAd() {
        // Reset on each attempt so a previous ad's completion does not count.
        isAdFinished = false
        if (SuperPowerApplication.isAdFree()) {
            isAdFinished = true
        } else {
            // Only when an ad is shown does the 10,000 ms timeout start; ad-free users rely on the
            // recognition alone.
            SuperPowerApplication.getInstance().getMainHandler().postDelayed(timeoutRunnable, 10_000)
            AdManager.showInterstitial(this, StringDecoder.decode(""), object : AdCallback() {
                override fun onAdRewarded() {
                    isAdFinished = true
                    // A null argument means "ad done", so launchResult only checks for an already
                    // stored result intent.
                    launchResult(null)
                }

                override fun onAdFailed() {
                    super.onAdFailed()
                    ProgressTracker.hideLoading()
                    // A failed ad cancels the timeout, since the recognition alone now decides
                    // when to leave.
                    SuperPowerApplication.getInstance().getMainHandler().removeCallbacks(timeoutRunnable)
                    isAdFinished = true
                    launchResult(null)
                }

                override fun onAdClose() {
                    super.onAdClose()
                    isAdFinished = true
                    launchResult(null)
                }
            }, false)
        }
    }

    private fun recognizeImage(imageBytes: ByteArray?) {
        // Null bytes skip recognition and go straight to the result screen with an empty result.
        imageBytes?.let {
            app.misc.ImageRecognizer.recognize(it, StringDecoder.decode(""), false,
                onSuccess = { base64, _ ->
                    ScanApi.fetchResult(currentScanType, base64)
                        .subscribe(
                            { response ->
                                StringDecoder.decode("")
                                // A non-empty result marks this scan type as used, which hides its
                                // tips in refreshScanTypeUi.
                                if (response.result.length > 0) {
                                    UserPrefs.setUsedScanTypes(UserPrefs.getUsedScanTypes() + currentScanType + "")
                                    launchResult(response.result)
                                } else {
                                    // An empty result still opens the result screen, as do the
                                    // error paths below.
                                    launchResult("")
                                }
                            },
                            { error ->
                                EventTracker.track(StringDecoder.decode(""), pageName, value = StringDecoder.decode(""))
                                javaClass.simpleName
                                launchResult("")
                            }
                        )
                },
                onFailure = {
                    EventTracker.track(StringDecoder.decode(""), pageName, value = StringDecoder.decode(""))
                    javaClass.simpleName
                    launchResult("")
                }
            )
        } ?: run {
            EventTracker.track(StringDecoder.decode(""), pageName, value = StringDecoder.decode(""))
            ScanCameraXActivity::class.java.simpleName
            launchResult("")
        }
    }

    // Opens the result screen once both the recognition result and the ad have finished
    private fun launchResult(result: String?) {
        // A non-null result stores the intent and launches only if the ad has finished; a null
        // result (from the ad callbacks) falls back to whether an intent is already stored.
        val launchNow = result?.let {
            pendingResultIntent = buildResultIntent(it)
            isAdFinished
        }
        // For example, if recognition finishes first while the ad is showing, the intent is stored
        // but not started; the later onAdClose call sees it and launches. If the ad closes first,
        // its call finds no intent and waits for recognition, which then sees isAdFinished true.
        if (launchNow ?: (pendingResultIntent != null)) {
            EventTracker.track(StringDecoder.decode(""), pageName, value = StringDecoder.decode(""))
            // Once leaving, the timeout is no longer needed.
            SuperPowerApplication.getInstance().getMainHandler().removeCallbacks(timeoutRunnable)
            startActivity(pendingResultIntent!!)
            // Finishing means Back from the result screen does not return here.
            finish()
        }
    }

    /**
     * Fires 10 s after an ad starts. It restores the crop controls and clears isCapturing but
     * leaves pendingResultIntent and isAdFinished as they are, so a later completion can still
     * open the result screen.
     */
    private val timeoutRunnable = Runnable {
        EventTracker.track(StringDecoder.decode(""), pageName, value = StringDecoder.decode(""))
        isCapturing = false
        ViewVisibility.hide(binding.loadingLayout)
        ViewVisibility.show(binding.confirmButton)
        ViewVisibility.show(binding.retakeButton)
        ToastHelper.show(this, StringDecoder.decode(""))
    }

    private fun toggleFlash() {
        // The icon is updated to mirror the new mode, matching what onStart shows.
        if (imageCapture?.flashMode == ImageCapture.FLASH_MODE_ON) {
            imageCapture?.flashMode = ImageCapture.FLASH_MODE_OFF
            binding.flashButton.setImageResource(R.mipmap.ic_camera_flash)
        } else {
            imageCapture?.flashMode = ImageCapture.FLASH_MODE_ON
            binding.flashButton.setImageResource(R.mipmap.ic_camera_flash_on)
        }
    }

    private fun refreshScanTypeUi() {
        // Type id 2 takes its title from a string resource instead of the repository entry.
        val title = if (ScanTypeRepository.getScanTypes()[currentScanIndex].id == 2) {
            StringUtils.getString(R.string.txt_body_num)
        } else {
            ScanTypeRepository.getScanTypes()[currentScanIndex].title
        }
        binding.titleText.text = StringDecoder.decode("") + title + StringDecoder.decode("")
        // Each tip view is shown until the used-types preference, written after a successful scan,
        // contains this type's id as text.
        ViewVisibility.setVisible(binding.tipLayout, !UserPrefs.getUsedScanTypes().contains(currentScanType.toString()))
        ViewVisibility.setVisible(binding.tipTitleLayout, !UserPrefs.getUsedScanTypes().contains(currentScanType.toString()))
        ViewVisibility.setVisible(binding.tipContentLayout, !UserPrefs.getUsedScanTypes().contains(currentScanType.toString()))
        ViewVisibility.setVisible(binding.hintImage, !UserPrefs.getUsedScanTypes().contains(currentScanType.toString()))
    }

    private fun buildResultIntent(result: String): Intent {
        StringDecoder.decode("")
        val intent = Intent(this, ScanResultActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), result)
        intent.putExtra(StringDecoder.decode(""), currentScanType)
        if (currentImagePath != null) {
            intent.putExtra(StringDecoder.decode(""), currentImagePath!!)
        }
        return intent
    }

    companion object {
        /**
         * Intent key that onCreate reads the starting scan type from.
         */
        val EXTRA_SCAN_TYPE = StringDecoder.decode("")

        /**
         * Click handlers take the activity explicitly and call its private members.
         */
        private fun onGalleryClick(activity: ScanCameraXActivity, view: android.view.View) {
            EventTracker.track(StringDecoder.decode(""), activity.pageName, StringDecoder.decode(""), StringDecoder.decode(""))
            app.misc.UriPathResolver.pickImage(activity, 10001)
        }

        private fun onCaptureClick(activity: ScanCameraXActivity, view: android.view.View) {
            EventTracker.track(StringDecoder.decode(""), activity.pageName, StringDecoder.decode(""), StringDecoder.decode(""))
            activity.takePhoto()
        }

        private fun onFlashClick(activity: ScanCameraXActivity, view: android.view.View) {
            EventTracker.track(StringDecoder.decode(""), activity.pageName, StringDecoder.decode(""), StringDecoder.decode(""))
            activity.toggleFlash()
        }

        private fun onCloseClick(activity: ScanCameraXActivity, view: android.view.View) {
            EventTracker.track(StringDecoder.decode(""), activity.pageName, StringDecoder.decode(""), StringDecoder.decode(""))
            activity.finish()
        }

        private fun onRetakeClick(activity: ScanCameraXActivity, view: android.view.View) {
            EventTracker.track(StringDecoder.decode(""), activity.pageName, StringDecoder.decode(""), StringDecoder.decode(""))
            // Clearing the path makes loadPreviewImage return to the camera layout.
            activity.currentImagePath = null
            activity.loadPreviewImage()
        }

        private fun onCropClick(activity: ScanCameraXActivity, view: android.view.View) {
            EventTracker.track(StringDecoder.decode(""), activity.pageName, StringDecoder.decode(""), StringDecoder.decode(""))
            activity.cropCurrentImage()
        }

        private fun onScanTypeSelected(activity: ScanCameraXActivity, adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>, view: android.view.View, position: Int) {
            // The position indexes the same repository list the adapter was given in
            // setupScanTypeList.
            activity.currentScanType = ScanTypeRepository.getScanTypes()[position].id
            activity.currentScanIndex = position
            activity.scanTypeAdapter!!.setSelectedItem(ScanTypeRepository.getScanTypes()[position])
            // A full refresh redraws both the previously and the newly selected rows.
            activity.scanTypeAdapter!!.notifyDataSetChanged()
            activity.refreshScanTypeUi()
        }
    }
}
