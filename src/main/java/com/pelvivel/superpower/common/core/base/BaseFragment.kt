/*
 * Base fragment that registers with the event bus in onCreate and unregisters in onDestroy when
 * the class carries BindEventBus. On destroy it also releases the status-bar helper when the class
 * carries BindStatusBar. The lifecycle overrides otherwise call through to super. onFirstLoad and
 * onVisibleLoad are empty hooks that this class never calls itself; a subclass such as
 * BaseLayFragment drives them.
 */
package com.pelvivel.superpower.common.core.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import app.misc.EventBusHelper
import app.misc.StatusBarHelper
import app.misc.StringDecoder

abstract class BaseFragment : Fragment() {

    val simpleName: String = this::class.java.simpleName
    open fun logTag(): String = simpleName


    /**
     * Registration is paired with the same annotation check in onDestroy, so an annotated fragment
     * is always unregistered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cls = this::class.java
        if (cls.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusHelper.register(this)
        }
        StringDecoder.decode("")
        logTag()
    }

    override fun onDestroy() {
        super.onDestroy()
        StringDecoder.decode("")
        logTag()
        val cls = this::class.java
        if (cls.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusHelper.unregister(this)
        }
        if (cls.isAnnotationPresent(BindStatusBar::class.java)) {
            // Unlike BaseDialog, no exception is caught here.
            StatusBarHelper.forFragment(this).release()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        StringDecoder.decode("")
        logTag()
    }

    override fun onPause() {
        super.onPause()
        StringDecoder.decode("")
        logTag()
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode("")
        logTag()
    }

    override fun onStop() {
        super.onStop()
        StringDecoder.decode("")
        logTag()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StringDecoder.decode("")
        logTag()
    }

    /**
     * 第一次加载可见
     * 该回调方法会在[onResume]方法之后执行
     */
    open fun onFirstLoad() {}

    /**
     * 每次视图创建后第一次可见时触发
     * 该回调方法会在[onResume]方法执行之后回调
     */
    open fun onVisibleLoad() {}

}
