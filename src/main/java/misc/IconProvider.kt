package misc

import android.graphics.Bitmap

/** Gives the icon a widget preview shows for an entry. */
interface IconProvider {
    fun provideIcon(widgetEntry: WidgetEntry?): Bitmap?
}
