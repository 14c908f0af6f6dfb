/*
 * Shows the strings passed to show as a list, one row per string in the item_center_text layout.
 * show reuses the fragment tagged "SelectMap", stores the new items in its arguments, removes it
 * if it is still added, then shows it again.
 */
package com.galsabex.vms.ui.dialog

import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.galsabex.libx.showNowAllowingStateLoss
import com.galsabex.libx.transact
import com.galsabex.vms.R

class SelectMapDialog : BottomListDialog<String>() {
    override fun onCreateAdapter(): ArrayAdapter<String> {
        // If the key is missing, the list is empty rather than the call failing.
        val items = requireArguments().getStringArray("items") ?: emptyArray()
        return ArrayAdapter(requireContext(), R.layout.item_center_text, items)
    }

    companion object {
        fun show(fm: FragmentManager, vararg item: String): SelectMapDialog {
            val tag = "SelectMap"
            val old = fm.findFragmentByTag(tag)
            val fragment = (old ?: SelectMapDialog()).also {
                // The vararg arrives as an Array<String> that onCreateAdapter reads back; show(fm,
                // "A", "B") gives two rows.
                it.arguments = bundleOf("items" to item)
                if (it.isAdded) {
                    fm.transact {
                        remove(it)
                    }
                }
            } as SelectMapDialog
            fragment.showNowAllowingStateLoss(fm, tag)
            return fragment
        }
    }
}
