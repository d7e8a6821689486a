/*
 * Keeps one diagnostics payload and, when called, sends it unchanged to the client obtained from
 * the adapter.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.PublishDiagnosticsParams

class PublishDiagnosticsCall(
    private val adapter: LanguageClientAdapter,
    private val params: PublishDiagnosticsParams,
) {
    suspend fun call() {
        val client = adapter.client()
        client.publishDiagnostics(params)
    }
}
