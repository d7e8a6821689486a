package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.PublishDiagnosticsParams

class PublishDiagnosticsCall(
    private val adapter: LanguageClientAdapter,
    private val params: PublishDiagnosticsParams,
) {

    /** Returns [e] unchanged so that it is rethrown as is. */
    private fun passThrough(e: IllegalStateException): IllegalStateException = e

    suspend fun call() {
        val client = adapter.client()
        try {
            client.publishDiagnostics(params)
        } catch (e: IllegalStateException) {
            throw passThrough(e)
        }
    }
}
