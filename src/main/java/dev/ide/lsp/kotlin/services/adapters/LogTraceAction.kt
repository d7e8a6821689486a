/*
 * Forwards the stored trace-log parameters to the adapter's client whenever run is called.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.LogTraceParams

class LogTraceAction(
    private val adapter: LanguageClientAdapter,
    private val params: LogTraceParams
) {
    fun run() {
        adapter.client.logTrace(params)
    }
}
