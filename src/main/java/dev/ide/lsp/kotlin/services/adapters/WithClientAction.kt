package dev.ide.lsp.kotlin.services.adapters

import dev.j_a.ide.lsp.kotlin.services.SuspendingLanguageClient

class WithClientAction(
    private val block: suspend SuspendingLanguageClient.() -> Any?,
    private val adapter: LanguageClientAdapter
) {
    /**
     * Runs [block] with the adapter's [SuspendingLanguageClient] as receiver and returns its result.
     */
    suspend fun runWithClient(): Any? {
        return adapter.client.block()
    }
}
