/*
 * Sealed base joining the main-dispatcher and delay contracts, which confines subclasses to this
 * package.
 */
package app.handler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcher : MainCoroutineDispatcher(), Delay
