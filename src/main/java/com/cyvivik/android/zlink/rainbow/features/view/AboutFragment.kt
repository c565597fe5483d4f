package com.cyvivik.android.zlink.rainbow.features.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.utils.system.ext.setOnSafeClickListener
import app.ui.connect.page.binding.AboutBinding
import com.cyvivik.android.zplus.R

/**
 * The about page shown over the settings screen, with the app's version; back hides it.
 */
class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AboutBinding>(inflater, R.layout.fragment_about, container, false)
        val context = requireContext()
        binding.setVersion(context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        binding.aboutBack.setOnSafeClickListener { parentFragmentManager.beginTransaction().hide(this).commit() }
        return binding.root
    }
}
