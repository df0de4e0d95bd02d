/*
 * Handler for the "wifi_net" scene. check reads the "w_n" config and passes only if the scene
 * availability, time and count rules all accept it. startScene builds an intent for WNA in a new
 * task, carrying the scene name as an extra, and hands it to the SceneLauncher starter.
 */
package app.misc

import android.content.Intent
import com.elrivel.ttt.at.WNA
import misc.Logger

class WifiNetHandler : BaseSceneHandler() {
    override fun check(): Boolean {
        // The cast throws if the config is missing or of another type.
        val sceneInfo = SceneConfigs.getConfig("w_n") as WifiNetItemConfig
        // && stops at the first rule that fails, so the time and count rules are only checked when
        // the scene is available.
        return SceneRules.isSceneAvailable(sceneInfo, "wifi_net") && WifiNetRules.checkTime(sceneInfo) && WifiNetRules.checkCount(sceneInfo)
    }
    override fun startScene() {
        val className = WifiNetHandler::class.java.simpleName
        Logger.tag("WFBH-SCENE")
        Logger.log("[${Thread.currentThread().name}][$className] WifiNetHandler, startSceneActivity()")
        val intent = Intent(context, WNA::class.java)
        // Needed when context is not an Activity, since such a context can only start an activity
        // in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("scene_order_name", getSceneName())
        SceneLauncher.getInstance(context).getStarter().startActivity(context, WNA::class.java, intent)
    }
    override fun getSceneName(): String {
        return "wifi_net"
    }

}
