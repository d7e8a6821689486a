package dev.ide.lsp.kotlin.services.adapters

import dev.j_a.ide.lsp.kotlin.services.SuspendingLanguageClient
import kotlinx.coroutines.channels.Channel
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

/** A test's client: every call it gets lands in [received]; showDocument fails, as a client's error would. */
class RecordingClient : SuspendingLanguageClient {
    /**
     * The channel is unbounded, so trySend in record never has to wait for a reader, and a test
     * drains the calls afterwards in the order they came in.
     */
    val received = Channel<Any>(Channel.UNLIMITED)

    private fun record(params: Any) {
        received.trySend(params)
    }

    /**
     * The edit counts as applied only when its changes map has at least one entry; an empty map
     * gives false.
     */
    override suspend fun applyEdit(params: ApplyWorkspaceEditParams) =
        ApplyWorkspaceEditResponse(params.edit.changes.isNotEmpty()).also { record(params) }

    /**
     * One null per requested item, so three items give a list of three nulls.
     */
    override suspend fun configuration(params: ConfigurationParams) = params.items.map { null }.also { record(params) }

    override suspend fun workDoneProgressCreate(params: WorkDoneProgressCreateParams) = record(params)

    override suspend fun registerCapability(params: RegistrationParams) = record(params)

    override suspend fun unregisterCapability(params: UnregistrationParams) = record(params)

    /**
     * Always picks the last offered action; an empty actions list throws from last() before
     * anything is recorded.
     */
    override suspend fun showMessageRequest(params: ShowMessageRequestParams) = params.actions.last().also { record(params) }

    /**
     * Throws before record runs, so nothing is added to received for this call.
     */
    override suspend fun showDocument(params: ShowDocumentParams): ShowDocumentResult =
        throw IllegalStateException("no editor for ${params.uri}")

    /**
     * The refresh calls take no params, so the method name is recorded to tell them apart.
     */
    override suspend fun refreshCodeLenses() = record("refreshCodeLenses")

    override suspend fun refreshDiagnostics() = record("refreshDiagnostics")

    override suspend fun refreshInlayHints() = record("refreshInlayHints")

    override suspend fun refreshInlineValues() = record("refreshInlineValues")

    override suspend fun refreshSemanticTokens() = record("refreshSemanticTokens")

    override suspend fun publishDiagnostics(params: PublishDiagnosticsParams) = record(params)

    override suspend fun showMessage(params: MessageParams) = record(params)

    override suspend fun logMessage(params: MessageParams) = record(params)

    override suspend fun telemetryEvent(payload: Any) = record(payload)

    /**
     * Not a suspend function, so it relies on record's trySend never suspending.
     */
    override fun logTrace(params: LogTraceParams) = record(params)

    override fun notifyProgress(params: ProgressParams) = record(params)
}
