package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.jsonrpc.messages.Either

// Forwards the progress token to the notifier's `cancelProgress`.
internal class ProgressCancelCall internal constructor(private val adapter: ServiceAdapterBase<*>) {
    suspend operator fun invoke(token: Either<String, Int>) {
        adapter.notifier.cancelProgress(token)
    }
}
