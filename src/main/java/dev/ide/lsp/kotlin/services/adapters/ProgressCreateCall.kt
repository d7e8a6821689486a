/*
 * Asks the adapter's client to create a work-done progress token.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.WorkDoneProgressCreateParams

/** Calls the inner `workDoneProgressCreate`. */
internal class ProgressCreateCall internal constructor(private val adapter: LanguageClientAdapter) {
    suspend operator fun invoke(params: WorkDoneProgressCreateParams) {
        // This suspends until the client call completes, so callers can sequence later progress
        // reports after it.
        adapter.client.workDoneProgressCreate(params)
    }
}
