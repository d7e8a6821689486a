package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.MessageParams

class ShowMessageLambda(
    private val adapter: LanguageClientAdapter,
    private val params: MessageParams,
) {
    suspend operator fun invoke() {
        try {
            adapter.client.showMessage(params)
        } catch (ise: IllegalStateException) {
            throw unwrap(ise)
        }
    }

    // Rethrows the caught exception unchanged.
    private fun unwrap(ise: IllegalStateException): IllegalStateException {
        return ise
    }
}
