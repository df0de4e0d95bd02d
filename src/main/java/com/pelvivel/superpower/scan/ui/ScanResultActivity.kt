/*
 * Shows the outcome of a photo scan for one of six scan types, numbered 0 to 5: animal, plant,
 * body count, text, fruit and car. onCreate first sets the layout, then reads the scan type, the
 * result JSON and the photo path from the intent. It then parses the JSON into a bean for that
 * type and fills the matching result panel. Any parse or lookup failure falls back to the shared
 * no-result panel. That panel sets hasNoResult, which later decides what the copy button does and
 * whether leaving reopens the camera.
 */
package com.pelvivel.superpower.scan.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import app.misc.ActivityStyle
import app.misc.BitmapUtils
import app.misc.DrawableUtils
import app.misc.EventTracker
import app.misc.FileUtils
import app.misc.JsonUtils
import app.misc.ProgressTracker
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.ToastHelper
import app.misc.UrlLoadListener
import app.misc.ViewVisibility
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.databinding.ActivityScanResultBinding
import com.pelvivel.superpower.scan.beans.AnimalBean
import com.pelvivel.superpower.scan.beans.BodyNumBean
import com.pelvivel.superpower.scan.beans.CarBean
import com.pelvivel.superpower.scan.beans.IngredientResult
import com.pelvivel.superpower.scan.beans.PlantResult
import com.pelvivel.superpower.scan.beans.WebImageResult
import com.gold.manage.jpgjth.R

/**
 * 功能：扫描结果界面
 */
class ScanResultActivity : BaseActivity() {
    private val viewBinding by lazy { ActivityScanResultBinding.inflate(layoutInflater) }
    /**
     * Defaults to 0, so an intent with no type extra is handled as an animal scan.
     */
    var scanType: Int = 0
    var resultData: String? = null
    var imagePath: String? = null
    /**
     * Set only by showNoResult; onCopyOrFeedbackClick and returnToCamera read it to pick their
     * branch.
     */
    var hasNoResult = false

    var statsKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ProgressTracker.track()
        ActivityStyle.setup(this, true)
        // Reading binding here runs the lazy inflate; getDataFromIntent and showResult below rely
        // on the views already being inflated.
        setContentView(binding.root)
        getDataFromIntent()
        showResult()
        bindClickListeners()

