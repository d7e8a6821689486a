package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.jsonrpc.messages.Either

/** Sends what an adapter owes the server outside a request, such as the cancel of a work-done progress. */
interface ResponseExecutor {
    /**
     * The token is the string or integer work-done token the cancelled request carried.
     */
    suspend fun cancelProgress(token: Either<String, Int>)
}
