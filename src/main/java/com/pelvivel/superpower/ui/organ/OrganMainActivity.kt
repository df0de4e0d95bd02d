/*
 * Hosts a single WifiFragment in the fragment_container view after applying the status bar style.
 */
package com.pelvivel.superpower.ui.organ

import android.os.Bundle
import app.misc.StatusBarUtils
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityOrganMainNewBinding
import com.pelvivel.superpower.ui.wifi.WifiFragment
import com.gold.manage.jpgjth.R

@BindStatusBar
class OrganMainActivity : BaseActivity() {
    private val binding by lazy { ActivityOrganMainNewBinding.inflate(layoutInflater) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarUtils.applyStatusBar(this, deepColor = false)
        // On recreation the fragment manager restores the earlier WifiFragment itself, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = WifiFragment.newInstance()
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).show(fragment).commitAllowingStateLoss()
    }
}
