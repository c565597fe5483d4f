/*
 * Keeps display width, height and an adaptive-resolution flag in the default MMKV store under
 * fixed string keys.
 */
package flagEnabled.capture.prefs

import com.tencent.mmkv.MMKV

/**
 * 配置屏幕宽度
 */
fun setDisplayWidth(width: Int) {
    MMKV.defaultMMKV().putInt("DisplayWidth", width);
}

/**
 * 设置屏幕高度
 */
fun setDisplayHeight(height: Int) {
    MMKV.defaultMMKV().putInt("DisplayHeight", height);
}

fun isAdaptiveResolution(): Boolean {
    // Reads false until the key has been written.
    return MMKV.defaultMMKV().getBoolean("adaptiveResolution", false);
}

fun getDisplayWidth(): Int {
    // Yields 0 if no width was ever saved.
    return MMKV.defaultMMKV().getInt("DisplayWidth", 0);
}

fun getDisplayHeight(): Int {
    // Same 0 default as the width.
    return MMKV.defaultMMKV().getInt("DisplayHeight", 0);
}
