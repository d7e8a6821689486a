/*
 * Asks the adapter's client, looked up anew on each call, to refresh inline values.
 */
package dev.ide.lsp.kotlin.services.adapters

class RefreshInlineValuesCall(
    private val adapter: LanguageClientAdapter,
) {
    suspend fun call() {
        val client = adapter.client()
        client.refreshInlineValues()
    }
}
