/*
 * Kotlin extensions for fragments, dialog fragments, fragment managers and the back-press
 * dispatcher. Title reads and writes go to the dialog when the receiver is a DialogFragment,
 * otherwise to the host activity. showNowAllowingStateLoss sets private DialogFragment flags by
 * reflection and then adds the fragment through transact, which commits immediately and allows
 * state loss unless told otherwise.
 */
package com.galsabex.libx

import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * For a DialogFragment, the getter returns an empty string when the dialog or its action bar is
 * null; otherwise requireActivity throws if the fragment is detached.
 */
var Fragment.title: CharSequence
    get() = when (this) {
        is DialogFragment -> dialog?.actionBar?.title ?: ""
        else -> requireActivity().title
    }
    set(value) {
        // On a DialogFragment with no dialog yet, the title is silently dropped.
        when (this) {
            is DialogFragment -> dialog?.setTitle(value)
            else -> requireActivity().setTitle(value)
        }
    }

fun Fragment.toast(msg: CharSequence) {
    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(@StringRes resId: Int) {
    Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
}

inline fun Fragment.setTitle(@StringRes titleId: Int) {
    when (this) {
        is DialogFragment -> dialog?.setTitle(titleId)
        else -> requireActivity().setTitle(titleId)
    }
}

/**
 * The callback starts enabled and is returned so the caller can disable or remove it later.
 */
inline fun OnBackPressedDispatcher.addCallback(crossinline action: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = action.invoke()
    }
    addCallback(callback)
    return callback
}

fun Fragment.hideSoftInput() {
    val inputMethodManager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
    // If the fragment has no view, a null token is passed.
    inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
}

/**
 * Display the fragment instance to the [fm], with given [tag],
 * regardless of the fragment manager's state.
 *
 * @receiver a fragment instance to be displayed immediately
 * @param fm fragment manager
 * @param tag tag
 */
fun androidx.fragment.app.DialogFragment.showNowAllowingStateLoss(fm: FragmentManager, tag: String) {
    // Flags are set the way DialogFragment.show sets them; if a field is missing or inaccessible,
    // the error is ignored and the fragment is still added.
    try {
        DialogFragment::class.java.getDeclaredField("mDismissed").let {
            it.isAccessible = true
            it.set(this, false)
        }
    } catch (e: NoSuchFieldException) {
    } catch (e: IllegalAccessException) {
    } catch (e: IllegalArgumentException) {
    }

    try {
        DialogFragment::class.java.getDeclaredField("mShownByMe").let {
            it.isAccessible = true
            it.set(this, true)
        }
    } catch (e: NoSuchFieldException) {
    } catch (e: IllegalAccessException) {
    } catch (e: IllegalArgumentException) {
    }
    // The fragment is added with no container, using the default immediate commit that allows
    // state loss.
    fm.transact { add(this@showNowAllowingStateLoss, tag) }
}

/**
 * The immediate commit modes cannot be combined with addToBackStack in the action.
 */
inline fun FragmentManager.transact(commitNow: Boolean = true, allowingStateLoss: Boolean = true,
                                    action: FragmentTransaction.() -> Unit): Unit = beginTransaction().apply(action).run {
    if (commitNow) {
        if (allowingStateLoss) commitNowAllowingStateLoss()
        else commitNow()
    } else {
        if (allowingStateLoss) commitAllowingStateLoss()
        else commit()
    }
}

/**
 * These overloads are hidden from Java callers, who must pass all arguments.
 */
@JvmSynthetic
inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) = transact(true, true, action)

@JvmSynthetic
inline fun FragmentManager.transact(commitNow: Boolean, action: FragmentTransaction.() -> Unit) = transact(commitNow, true, action)
