/*
 * Captures show-document parameters and, when invoked, passes them to the adapter's client and
 * returns that call's result as is.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.ShowDocumentParams
import org.eclipse.lsp4j.ShowDocumentResult

class ShowDocumentLambda(
    private val adapter: LanguageClientAdapter,
    private val params: ShowDocumentParams,
) {
    suspend operator fun invoke(): ShowDocumentResult {
        return adapter.client.showDocument(params)
    }
}
