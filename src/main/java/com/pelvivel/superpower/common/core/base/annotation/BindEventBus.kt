package com.pelvivel.superpower.common.core.base.annotation

/** The activity, fragment or dialog is registered with the EventBus while it lives. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindEventBus
