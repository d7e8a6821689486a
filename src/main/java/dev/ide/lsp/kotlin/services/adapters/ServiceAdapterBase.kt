package dev.ide.lsp.kotlin.services.adapters

import java.util.concurrent.CompletableFuture
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs the calls of an lsp4j service of type [T] as coroutines in [scope] on [dispatcher]. */
abstract class ServiceAdapterBase<T>(
    private val service: T,
    private val scope: CoroutineScope,
    val notifier: ResponseExecutor,
    private val dispatcher: CoroutineDispatcher,
) {
    fun service(): T = service

    /** Launches the notification [call] and returns at once. */
    protected fun launchWithContext(params: Any?, context: CoroutineContext, call: (T) -> Unit): Job =
        scope.launch(dispatcher + context) { call(service) }

    /** Sends the request [call] and awaits its answer. */
    protected suspend fun <R> runWithContext(
        params: Any?,
        context: CoroutineContext,
        call: (T) -> CompletableFuture<R>,
    ): R = withContext(dispatcher + context) { call(service).await() }
}
