/*
 * Keeps the app's small persistent state in one private SharedPreferences file held in the static
 * field prefs, with static methods that read or write each value. Each value pairs a key field
 * with methods that read it with a fixed default or write it. Counter methods read the current
 * value through their getter and write it back plus one. Keys with an int prefix, or an int prefix
 * and a string, are built by concatenation, so one key field yields a separate counter per prefix.
 * Writes go through apply, except in setIndex, which uses commit.
 */
package app.misc;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvivel.superpower.app.SuperPowerApplication;

/**
 * All members are static and nothing creates instances. The first access to any member loads the
 * class, which runs the field initialisers and the static block from top to bottom.
 * SuperPowerApplication.getInstance() must return the application by then, or building prefs
 * throws a NullPointerException.
 */
public class PrefsStore {

    /**
     * Initialised first among the static members, so it exists before any key field below is set.
     * Every method reads and writes through this one instance, opened in private mode so only the
     * calling app can open the file.
     */
    public static SharedPreferences prefs = SuperPowerApplication.getInstance().getSharedPreferences(
            StringDecoder.decode(""), Context.MODE_PRIVATE);

    static {
        // Second preferences file is loaded, the instance is not kept
        SuperPowerApplication.getInstance().
                getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
    }

    //consts
    public static String cachedText = StringDecoder.decode("");
    /**
     * Like cachedText, otherText and tokenText, this key field is not final, so assigning it
     * elsewhere moves every later get and set of the value to another key without moving the data
     * already stored.
     */
    public static String dataText = StringDecoder.decode("");
    public static String otherText = StringDecoder.decode("");

