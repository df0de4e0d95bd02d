/*
 * Holds persisted prompt and notification state as properties delegated to PreferenceDelegate,
 * each bound to a fixed key string and a default value whose literal also sets the property type
 * (0L gives Long, 0 gives Int, true gives Boolean, a string literal gives String). Most prompt
 * kinds get a pair of properties, a last-show time and a show count, stored under separate keys,
 * so writing one leaves the other unchanged. @JvmStatic on each property lets Java code call the
 * accessors as static methods on PromptSettings.
 */
package app.misc

object PromptSettings {
    /**
     * Stored as a Long under its key, starting at 0L until something writes it.
     */
    @JvmStatic
    var lastSceneShowTime by PreferenceDelegate("last_scene_show_time", 0L)

    //厂商控权：今日已打开次数
    @JvmStatic
    var manufacturerControlTodayCount by PreferenceDelegate("manufacturer_control_today_count", 0)

    // 幸运红包
    @JvmStatic
    var luckyRedPacketLastShowTime by PreferenceDelegate("lucky_red_packet_last_show_time", 0L)
    /**
     * Count paired with luckyRedPacketLastShowTime; the two are independent keys, and nothing here
     * resets them together.
     */
    @JvmStatic
    var luckyRedPacketShowCount by PreferenceDelegate("lucky_red_packet_show_count", 0)

    //运动奖励
    @JvmStatic
    var sportRewardLastShowTime by PreferenceDelegate("sport_reward_last_show_time", 0L)
    @JvmStatic
    var sportRewardShowCount by PreferenceDelegate("sport_reward_show_count", 0)

    //WiFi网络
    @JvmStatic
    var wifiNetLastShowTime by PreferenceDelegate("wifi_net_last_show_time", 0L)
    @JvmStatic
    var wifiNetShowCount by PreferenceDelegate("wifi_net_show_count", 0)

    //紧急提现
    @JvmStatic
    var emergencyWithdrawalLastShowTime by PreferenceDelegate("emergency_withdrawal_last_show_time", 0L)
    @JvmStatic
    var emergencyWithdrawalShowCount by PreferenceDelegate("emergency_withdrawal_show_count", 0)

    //真实金币提现
    @JvmStatic
    var realCoinWithdrawalLastShowTime by PreferenceDelegate("real_coin_withdrawal_last_show_time", 0L)
    @JvmStatic
    var realCoinWithdrawalShowCount by PreferenceDelegate("real_coin_withdrawal_show_count", 0)

    //普通提现
    @JvmStatic
    var commonWithdrawalLastShowTime by PreferenceDelegate("common_withdrawal_last_show_time", 0L)
    @JvmStatic
    var commonWithdrawalShowCount by PreferenceDelegate("common_withdrawal_show_count", 0)


    /**
     * 上次重置通知时间
     */
    @JvmStatic
    var notifySwLastResetTime by PreferenceDelegate("notify_sw_last_reset_time", 0L)

    /**
     * 通知开关 总控制 false 表示关闭全部推送 默认打开
     */
    @JvmStatic
    var swAllNotify by PreferenceDelegate("sw_all_notify", true)

    //提现
    @JvmStatic
    var swWithdrawNotify by PreferenceDelegate("sw_withdraw_notify", true)

    //红包
    @JvmStatic
    var swRedPkgNotify by PreferenceDelegate("sw_red_pkg_notify", true)

    //任务
    @JvmStatic
    var swTaskNotify by PreferenceDelegate("sw_task_notify", true)


    /**
     * String-typed entry; nothing in this object parses or checks its content.
     */
    @JvmStatic
    var mpSceneConfig by PreferenceDelegate("mp_scene_config", "")

    /**启动场景界面 */
    @JvmStatic
    var trySceneStartActivityTime by PreferenceDelegate("try_scene_start_activity_time", 0L)
    @JvmStatic
    var trySceneStartActivityFailCount by PreferenceDelegate("try_scene_start_activity_fail_count", 0)
}
