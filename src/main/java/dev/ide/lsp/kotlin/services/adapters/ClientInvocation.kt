/*
 * Holds a suspending action and runs it against the adapter's client only when invoked.
 */
package dev.ide.lsp.kotlin.services.adapters

import dev.j_a.ide.lsp.kotlin.services.SuspendingLanguageClient

/** Invokes [block] with the adapter's [SuspendingLanguageClient]. */
internal class ClientInvocation internal constructor(
    private val adapter: LanguageClientAdapter,
    private val block: suspend (SuspendingLanguageClient) -> Unit,
) {
    suspend operator fun invoke() {
        // Exceptions thrown by block propagate to the caller, since nothing is caught here.
        block(adapter.client)
    }
}
