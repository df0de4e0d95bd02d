/*
 * Rebuilds its children each time an icon provider is set. It adds one image per widget provider
 * installed by this app's package, and asks the new provider for each icon by the widget's
 * flattened component name.
 */
package com.pelvivel.superpower.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import misc.IconProvider
import misc.WidgetEntry

/** A preview of this app's widgets as a launcher lists them: one icon per widget, from [iconProvider]. */
class WidgetPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var iconProvider: IconProvider? = null
        set(value) {
            field = value
            removeAllViews()
            AppWidgetManager.getInstance(context).installedProviders
                .filter { it.provider.packageName == context.packageName }
                .forEach { info ->
                    addView(ImageView(context).apply {
                        // With a null provider, every image gets a null bitmap.
                        setImageBitmap(value?.provideIcon(WidgetEntry(info.provider.flattenToString())))
                    })
                }
        }
}
