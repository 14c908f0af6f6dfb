/*
 * Shows a dialog that holds only a ProgressBar and cannot be cancelled. The last one shown is
 * recorded in a companion field, so callers can close it without keeping a reference. show reuses
 * the fragment tagged "Progress", removes it first if it is still added, shows it and records it.
 * dismiss closes the recorded fragment and clears the record, and onDismiss clears the record as
 * well.
 */
package com.galsabex.vms.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galsabex.libx.showNowAllowingStateLoss
import com.galsabex.libx.transact

class ProgressDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgressBar(requireContext())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Turning off cancel means back presses and outside touches leave the dialog open; only
        // dismiss closes it.
        isCancelable = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing here keeps a dialog closed by other means from being dismissed again later.
        shownDialog = null
    }

    companion object {
        /**
         * Only one fragment is tracked, so each call to show overwrites the previous record.
         */
        private var shownDialog: DialogFragment? = null
        fun show(fm: FragmentManager) {
            val tag = "Progress"
            val oldFragment = fm.findFragmentByTag(tag)
            val fragment = (oldFragment ?: ProgressDialogFragment()).also {
                if (it.isAdded) {
                    fm.transact { remove(it) }
                }
            } as ProgressDialogFragment
            fragment.showNowAllowingStateLoss(fm, tag)
            shownDialog = fragment
        }

        fun dismiss() {
            // A fragment that is no longer added is left as is, and shownDialog is kept. When shownDialog is null,
            // the calls below do nothing.
            if (shownDialog?.isAdded == false) {
                return
            }
            shownDialog?.dismiss()
            shownDialog = null
        }
    }
}
