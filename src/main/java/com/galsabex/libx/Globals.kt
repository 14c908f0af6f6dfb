package com.galsabex.libx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Launch a coroutine in GlobalScope
 *
 * @param context coroutine context
 * @param start coroutine start mode
 * @param block coroutine to run
 */
inline fun launchx (context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT,
                    noinline block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(context, start, block)

/**
 * These overloads are hidden from Java, which must pass all three arguments. Coroutines run in
 * GlobalScope, so only the returned Job cancels them.
 */
@JvmSynthetic
inline fun launchx (context: CoroutineContext, noinline block: suspend CoroutineScope.() -> Unit)
        = launchx(context, CoroutineStart.DEFAULT, block)

@JvmSynthetic
inline fun launchx (noinline block: suspend CoroutineScope.() -> Unit)
        = launchx(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)
