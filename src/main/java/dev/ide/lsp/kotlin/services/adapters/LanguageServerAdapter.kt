/*
 * Wraps the lsp4j proxy of a server in suspending calls: requests await the server's future and
 * notifications are forwarded directly. Document calls go through clientHolder, which is built
 * around the server's text document service with this adapter as its ResponseExecutor, so a
 * cancelled document request can send a progress cancel through cancelProgress. The dispatcher is
 * passed only to clientHolder; the calls declared here run in the caller's context.
 */
package dev.ide.lsp.kotlin.services.adapters

import dev.j_a.ide.lsp.kotlin.services.SuspendingLanguageServer
import dev.j_a.ide.lsp.kotlin.services.SuspendingWorkspaceService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializedParams
import org.eclipse.lsp4j.SetTraceParams
import org.eclipse.lsp4j.WorkDoneProgressCancelParams
import org.eclipse.lsp4j.jsonrpc.messages.Either
import org.eclipse.lsp4j.services.LanguageServer

/** The suspending face of the lsp4j [server]; its documents go through an [LspTextDocumentAdapter]. */
class LanguageServerAdapter<T : LanguageServer>(
    override val server: T,
    override val scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
) : SuspendingLanguageServer<T>, ResponseExecutor {
    /**
     * server.textDocumentService is read once, here, at construction.
     */
    override val clientHolder = LspTextDocumentAdapter(server.textDocumentService, scope, this, dispatcher)

    /**
     * Returns clientHolder itself, so both names reach the same adapter.
     */
    override val documentService: ServiceAdapterBase<*> get() = clientHolder

    /**
     * An empty object, since SuspendingWorkspaceService declares no members.
     */
    override val workspaceService = object : SuspendingWorkspaceService {}

    /**
     * Suspends until the server's answer arrives; a failed future is rethrown here by await.
     */
    override suspend fun initialize(params: InitializeParams) = server.initialize(params).await()

    override suspend fun initialized(params: InitializedParams) = server.initialized(params)

    /**
     * Returns the server's answer; the example and the tests send exit only after this returns.
     */
    override suspend fun shutdown(): Any? = server.shutdown().await()

    override suspend fun exit() = server.exit()

    override suspend fun cancelProgress(params: WorkDoneProgressCancelParams) = server.cancelProgress(params)

    override suspend fun setTrace(params: SetTraceParams) = server.setTrace(params)

    /**
     * Fulfils ResponseExecutor by wrapping the token, a string or an integer, in cancel params.
     */
    override suspend fun cancelProgress(token: Either<String, Int>) = cancelProgress(WorkDoneProgressCancelParams(token))
}
