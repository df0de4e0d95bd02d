package misc

import app.misc.PreferenceDelegate

/** When each scene screen last showed and how often it has shown. */
var sportRewardLastTime: Long by PreferenceDelegate("sport_reward_last_time", 0L)
var sportRewardShowCount: Int by PreferenceDelegate("sport_reward_show_count", 0)
var wifiNetLastTime: Long by PreferenceDelegate("wifi_net_last_time", 0L)
var wifiNetShowCount: Int by PreferenceDelegate("wifi_net_show_count", 0)
