package com.galsabex.libx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Shortcut operator of LiveData.observe
 *
 * @param owner lifecycle owner(usually obtained using 'this@Activity' or 'owner@Fragment')
 * @param observer observer
 */
inline fun <T> LiveData<T>.observe(owner: LifecycleOwner, crossinline observer: (T) -> Unit)
        = observe(object : LifecycleOwner {
    // The wrapper owner shares the given owner's lifecycle, so observing stops with it.
    override fun getLifecycle() = owner.lifecycle
}, Observer<T> { observer(it) })
