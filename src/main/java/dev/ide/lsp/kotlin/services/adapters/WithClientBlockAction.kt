/*
 * Runs the stored suspending block with the adapter's client as its receiver, producing no result.
 */
package dev.ide.lsp.kotlin.services.adapters

import dev.j_a.ide.lsp.kotlin.services.SuspendingLanguageClient

class WithClientBlockAction(
    private val block: suspend SuspendingLanguageClient.() -> Unit,
    private val adapter: LanguageClientAdapter
) {
    suspend fun runWithClient() {
        adapter.client.block()
    }
}
