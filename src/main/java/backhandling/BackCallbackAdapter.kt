package backhandling

import V0.b_2
import Z3.m_2
import b.a_2
import f2.d_2

/**
 * 네비게이션 이벤트 콜백을 [b_2]의 콜백으로 전달한다.
 *
 * @param owner 이벤트를 받아 처리하는 콜백 묶음
 */
internal class BackCallbackAdapter(
    private val owner: b_2,
    info: m_2,
) : d_2(info, false) {

    /**
     * Each override only forwards to owner. c is the only one that passes the event, wrapped in
     * a_2.
     */
    override fun a() = owner.k()

    override fun b() = owner.l()

    override fun c(backEvent: f2.b_2) =
        owner.m(a_2(backEvent))

    override fun d(navigationEvent: f2.b_2) = owner.n()

}
