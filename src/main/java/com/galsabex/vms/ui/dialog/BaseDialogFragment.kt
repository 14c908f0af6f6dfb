/*
 * Builds every dialog as an AlertDialog: onCreateDialog asks the subclass for a builder through
 * onCreateBuilder, then for an optional content view through createView, and attaches that view
 * before creating the dialog. onCreateView is final and only defers to DialogFragment, so
 * subclasses supply their layout through createView instead.
 */
package com.galsabex.vms.ui.dialog

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // The builder comes first, so subclass button listeners exist before createView runs; they
        // read the views only when clicked.
        val builder = onCreateBuilder()
        // The view has no parent container because the AlertDialog hosts it, and the !! throws if
        // the context has no inflater service.
        val view = createView(ContextCompat.getSystemService(requireContext(), LayoutInflater::class.java)!!, null, savedInstanceState)
        if (view != null) builder.setView(view)
        return builder.create()
    }

    open fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    /**
     * The default builder has only a Cancel button with no listener, which just dismisses.
     */
    open fun onCreateBuilder(): AlertDialog.Builder {
        return AlertDialog.Builder(requireContext())
            .setNegativeButton(android.R.string.cancel, null)
    }
}
