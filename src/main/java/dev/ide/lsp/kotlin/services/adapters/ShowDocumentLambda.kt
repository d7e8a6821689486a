package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.ShowDocumentParams
import org.eclipse.lsp4j.ShowDocumentResult

class ShowDocumentLambda(
    private val adapter: LanguageClientAdapter,
    private val params: ShowDocumentParams,
) {
    suspend operator fun invoke(): ShowDocumentResult {
        try {
            return adapter.client.showDocument(params)
        } catch (ise: IllegalStateException) {
            throw unwrap(ise)
        }
    }

    // Rethrows the caught exception unchanged.
    private fun unwrap(ise: IllegalStateException): IllegalStateException {
        return ise
    }
}