    public static void setDataText(String str) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after this sees the new value even before the file is saved.
        prefs.edit().putString(dataText, str).apply();
    }

    public static String getDataText() {
        // The default comes from the same StringDecoder.decode call that yields the keys, so this
        // getter never returns null; getValueText differs.
        return prefs.getString(dataText, StringDecoder.decode(""));
    }

    public static void setOtherText(String str) {
        prefs.edit().putString(otherText, str).apply();
    }

    public static String getOtherText() {
        return prefs.getString(otherText, StringDecoder.decode(""));
    }

    public static String tokenText = StringDecoder.decode("");

    public static void setTokenText(String str) {
        prefs.edit().putString(tokenText, str).apply();
    }

    public static String getTokenText() {
        return prefs.getString(tokenText, StringDecoder.decode(""));
    }

    public static final String valueKey = StringDecoder.decode("");

    public static void setValueText(String text) {
        prefs.edit().putString(valueKey, text).apply();
    }

    public static String getValueText() {
        // Unlike the other string getters, the default here is null, so callers must handle null
        // until setValueText has run.
        return prefs.getString(valueKey, null);
    }

    public static final String numberKey = StringDecoder.decode("");

    public static void setNumberValue(int value) {
        prefs.edit().putInt(numberKey, value).apply();
    }

    public static int getNumberValue() {
        return prefs.getInt(numberKey, 0);
    }

    public static final String tickKey = StringDecoder.decode("");

    /**
     * A read-then-write increment: with no stored value the getter returns 0, so the first call
     * stores 1 and the second stores 2.
     */
    public static void incrementTick() {
        int value = getTickCount();
        prefs.edit().putInt(tickKey, value + 1).apply();
    }

    public static int getTickCount() {
        return prefs.getInt(tickKey, 0);
    }

    public static final String incrementKey = StringDecoder.decode("");

    public static void incrementCounter() {
        int value = getIncrementCount();
        prefs.edit().putInt(incrementKey, value + 1).apply();
    }

    public static int getIncrementCount() {
        return prefs.getInt(incrementKey, 0);
    }

    public static final String prefixKey = StringDecoder.decode("");

    /**
     * The int prefix becomes decimal text placed before prefixKey, so prefix 7 and prefix 8 count
     * under different keys; three calls with 7 leave getPrefixedCount(7) at 3 and
     * getPrefixedCount(8) at 0.
     */
    public static void incrementPrefixedCount(int prefix) {
        int count = getPrefixedCount(prefix);
        prefs.edit().putInt(prefix + prefixKey, count + 1).apply();
    }

    public static int getPrefixedCount(int prefix) {
        return prefs.getInt(prefix + prefixKey, 0);
    }

    public static final String altSuffixKey = StringDecoder.decode("");

    /**
     * The key joins prefix, suffix and altSuffixKey in that order, so prefix 12 and suffix "ab"
     * give "12ab" followed by altSuffixKey. getAltCount must build the same string to find the
     * count. In Java concatenation a null suffix becomes the text "null".
     */
    public static void incrementAltCount(int prefix, String suffix) {
        int count = getAltCount(prefix, suffix);
        prefs.edit().putInt(prefix + suffix + altSuffixKey, count + 1).apply();
    }

    public static int getAltCount(int prefix, String suffix) {
        return prefs.getInt(prefix + suffix + altSuffixKey, 0);
    }

    public static final String suffixKey = StringDecoder.decode("");

    /**
     * The count stops at 5: calls move it from 0 to 1 and on up to 4 to 5, and any call once it is
     * 5 or more writes nothing. This method therefore never raises the count past 5.
     */
    public static void recordAttempt(int prefix, String suffix) {
        int count = getSuffixCount(prefix, suffix);
        if (count < 5)
            prefs.edit().putInt(prefix + suffix + suffixKey, count + 1).apply();
    }

    public static int getSuffixCount(int prefix, String suffix) {
        return prefs.getInt(prefix + suffix + suffixKey, 0);
    }

    public static final String otherSuffixKey = StringDecoder.decode("");

    public static void incrementOtherCount(int prefix, String suffix) {
        int count = getOtherCount(prefix, suffix);
        prefs.edit().putInt(prefix + suffix + otherSuffixKey, count + 1).apply();
    }

    public static int getOtherCount(int prefix, String suffix) {
        return prefs.getInt(prefix + suffix + otherSuffixKey, 0);
    }

    public static final String altCountSuffix = StringDecoder.decode("");

    public static void incrementWeeklyCount(int prefix) {
        int count = getWeeklyCount(prefix);
        prefs.edit().putInt(prefix + altCountSuffix, count + 1).apply();
    }

    public static int getWeeklyCount(int prefix) {
        return prefs.getInt(prefix + altCountSuffix, 0);
    }

    public static final String countSuffix = StringDecoder.decode("");

    public static void incrementDailyCount(int prefix) {
        int count = getDailyCount(prefix);
        prefs.edit().putInt(prefix + countSuffix, count + 1).apply();
    }

    /**
     * Shares its key with incrementDailyCount and getDailyCount. There is no floor, so a call with
     * nothing stored writes -1.
     */
    public static void decrementCountFor(int prefix) {
        int count = getDailyCount(prefix);
        prefs.edit().putInt(prefix + countSuffix, count - 1).apply();
    }

    public static int getDailyCount(int prefix) {
        return prefs.getInt(prefix + countSuffix, 0);
    }

    public static final String indexKey = StringDecoder.decode("");

    public static void setIndex(int index) {
        // commit writes to disk on the calling thread and returns whether it succeeded; that
        // result is dropped here. The apply calls elsewhere return at once and finish the disk
        // write in the background.
        prefs.edit().putInt(indexKey, index).commit();
    }

    public static int getIndex() {
        // The -1 default marks that no index was ever stored, so 0 can stand for a real first
        // index.
        return prefs.getInt(indexKey, -1);
    }

    public static final String enabledKey = StringDecoder.decode("");

    /**
     * Only this method writes enabledKey, and it only writes false. Once it has run, isEnabled
     * stays false, because its true default applies only while the key is absent.
     */
    public static void disableEnabled() {
        prefs.edit().putBoolean(enabledKey, false).apply();
    }

    public static boolean isEnabled() {
        return prefs.getBoolean(enabledKey, true);
    }

    public static final String indexValueKey = StringDecoder.decode("");

    public static void setIndexValue(int value) {
        prefs.edit().putInt(indexValueKey, value).apply();
    }

    public static int getIndexValue() {
        return prefs.getInt(indexValueKey, 0);
    }

    public static final String nameKey = StringDecoder.decode("");

    public static void setNameValue(String value) {
        prefs.edit().putString(nameKey, value).apply();
    }

    public static final String switchKey = StringDecoder.decode("");

    public static void setSwitch(boolean value) {
        prefs.edit().putBoolean(switchKey, value).apply();
    }

    /**
     * Defaults to true when never set, like isEnabled, isEnabledFlag and isFlag; the two context
     * flags default to false instead.
     */
    public static boolean isSwitchOn() {
        return prefs.getBoolean(switchKey, true);
    }

    public static final String floatKey = StringDecoder.decode("");

    public static void setFloatValue(float value) {
        prefs.edit().putFloat(floatKey, value).apply();
    }

    public static float getFloatValue() {
        return prefs.getFloat(floatKey, 0.0F);
    }

    public static final String longValueKey = StringDecoder.decode("");

    public static void setLongValue(long value) {
        prefs.edit().putLong(longValueKey, value).apply();
    }

    public static long getLongValue() {
        // SharedPreferences throws ClassCastException when a key is read with a getter of a
        // different type than it was written with, so each key must be written only through its
        // matching setter.
        return prefs.getLong(longValueKey, 0L);
    }

    public static final String orderKey = StringDecoder.decode("");

    public static void setOrderValue(int value) {
        prefs.edit().putInt(orderKey, value).apply();
    }

    public static int getOrderValue() {
        return prefs.getInt(orderKey, 0);
    }

    public static final String levelKey = StringDecoder.decode("");

    public static void setLevelValue(int value) {
        prefs.edit().putInt(levelKey, value).apply();
    }

    public static int getLevelValue() {
        return prefs.getInt(levelKey, 0);
    }

    public static final String timeKey = StringDecoder.decode("");

    public static void setTimeValue(long value) {
        prefs.edit().putLong(timeKey, value).apply();
    }

    public static long getTimeValue() {
        return prefs.getLong(timeKey, 0L);
    }

    public static final String timestampKey = StringDecoder.decode("");

    public static void setLastTimestamp(long value) {
        prefs.edit().putLong(timestampKey, value).apply();
    }

    public static long getLastTimestamp() {
        return prefs.getLong(timestampKey, 0L);
    }

    public static final String enabledFlagKey = StringDecoder.decode("");

    public static void setEnabledFlag(boolean value) {
        prefs.edit().putBoolean(enabledFlagKey, value).apply();
    }

    public static boolean isEnabledFlag() {
        return prefs.getBoolean(enabledFlagKey, true);
    }

    public static final String countKey = StringDecoder.decode("");

    public static void setCountValue(int value) {
        prefs.edit().putInt(countKey, value).apply();
    }

    public static int getCountValue() {
        return prefs.getInt(countKey, 0);
    }

    public static final String counterKey = StringDecoder.decode("");

    public static void incrementCounterValue() {
        // Same read-then-write step as incrementTick: the first call on a fresh file stores 1.
        int value = getCounterValue();
        prefs.edit().putInt(counterKey, value + 1).apply();
    }

    public static int getCounterValue() {
        return prefs.getInt(counterKey, 0);
    }

    public static final String contextFlagKey = StringDecoder.decode("");

    public static void setContextFlag(Context context, boolean value) {
        prefs.edit().putBoolean(contextFlagKey, value).apply();
    }

    public static boolean isContextFlag(Context context) {
        return prefs.getBoolean(contextFlagKey, false);
    }

    public static final String secondFlagKey = StringDecoder.decode("");

    public static void setSecondContextFlag(Context context, boolean value) {
        prefs.edit().putBoolean(secondFlagKey, value).apply();
    }

    public static boolean isSecondContextFlag(Context context) {
        return prefs.getBoolean(secondFlagKey, false);
    }

    public static final String flagKey = StringDecoder.decode("");

    public static void setFlag(boolean value) {
        prefs.edit().putBoolean(flagKey, value).apply();
    }

    public static boolean isFlag() {
        return prefs.getBoolean(flagKey, true);
    }

    public static final String lastUpdateKey = StringDecoder.decode("");

    public static void setLastUpdate(long value) {
        prefs.edit().putLong(lastUpdateKey, value).apply();
    }

    public static long getLastUpdate() {
        return prefs.getLong(lastUpdateKey, 0L);
    }

    public static void setCachedText(String entry) {
        prefs.edit().putString(cachedText, entry).apply();
    }

    public static String getCachedText() {
        return prefs.getString(cachedText, StringDecoder.decode(""));
    }

    // The Wi-Fi tab's kept state.

    public static int getWifiTestCount() {
        // Unlike the keys above, the Wi-Fi keys are plain literals. Renaming one here leaves the
        // value already stored on devices under the old name, and the getter then falls back to
        // its default.
        return prefs.getInt("wifi_test_count", 0);
    }

    public static void setWifiTestCount(int count) {
        prefs.edit().putInt("wifi_test_count", count).apply();
    }

    /** The user ticked "don't ask again" on the mobile-data warning before a speed test. */
    public static boolean isSkipDataDialog(Context context) {
        return prefs.getBoolean("skip_data_dialog", false);
    }

    public static void setSkipDataDialog(Context context, boolean skip) {
        prefs.edit().putBoolean("skip_data_dialog", skip).apply();
    }

    /** When the usage-access settings page was last opened for the Wi-Fi test. */
    public static long getSettingsOpenTime() {
        // Returns 0 until setSettingsOpenTime stores a time; the unit is whatever the caller
        // passed in.
        return prefs.getLong("settings_open_time", 0L);
    }

    public static void setSettingsOpenTime(long time) {
        prefs.edit().putLong("settings_open_time", time).apply();
    }

    public static void increaseSettingsOpenCount() {
        // The getter is called inside the same expression, so the stored count grows by one per
        // call, starting from 1 on a fresh file.
        prefs.edit().putInt("settings_open_count", getSettingsOpenCount() + 1).apply();
    }

    public static int getSettingsOpenCount() {
        return prefs.getInt("settings_open_count", 0);
    }

    public static void increaseSettingsDeniedCount() {
        // Kept under its own literal key, so it counts separately from settings_open_count.
        prefs.edit().putInt("settings_denied_count", getSettingsDeniedCount() + 1).apply();
    }

    public static int getSettingsDeniedCount() {
        return prefs.getInt("settings_denied_count", 0);
    }

    /** The first grant of the location permission is recorded once. */
    public static boolean shouldRecordLocationGrant() {
        // Negates the stored flag, so it returns true until recordLocationGrant has stored true
        // and false from then on, since nothing in this class clears the flag.
        return !prefs.getBoolean("location_grant_recorded", false);
    }

    public static void recordLocationGrant() {
        prefs.edit().putBoolean("location_grant_recorded", true).apply();
    }
}
