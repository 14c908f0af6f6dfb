/*
 * Wraps Android listener setters and the time picker dialog so callers can pass Kotlin lambdas;
 * each call registers or shows right away and keeps no state.
 */
package org.alvonor.kotlinx

import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TimePicker

/**
 * The cast gives the lambda the receiver's own view type, so callers need no cast.
 */
inline fun <reified T : View> T.onClick(noinline action: (T) -> Unit) = setOnClickListener {
    action(it as T)
}

inline fun <reified T : View> T.onLongClick(noinline action: (T) -> Boolean) = setOnLongClickListener {
    action(it as T)
}

fun CompoundButton.checkedChange(action: (CompoundButton, Boolean) -> Unit) = setOnCheckedChangeListener { buttonView, isChecked ->
    action(buttonView, isChecked)
}

fun showTimePicker(
    context: Context,
    hourOfDay: Int,
    minute: Int,
    is24Hour: Boolean,
    action: (TimePicker, Int, Int) -> Unit
) = TimePickerDialog(
    context,
    TimePickerDialog.OnTimeSetListener { view, hour, min ->
        action(view, hour, min)
    },
    hourOfDay,
    minute,
    is24Hour
).show()
