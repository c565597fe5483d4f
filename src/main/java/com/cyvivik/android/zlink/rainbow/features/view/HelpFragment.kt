package com.cyvivik.android.zlink.rainbow.features.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.common.utils.system.ext.setOnSafeClickListener
import app.ui.connect.page.binding.ByteDecoder
import com.cyvivik.android.zplus.R

/**
 * The connect-help page shown over the settings screen; back hides it so it can be shown again.
 */
class HelpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ByteDecoder>(inflater, R.layout.fragment_help, container, false)
        binding.helpBack.setOnSafeClickListener { parentFragmentManager.beginTransaction().hide(this).commit() }
        return binding.root
    }
}
