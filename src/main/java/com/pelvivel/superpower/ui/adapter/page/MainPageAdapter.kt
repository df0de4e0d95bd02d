package com.pelvivel.superpower.ui.adapter.page

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelvivel.superpower.ui.main.fragment.HomeFragment
import com.pelvivel.superpower.ui.main.fragment.SharkFragment
import com.pelvivel.superpower.ui.main.fragment.UserCenterFragment
import com.pelvivel.superpower.ui.question.ui.GameQuestionFragment
import com.pelvivel.superpower.ui.wifi.WifiFragment

@SuppressLint("WrongConstant")
class MainPageAdapter(supportFragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(supportFragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return 5
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment.newInstance()
            1 -> GameQuestionFragment.newInstance()
            2 -> WifiFragment.newInstance()
            3 -> SharkFragment.newInstance()
            4 -> UserCenterFragment.newInstance()
            else -> HomeFragment.newInstance()
        }
    }
}
