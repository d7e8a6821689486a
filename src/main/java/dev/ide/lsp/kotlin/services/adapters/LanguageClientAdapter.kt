/*
 * Adapts a SuspendingLanguageClient to lsp4j's future-based LanguageClient, which lsp4j calls as
 * server messages arrive. Each server request runs as a coroutine in scope and is returned as a
 * CompletableFuture from which lsp4j builds the response; requests with no result answer null.
 * Most notifications are launched without waiting; logTrace and notifyProgress run on the calling
 * thread. The work for each method is handed to a call object such as ApplyEditCall, constructed
 * with this adapter.
 */
package dev.ide.lsp.kotlin.services.adapters

import dev.j_a.ide.lsp.kotlin.services.SuspendingLanguageClient
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.future
import kotlinx.coroutines.launch
import org.eclipse.lsp4j.ApplyWorkspaceEditParams
import org.eclipse.lsp4j.ApplyWorkspaceEditResponse
import org.eclipse.lsp4j.ConfigurationParams
import org.eclipse.lsp4j.LogTraceParams
import org.eclipse.lsp4j.MessageActionItem
import org.eclipse.lsp4j.MessageParams
import org.eclipse.lsp4j.ProgressParams
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.RegistrationParams
import org.eclipse.lsp4j.ShowDocumentParams
import org.eclipse.lsp4j.ShowDocumentResult
import org.eclipse.lsp4j.ShowMessageRequestParams
import org.eclipse.lsp4j.UnregistrationParams
import org.eclipse.lsp4j.WorkDoneProgressCreateParams
import org.eclipse.lsp4j.services.LanguageClient

/** The lsp4j [LanguageClient] that answers the server with [client], running each call in [scope]. */
class LanguageClientAdapter(
    val client: SuspendingLanguageClient,
    private val scope: CoroutineScope,
) : LanguageClient {
    /**
     * Returns the same instance as the client property.
     */
    internal fun client(): SuspendingLanguageClient = client

    /**
     * Starts call at once in scope and returns a future that completes with its result or
     * exceptionally with what it throws; cancelling the future cancels the coroutine, as kotlinx's
     * future builder does.
     */
    private fun <R> request(call: suspend () -> R): CompletableFuture<R> = scope.future { call() }

    /**
     * For requests that LSP answers with null: runs call, then completes the future with null
     * typed as Void? for lsp4j.
     */
    private fun done(call: suspend () -> Unit): CompletableFuture<Void?> = request { call(); null }

    /**
     * Returns before call runs, so lsp4j's reading thread is not held up; nothing is answered to
     * the server, and a failure stays inside the scope.
     */
    private fun deliver(call: suspend () -> Unit) {
        scope.launch { call() }
    }

    /**
     * The call object's answer or exception becomes the future's outcome, which lsp4j sends as the
     * response or an error.
     */
    override fun applyEdit(params: ApplyWorkspaceEditParams): CompletableFuture<ApplyWorkspaceEditResponse> =
        request { ApplyEditCall(this)(params) }

    override fun configuration(params: ConfigurationParams): CompletableFuture<List<Any?>> =
        request { ConfigurationCall(this)(params) }

    override fun createProgress(params: WorkDoneProgressCreateParams): CompletableFuture<Void?> =
        done { ProgressCreateCall(this)(params) }

    override fun registerCapability(params: RegistrationParams): CompletableFuture<Void?> =
        done { RegisterCapabilityLambda(this, params)() }

    override fun unregisterCapability(params: UnregistrationParams): CompletableFuture<Void?> =
        done { UnregisterCapabilityLambda(this, params)() }

    override fun showMessageRequest(params: ShowMessageRequestParams): CompletableFuture<MessageActionItem> =
        request { ShowMessageRequestLambda(this, params)() }

    override fun showDocument(params: ShowDocumentParams): CompletableFuture<ShowDocumentResult> =
        request { ShowDocumentLambda(this, params)() }

    override fun refreshCodeLenses(): CompletableFuture<Void?> = done { RefreshCodeLensesCall(this).call() }

    override fun refreshDiagnostics(): CompletableFuture<Void?> = done { RefreshDiagnosticsCall(this).call() }

    override fun refreshInlayHints(): CompletableFuture<Void?> = done { RefreshInlayHintsCall(this).call() }

    override fun refreshInlineValues(): CompletableFuture<Void?> = done { RefreshInlineValuesCall(this).call() }

    override fun refreshSemanticTokens(): CompletableFuture<Void?> = done { RefreshSemanticTokensCall(this).call() }

    override fun publishDiagnostics(diagnostics: PublishDiagnosticsParams) =
        deliver { PublishDiagnosticsCall(this, diagnostics).call() }

    override fun showMessage(messageParams: MessageParams) = deliver { ShowMessageLambda(this, messageParams)() }

    /**
     * Passes the block and this adapter to WithClientBlockAction instead of a call object, but is
     * still launched in scope like the other notifications.
     */
    override fun logMessage(message: MessageParams) =
        deliver { WithClientBlockAction({ logMessage(message) }, this).runWithClient() }

    override fun telemetryEvent(payload: Any) = deliver { TelemetryEventLambda(this, payload)() }

    /**
     * These are not suspending in SuspendingLanguageClient, so they run synchronously on lsp4j's
     * thread and anything thrown propagates to that caller.
     */
    override fun logTrace(params: LogTraceParams) = LogTraceAction(this, params).run()

    override fun notifyProgress(params: ProgressParams) = ProgressAction(this, params).run()
}
