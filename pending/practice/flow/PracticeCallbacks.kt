package practice.flow

import androidx.appcompat.widget.Toolbar
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belriria.student.feature.billing.sales.SalesFragment
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import java.io.IOException

class PracticeCallbacks(
    val target: Any,
    val kind: Int
) : TabLayoutMediator.TabConfigurationStrategy, H0.l_2.a_2<Any?>, OnFailureListener, Toolbar.h_2 {

    constructor(
        source: M0.b_2.a_2,
        info: T0.l_2,
        data: T0.m_2,
        error: IOException,
        canceled: Boolean
    ) : this(data, 3)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as PracticeFragment
        tab.n(
            when (position) {
                0 -> fragment.getString(2132017539)
                1 -> fragment.getString(2132017575)
                2 -> fragment.getString(2132017395)
                else -> throw IllegalArgumentException("Invalid practice pager tab position!")
            }
        )
    }

    override fun g(item: androidx.appcompat.view.menu.h_2): Boolean {
        (target as SalesFragment).apply {
            viewModel.dismiss()
        }
        return true
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                val data = target as E0.q_2
                (listener as E0.u_2.b_2).S(data)
            }

            2 -> {
                val state = target as L0.c0_2
                (listener as E0.u_2.b_2).G(state.m, state.l)
            }

            else -> {
                val data = target as T0.m_2
                (listener as M0.b_2).d(data)
            }
        }
    }

    override fun onFailure(e: Exception) {
        HiddenActivity.a(target as HiddenActivity, e)
    }
}
