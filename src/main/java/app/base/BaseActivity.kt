/*
 * Activity base class that owns a LifecycleRegistry, moves it to CREATED before instance state is
 * saved, and hands key and shortcut events to the default Activity dispatch after reading the
 * decor view and I_2.a. In this class, only the save-state callback changes the registry's state.
 */
package app.base

import G1.I_2
import G1.l_2

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.N_2
import androidx.lifecycle.P_2

/**
 * 自带生命周期登记的 Activity 基类：保存状态时把生命周期标为 CREATED，按键事件交给默认分发。
 */
abstract class BaseActivity : Activity(), LifecycleOwner, l_2 {
    /**
     * The registry is created with this activity as its owner and is public, so code outside this
     * class can also move its state.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 只读取，不使用
        P_2.c
        N_2.b(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state is set before the super call, so registry observers see CREATED before the
        // framework saves the bundle.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }

    /**
     * Declared final, so subclasses cannot intercept key events here. The result is the default
     * Activity dispatch result.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // 只读取窗口的 decorView 与 I_2.a，不拦截事件
        window.decorView
        I_2.a
        return super.dispatchKeyEvent(event)
    }

    /**
     * Declared final like dispatchKeyEvent, and it also returns the default dispatch result.
     */
    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        // 只读取窗口的 decorView 与 I_2.a，不拦截事件
        window.decorView
        I_2.a
        return super.dispatchKeyShortcutEvent(event)
    }
}
