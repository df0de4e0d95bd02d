package testutil

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment (dialog) of type [T] this manager shows now, if any: added and not being removed. */
inline fun <reified T : Fragment> FragmentManager.shown(): T? =
    fragments.filterIsInstance<T>().firstOrNull { it.isAdded && !it.isRemoving }
