package com.galsabex.vms.ui.dialog

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

/**
 * A dialog shown at the bottom of the screen, across its whole width.
 */
open class BottomDialogFragment : BaseDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                setGravity(Gravity.BOTTOM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }
}
