package dev.ide.lsp.kotlin.services.adapters

import java.util.concurrent.CompletableFuture
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.eclipse.lsp4j.WorkDoneProgressParams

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

    /** Sends the request [call] and awaits its answer; a cancelled wait cancels the request and its work-done progress. */
    protected suspend fun <R> runWithContext(
        params: Any?,
        context: CoroutineContext,
        call: (T) -> CompletableFuture<R>,
    ): R = withContext(dispatcher + context) {
        // If the awaiting coroutine is cancelled, await also cancels the service's future.
        try {
            call(service).await()
        } catch (e: CancellationException) {
            // Only params that carry a work-done token have a progress to cancel; all other
            // requests just rethrow.
            val token = (params as? WorkDoneProgressParams)?.workDoneToken
            if (token != null) {
                // The coroutine is already cancelled, so without NonCancellable the suspending
                // cancel call would throw before anything was sent.
                withContext(NonCancellable) { ProgressCancelCall(this@ServiceAdapterBase)(token) }
            }
            // The CancellationException is rethrown so the caller still sees the cancellation.
            throw e
        }
    }
}
