/*
 * Asks the adapter's client, looked up anew on each call, to refresh inlay hints.
 */
package dev.ide.lsp.kotlin.services.adapters

class RefreshInlayHintsCall(
    private val adapter: LanguageClientAdapter,
) {
    suspend fun call() {
        val client = adapter.client()
        client.refreshInlayHints()
    }
}
