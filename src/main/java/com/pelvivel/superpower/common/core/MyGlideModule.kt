/*
 * Empty @GlideModule so Glide's annotation processor generates the app module with default
 * configuration.
 */
package com.pelvivel.superpower.common.core

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyGlideModule : AppGlideModule() {

}
