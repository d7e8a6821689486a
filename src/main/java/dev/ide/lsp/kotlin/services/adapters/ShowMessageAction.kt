/*
 * Passes the stored message parameters to the adapter's client showMessage from a suspending run.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.MessageParams

class ShowMessageAction(
    private val adapter: LanguageClientAdapter,
    private val params: MessageParams
) {
    suspend fun run() {
        adapter.client.showMessage(params)
    }
}
