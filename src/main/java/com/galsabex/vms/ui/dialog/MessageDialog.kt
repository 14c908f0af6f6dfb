/*
 * Shows an alert with a title, a message, OK and Cancel, and sends the pressed button to one
 * callback. show reuses the fragment tagged "message", removes it first if it is still added,
 * stores the two string resource ids in its arguments, then shows it again. The callback gets the
 * alert's button constant, either DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.galsabex.vms.ui.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.galsabex.libx.showNowAllowingStateLoss
import com.galsabex.libx.transact

class MessageDialog : BaseDialogFragment() {
    /**
     * One listener serves both buttons and is built lazily on first use.
     */
    private val dialogClickListener by lazy {
        DialogInterface.OnClickListener { dialog, which ->
            itemClick?.invoke(which)
        }
    }
    private var itemClick: ((Int) -> Unit)? = null

    override fun onCreateBuilder(): AlertDialog.Builder {
        // This throws if the fragment has no arguments, as when it was not created through show.
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
                .setTitle(args.getInt("title"))
                .setMessage(args.getInt("msg"))
                .setPositiveButton(android.R.string.ok, dialogClickListener)
                .setNegativeButton(android.R.string.cancel, dialogClickListener)
    }

    companion object {
        fun show(fm: FragmentManager, title: Int, msg: Int): MessageDialog {
            val tag = "message"
            val oldFragment = fm.findFragmentByTag(tag)
            val fragment = (oldFragment ?: MessageDialog()).also {
                if (it.isAdded) {
                    fm.transact { remove(it) }
                }
                it.arguments = bundleOf("title" to title, "msg" to msg)
            } as MessageDialog
            fragment.showNowAllowingStateLoss(fm, tag)
            return fragment
        }
    }

    fun onClick(block: (which: Int) -> Unit) {
        // Replaces any earlier callback; it is set on the fragment that show returns.
        itemClick = block
    }
}
