package com.elrivel.ttt.common

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Base of the scene screens: their actions open the app's own start screen and close the scene. */
open class BaseActivity : AppCompatActivity() {

    /** The withdrawal offer was taken on scene [from]: the app opens and this scene closes. */
    fun startWithdraw(from: String) = openApp(from)

    /** The scene [sceneName] was acted on (its button, or its countdown ran out). */
    fun handleSceneAction(sceneName: String) = openApp(sceneName)

    private fun openApp(sceneName: String) {
        val intent = packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("scene_order_name", sceneName)
        startActivity(intent)
        finish()
    }
}
