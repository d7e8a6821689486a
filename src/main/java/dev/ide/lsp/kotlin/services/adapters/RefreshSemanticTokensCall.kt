/*
 * Asks the adapter's client, looked up anew on each call, to refresh semantic tokens.
 */
package dev.ide.lsp.kotlin.services.adapters

class RefreshSemanticTokensCall(
    private val adapter: LanguageClientAdapter,
) {
    suspend fun call() {
        val client = adapter.client()
        client.refreshSemanticTokens()
    }
}
