package com.pelvivel.superpower.common.core.base.annotation

/** The screen draws under a transparent status bar, set up when it is created. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindStatusBar
