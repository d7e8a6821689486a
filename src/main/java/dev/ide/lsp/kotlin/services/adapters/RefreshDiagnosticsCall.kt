package dev.ide.lsp.kotlin.services.adapters

class RefreshDiagnosticsCall(
    private val adapter: LanguageClientAdapter,
) {

    /** Returns [e] unchanged so that it is rethrown as is. */
    private fun passThrough(e: IllegalStateException): IllegalStateException = e

    suspend fun call() {
        val client = adapter.client()
        try {
            client.refreshDiagnostics()
        } catch (e: IllegalStateException) {
            throw passThrough(e)
        }
    }
}
