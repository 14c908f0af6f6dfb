/*
 * Shows the about screen by inflating its view binding and returning the root, then sets the
 * screen title once the host activity is created.
 */
package com.galsabex.vms.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsabex.libx.setTitle
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseFragment
import com.galsabex.vms.databinding.FragmentAboutBinding

class AboutFragment : BaseFragment() {

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        val binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.title_about)
    }
}
