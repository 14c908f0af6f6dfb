/*
 * Shows a trip query result as two tabs, driving and parking, in a ViewPager linked to a
 * TabLayout. The fragment's own arguments, as filled by TripQueryFragment, go to a pager adapter.
 * The adapter builds one TRFragment per page and hands it the matching trip list under "trips".
 */
package com.galsabex.vms.navigation.report

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galsabex.vms.R
import com.galsabex.vms.base.BaseFragment
import com.galsabex.vms.bean.TripReportDisplay

class TripReportFragment : BaseFragment() {
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ViewPager>(R.id.view_pager).run {
            // Pages are nested fragments, so the adapter uses childFragmentManager rather than the
            // parent's manager.
            adapter = TRAdapter(requireContext(), childFragmentManager, arguments)
        }
        // Runs after the adapter is set, so the tabs take their labels from getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .setupWithViewPager(requireView().findViewById(R.id.view_pager))
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state;
     * the other page stops at started.
     */
    private class TRAdapter(
        private val context: Context,
        fm: FragmentManager,
        private val arguments: Bundle?
    ) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Page 0 gets the "running" list and the "driving" flag set to true; page 1 gets the
         * "parking" list and no flag. If arguments are null, "trips" holds null.
         */
        override fun getItem(position: Int): Fragment =
            TRFragment().apply {
                arguments = bundleOf(
                    "trips" to this@TRAdapter.arguments?.getParcelableArrayList<TripReportDisplay>(
                        if (position == 0) "running" else "parking"
                    )
                ).apply {
                    if (position == 0) putBoolean("driving", true)
                }
            }

        override fun getPageTitle(position: Int): CharSequence? =
            when (position) {
                0 -> context.getString(R.string.tab_report_driving)
                1 -> context.getString(R.string.tab_report_parking)
                else -> super.getPageTitle(position)
            }

        /**
         * Two fixed pages, matching the two titled positions in getPageTitle and the 0 versus
         * other split in getItem.
         */
        override fun getCount(): Int = 2
    }
}
