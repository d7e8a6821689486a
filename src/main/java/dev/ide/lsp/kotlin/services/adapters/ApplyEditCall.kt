/*
 * Forwards a workspace edit request to the adapter's client and returns the client's response
 * unchanged.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.ApplyWorkspaceEditParams
import org.eclipse.lsp4j.ApplyWorkspaceEditResponse

/** Calls the inner `applyEdit`. */
internal class ApplyEditCall internal constructor(private val adapter: LanguageClientAdapter) {
    /**
     * The client is read from the adapter on each call rather than captured at construction.
     */
    suspend operator fun invoke(params: ApplyWorkspaceEditParams): ApplyWorkspaceEditResponse =
        adapter.client.applyEdit(params)
}
