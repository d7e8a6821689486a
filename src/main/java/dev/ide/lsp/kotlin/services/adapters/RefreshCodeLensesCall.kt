/*
 * Asks the adapter's client, looked up anew on each call, to refresh code lenses.
 */
package dev.ide.lsp.kotlin.services.adapters

class RefreshCodeLensesCall(
    private val adapter: LanguageClientAdapter,
) {
    suspend fun call() {
        val client = adapter.client()
        client.refreshCodeLenses()
    }
}
