package misc

import app.misc.SceneItemConfig

/** The sport reward scene's settings; [countDownSeconds] -1 shows no countdown. */
class SportRewardItemConfig(val countDownSeconds: Int = 5) : SceneItemConfig()
