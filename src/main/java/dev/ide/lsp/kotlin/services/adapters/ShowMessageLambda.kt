/*
 * Stores a message and, when invoked, hands it to the adapter's client, returning nothing.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.MessageParams

class ShowMessageLambda(
    private val adapter: LanguageClientAdapter,
    private val params: MessageParams,
) {
    suspend operator fun invoke() {
        adapter.client.showMessage(params)
    }
}