        // Computed after showResult, so it does not depend on the result being parsed.
        statsKey = EventTracker.typeKey(scanType)
        EventTracker.report(StringDecoder.decode(""), statsKey, StringDecoder.decode(""))
    }

    // 点击事件监听
    fun bindClickListeners() {
        // Back and close both open the tips dialog instead of finishing directly.
        binding.btnBack.setOnClickListener { onBackClick() }
        binding.btnClose.setOnClickListener { onCloseClick() }
        binding.btnShare.setOnClickListener { onShareClick() }
        binding.btnCopy.setOnClickListener { onCopyOrFeedbackClick() }
    }

    // 点击响应
    private fun onBackClick() { showTipsDialog() }

    // 点击事件
    private fun onCloseClick() { showTipsDialog() }

    /**
     * Reports the event with the type key, then closes the screen.
     */
    private fun onShareClick() {
        EventTracker.report(StringDecoder.decode(""), statsKey, StringDecoder.decode(""), StringDecoder.decode(""))
        finish()
    }

    // 点击事件：文字结果复制，否则返回拍摄
    private fun onCopyOrFeedbackClick() {
        var currentEvent = StringDecoder.decode("")
        // A text scan that has content copies the recognized text. A no-result screen only changes
        // the reported event name. Every branch then goes through returnToCamera.
        when {
            scanType == 3 && !hasNoResult -> {
                currentEvent = StringDecoder.decode("")
                val clipboardManager = this.getSystemService(StringDecoder.decode("")) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(""), binding.tvTextResult.text.toString()))
                ToastHelper.show(this, getString(R.string.txt_copy_success))
            }

            hasNoResult -> currentEvent = StringDecoder.decode("")
        }
        EventTracker.report(StringDecoder.decode(""), statsKey, StringDecoder.decode(""), currentEvent)
        returnToCamera()
    }

    /**
     * Exposes the lazily inflated binding; the first access inflates the layout.
     */
    val binding: ActivityScanResultBinding
        get() = viewBinding

    // 如果没有数据
    fun showNoResult() {
        binding.run {
            hasNoResult = true
            // The type label is appended to the no-result text; an unknown type adds an empty
            // suffix.
            val text = StringUtils.getString(R.string.txt_scan_no_result) + when (scanType) {
                0 -> StringUtils.getString(R.string.txt_animal)
                1 -> StringUtils.getString(R.string.txt_plant)
                2 -> StringUtils.getString(R.string.txt_body_num)
                3 -> StringUtils.getString(R.string.txt_text)
                4 -> StringUtils.getString(R.string.txt_fruits)
                5 -> StringUtils.getString(R.string.txt_car)
                else -> ""
            }
            tvNoResult.text = text
            ViewVisibility.show(clNoResult)
        }
    }

    /**
     * 解析原图
     */
    private fun getDataFromIntent() {
        // 请求参数
        scanType = intent.getIntExtra(EXTRA_SCAN_TYPE, 0)
        // May be null. In that case showResult does not take the empty branch and goes on to
        // parse.
        resultData = intent.getStringExtra(EXTRA_DATA)
        // 选择的照片路径
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH)
        // Because let is inline, each return below exits getDataFromIntent. Only the photo is
        // skipped: scanType and resultData are already set.
        imagePath?.let {
            val imageArray = FileUtils.readBytes(it) ?: return
            // The angle is read from the file path and applied after decoding, so the shown bitmap
            // is turned upright.
            val angle = BitmapUtils.getRotation(it)
            val bm = BitmapFactory.decodeByteArray(imageArray, 0, imageArray.size) ?: return
            val imageBm = BitmapUtils.rotate(angle, bm)
            binding.ivPhoto.setImageBitmap(imageBm)
        }
    }

    /**
     * 展示扫描结果
     */
    fun showResult() {
        binding.run {
            // Only a non-null empty string counts as no result here; the return exits showResult
            // because run is inline.
            if (resultData?.isEmpty() == true) {
                showNoResult()
                return
            }
        }
        // 根据不同的类型展示结果
        when (scanType) {
            0 -> showAnimalResult()
            1 -> showPlantResult()
            2 -> showBodyCountResult()
            3 -> showTextResult()
            5 -> showCarResult()
            4 -> showFruitResult()
        }
    }

    /**
     * Every field is read from the first entry of result. An empty list throws, is caught, and
     * ends in showNoResult.
     */
    fun showAnimalResult() {
        binding.run {
            ivScanType.setImageResource(R.mipmap.ic_scan_animal)
            tvTitle.text =
                StringUtils.getString(R.string.txt_scan_animal) + StringUtils.getString(R.string.txt_result)
            try {
                val animalBean = JsonUtils.fromJson(resultData, AnimalBean::class.java)
                tvName.text = animalBean.result[0].name
                // The score fraction is scaled to a whole percentage and truncated, e.g. 0.8734
                // becomes 87.34, then 87.
                tvScore.text = (animalBean.result[0].score.toFloat() * 100).toInt().toString() + StringDecoder.decode("")

                val imageUrl = animalBean.result[0].baike_info.image_url
                // The image view is revealed only when the result carries an image URL.
                imageUrl?.let {
                    val imageView = ivBaikeImage
                    val currentDrawable = DrawableUtils.getDrawable(imageView)
                    val requestOptions = RequestOptions()
                    val requestBuilder = Glide.with(this@ScanResultActivity).load(imageUrl).apply(requestOptions)
                    // When the view already holds a drawable, it is set as the placeholder while
                    // the new URL loads.
                    currentDrawable?.let { requestBuilder.placeholder(it) }
                    requestBuilder
                        .listener(UrlLoadListener(imageUrl))
                        .into(imageView)
                    ViewVisibility.show(ivBaikeImage)
                }

                // A null description leaves the previous text in place.
                animalBean.result[0].baike_info.description?.let {
                    tvDescription.text = it
                }
                ViewVisibility.show(clResult)
            } catch (e: Exception) {
                showNoResult()
            }
        }
    }

    fun showPlantResult() {
        binding.run {
            ivScanType.setImageResource(R.mipmap.ic_scan_plant)
            tvTitle.text =
                StringUtils.getString(R.string.txt_scan_plant) + StringUtils.getString(R.string.txt_result)
            try {
                // Same flow as the animal result, but without the encyclopedia image.
                val plantResult = JsonUtils.fromJson(resultData, PlantResult::class.java)
                tvName.text = plantResult.result[0].name
                tvScore.text = (plantResult.result[0].score.toFloat() * 100).toInt().toString() + StringDecoder.decode("")

                plantResult.result[0].baike_info.description?.let {
                    tvDescription.text = it
                }
                ViewVisibility.show(clResult)
            } catch (e: Exception) {
                showNoResult()
            }
        }
    }


    // 果蔬识别
    fun showFruitResult() {
        binding.run {
            ivScanType.setImageResource(R.mipmap.ic_scan_fruits)
            tvTitle.text =
                StringUtils.getString(R.string.txt_scan_fruits) + StringUtils.getString(R.string.txt_result)
            try {
                // Only name and score are shown; a missing or empty result list goes to the
                // no-result panel.
                val ingredientResult = JsonUtils.fromJson(resultData, IngredientResult::class.java)
                tvName.text = ingredientResult.result[0].name
                tvScore.text = (ingredientResult.result[0].score.toFloat() * 100).toInt().toString() + StringDecoder.decode("")
                ViewVisibility.show(clResult)
            } catch (e: Exception) {
                showNoResult()
            }
        }
    }

    // 车类别识别
    fun showCarResult() {
        binding.run {
            ivScanType.setImageResource(R.mipmap.ic_scan_car)
            tvTitle.text =
                StringUtils.getString(R.string.txt_scan_car) + StringUtils.getString(R.string.txt_result)
            try {
                val carResult = JsonUtils.fromJson(resultData, CarBean::class.java)
                tvCarName.text = carResult.result[0].name
                // The color is read from the top-level object, not from the first result entry.
                tvCarColor.text = carResult.color_result
                tvCarYear.text = carResult.result[0].year
                tvCarScore.text = (carResult.result[0].score.toFloat() * 100).toInt().toString() + StringDecoder.decode("")
                ViewVisibility.show(clCarResult)
            } catch (e: Exception) {
                showNoResult()
            }
        }
    }


    fun showBodyCountResult() {
        binding.run {
            ivScanType.setImageResource(R.mipmap.ic_scan_count)
            tvTitle.text =
                StringUtils.getString(R.string.txt_scan_count) + StringUtils.getString(R.string.txt_result)
            try {
                val bodyCountResult = JsonUtils.fromJson(resultData, BodyNumBean::class.java)
                // A count of zero or below is treated as no result rather than showing 0.
                if (bodyCountResult.person_num <= 0) {
                    showNoResult()
                    return
                }
                tvBodyNum.text = bodyCountResult.person_num.toString()
                ViewVisibility.show(clBodyNumResult)
            } catch (e: Exception) {
                showNoResult()
            }
        }
    }

    fun showTextResult() {
        binding.run {
            ivScanType.setImageResource(R.mipmap.ic_scan_text)
            tvTitle.text =
                StringUtils.getString(R.string.txt_scan_text) + StringUtils.getString(R.string.txt_result)
            try {
                val webImageResult = JsonUtils.fromJson(resultData, WebImageResult::class.java)
                var content = ""
                // 每行文字之间用换行分隔，最后一行不加换行
                for ((count, web) in webImageResult.words_result.withIndex()) {
                    content = if (count == webImageResult.words_result_num - 1) {
                        (content + web.words)
                    } else {
                        (content + web.words + "\n")
                    }
                }
                // If every entry is empty, the joined content is empty and the no-result panel is
                // shown.
                if (content.isNotEmpty()) {
                    tvTextResult.text = content
                    ViewVisibility.show(clTextResult)
                    // The shared bottom button is relabelled as copy only when text was found;
                    // onCopyOrFeedbackClick checks the same condition.
                    btnCopy.text = StringUtils.getString(R.string.txt_copy)
                } else {
                    showNoResult()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showNoResult()
            }
        }
    }

    fun showTipsDialog() {
        val dialog = DialogSimilarityTips.newInstance()
        // The current time is used as the fragment tag, so each show gets a different tag.
        dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
    }

    fun returnToCamera() {
        // 如果需要返回到拍摄页面
        if (hasNoResult) {
            val intent = Intent(this, ScanCameraXActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), scanType)
            startActivity(intent)
        }
        finish()
    }

    companion object {
        @JvmField
        val EXTRA_DATA = StringDecoder.decode("")
        @JvmField
        val EXTRA_SCAN_TYPE = StringDecoder.decode("")
        @JvmField
        val EXTRA_IMAGE_PATH = StringDecoder.decode("")
    }
}
