/*
 * Forwards the stored progress parameters to the adapter's client as a progress notification.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.ProgressParams

class ProgressAction(
    private val adapter: LanguageClientAdapter,
    private val params: ProgressParams
) {
    fun run() {
        adapter.client.notifyProgress(params)
    }
}
