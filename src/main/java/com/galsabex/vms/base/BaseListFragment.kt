/*
 * Gives ListFragment subclasses the same shared layout, toolbar and back handling as BaseFragment.
 * Subclasses supply content through createView, since onCreateView is final, and adjust behaviour
 * through noActionBar, canBack and customHandleBack. The system back button and the toolbar up
 * arrow both go through onBackPressed, which tries the subclass hook first and then the navigation
 * controller.
 */
package com.galsabex.vms.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.ListFragment
import androidx.navigation.fragment.findNavController

import com.galsabex.libx.addCallback
import com.galsabex.libx.hideSoftInput
import com.galsabex.vms.R
import com.galsabex.vms.databinding.FragmentBaseBinding

open class BaseListFragment : ListFragment() {

    private var backCallback: OnBackPressedCallback? = null
    /**
     * Set in onCreateView and read in onActivityCreated, so it must not be touched before the view
     * exists.
     */
    private lateinit var binding:  FragmentBaseBinding

    protected open val noActionBar: Boolean = false
    protected open val canBack = true

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBaseBinding.inflate(inflater, container, false)
        createView(inflater, binding.contentLayout, savedInstanceState)?.let {
            binding.contentLayout.addView(it)
        }
        return binding.root
    }

    protected open fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // By default this returns ListFragment's own list layout, which then sits inside
        // contentLayout.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.noActionBar = noActionBar
        if (!noActionBar) {
            (requireActivity() as AppCompatActivity).apply {
                // The toolbar comes from the inflated base layout and becomes the hosting
                // activity's action bar, so the activity must be an AppCompatActivity.
                setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
                if (canBack) {
                    setHasOptionsMenu(true)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (canBack) {
            // Registered on every resume and removed on pause, so only the resumed fragment
            // intercepts back presses.
            backCallback = requireActivity().onBackPressedDispatcher.addCallback {
                onBackPressed()
            }
        }
    }

    override fun onPause() {
        backCallback?.remove()
        hideSoftInput()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> onBackPressed()
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected open fun customHandleBack(): Boolean {
        return false
    }

    /**
     * Returns true when customHandleBack consumed the press, and otherwise the result of
     * navigateUp.
     */
    fun onBackPressed(): Boolean {
        if (customHandleBack()) {
            return true
        }
        return findNavController().navigateUp()
    }

}
