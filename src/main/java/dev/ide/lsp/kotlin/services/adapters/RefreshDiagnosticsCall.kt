/*
 * Asks the adapter's client, looked up anew on each call, to refresh diagnostics.
 */
package dev.ide.lsp.kotlin.services.adapters

class RefreshDiagnosticsCall(
    private val adapter: LanguageClientAdapter,
) {
    suspend fun call() {
        val client = adapter.client()
        client.refreshDiagnostics()
    }
}
