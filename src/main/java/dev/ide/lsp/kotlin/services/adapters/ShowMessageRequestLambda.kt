package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.MessageActionItem
import org.eclipse.lsp4j.ShowMessageRequestParams

class ShowMessageRequestLambda(
    private val adapter: LanguageClientAdapter,
    private val params: ShowMessageRequestParams,
) {
    suspend operator fun invoke(): MessageActionItem {
        try {
            return adapter.client.showMessageRequest(params)
        } catch (ise: IllegalStateException) {
            throw unwrap(ise)
        }
    }

    // Rethrows the caught exception unchanged.
    private fun unwrap(ise: IllegalStateException): IllegalStateException {
        return ise
    }
}
