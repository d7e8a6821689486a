/*
 * Captures a message request and, when invoked, sends it through the adapter's client and returns
 * the action item that call yields.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.MessageActionItem
import org.eclipse.lsp4j.ShowMessageRequestParams

class ShowMessageRequestLambda(
    private val adapter: LanguageClientAdapter,
    private val params: ShowMessageRequestParams,
) {
    suspend operator fun invoke(): MessageActionItem {
        return adapter.client.showMessageRequest(params)
    }
}
