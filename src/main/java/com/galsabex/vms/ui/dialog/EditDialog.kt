/*
 * Asks for text in a dialog titled from a string resource and passes the entered text to a
 * callback when OK is pressed. show creates a new instance each time, registers the optional
 * callback and shows the dialog at once under the tag "EditDialog". createView finds the EditText,
 * which is read only on OK.
 */
package com.galsabex.vms.ui.dialog

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.galsabex.libx.setTitle
import com.galsabex.libx.showNowAllowingStateLoss
import com.galsabex.vms.R

class EditDialog : BaseDialogFragment() {
    companion object {
        fun show(fm: FragmentManager, @StringRes titleId: Int, action: ((String?) -> Unit)?): EditDialog {
            val dialog = EditDialog().apply {
                arguments = bundleOf("title" to titleId)
            }
            // The callback is held only in an instance field, not in the arguments bundle.
            if (action != null) dialog.onConfirm(action)
            dialog.showNowAllowingStateLoss(fm, "EditDialog")
            return dialog
        }
    }

    private var confirmAction: ((String?) -> Unit)? = null
    private lateinit var editText: EditText

    override fun onCreateBuilder(): AlertDialog.Builder {
        // The callback gets an empty string when nothing was typed, and null only if the
        // EditText's text is null.
        return super.onCreateBuilder()
            .setPositiveButton(android.R.string.ok) { _, _ -> confirmAction?.invoke(editText.text?.toString()) }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_edit, container, false).also {
            editText = it.findViewById(android.R.id.edit)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is set here, after the dialog has been created, from the resource id in the
        // arguments.
        setTitle(requireArguments().getInt("title"))
    }

    fun onConfirm(action: (String?) -> Unit) {
        confirmAction = action
    }
}
