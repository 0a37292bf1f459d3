package backhandling

import J2.h_2
import T1.w_2
import V0.b_2
import b.t_2
import b.u_2
import b.y_2

/**
 * 네비게이션 이벤트 디스패처가 있으면 그쪽에, 없으면 뒤로가기 디스패처에 콜백을 등록하고 해제한다.
 *
 * @param navigationDispatcher 콜백을 등록하기 위해 사용할 네비게이션 이벤트 디스패처
 * @param backDispatcher 콜백을 등록하기 위해 사용할 일반 뒤로가기 디스패처
 */
internal class BackDispatcherBridge(
    private val navigationDispatcher: h_2?,
    private val backDispatcher: y_2?,
) {

    init {
        // This guarantees the "Unreachable" checks below hold: when navigationDispatcher is null,
        // backDispatcher is non-null.
        require((navigationDispatcher ?: backDispatcher) != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be " +
                    "non-null."
        }
    }

    /**
     * 이 브릿지와 함께 사용할 콜백을 등록합니다.
     *
     * @param entry 이 브릿지와 함께 사용할 [b_2].
     */
    fun addCallback(entry: b_2) {
        // The navigation dispatcher takes precedence. When it is present, backDispatcher is never
        // used, even if it is non-null.
        navigationDispatcher?.run {
            h_2.d(this, entry.b as BackCallbackAdapter)
            return
        }

        val dispatcher = checkNotNull(backDispatcher) { "Unreachable" }

        // entry.a must be a w_2 and entry.b a BackCallbackAdapter, or the casts throw
        // ClassCastException.
        val callback = entry.a as w_2
        val info = u_2(callback, null)
        val platformAdapter = t_2(callback, info)
        callback.a.add(platformAdapter)
        h_2.d(dispatcher.b().c, platformAdapter)
    }

    /**
     * 등록했던 콜백을 해제합니다.
     */
    fun removeCallback(entry: b_2) {
        navigationDispatcher?.run {
            (entry.b as BackCallbackAdapter).e()
            return
        }

        // This only checks the precondition. Removal goes through w_2.d(), not through the
        // dispatcher.
        checkNotNull(backDispatcher) { "Unreachable" }

        (entry.a as w_2).d()
    }

}
