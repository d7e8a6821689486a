/*
 * Declares the client's side of LSP, the calls a server makes, as suspend functions so an
 * implementation can wait without blocking an lsp4j thread. Those down to refreshSemanticTokens
 * are requests the server waits on, even when they return Unit. publishDiagnostics through
 * telemetryEvent are notifications, and logTrace and notifyProgress are plain functions.
 */
package dev.j_a.ide.lsp.kotlin.services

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

/** The suspending face of an lsp4j `LanguageClient`: what the IDE answers the server with. */
interface SuspendingLanguageClient {
    suspend fun applyEdit(params: ApplyWorkspaceEditParams): ApplyWorkspaceEditResponse
    /**
     * The answer must hold one entry per requested item, in the same order; null stands for no
     * setting.
     */
    suspend fun configuration(params: ConfigurationParams): List<Any?>
    suspend fun workDoneProgressCreate(params: WorkDoneProgressCreateParams)
    suspend fun registerCapability(params: RegistrationParams)
    suspend fun unregisterCapability(params: UnregistrationParams)
    /**
     * Returns the action chosen from params.actions; the server waits for this choice.
     */
    suspend fun showMessageRequest(params: ShowMessageRequestParams): MessageActionItem
    suspend fun showDocument(params: ShowDocumentParams): ShowDocumentResult
    suspend fun refreshCodeLenses()
    suspend fun refreshDiagnostics()
    suspend fun refreshInlayHints()
    suspend fun refreshInlineValues()
    suspend fun refreshSemanticTokens()

    suspend fun publishDiagnostics(params: PublishDiagnosticsParams)
    suspend fun showMessage(params: MessageParams)
    suspend fun logMessage(params: MessageParams)
    suspend fun telemetryEvent(payload: Any)
    /**
     * Not suspending: LanguageClientAdapter calls these directly on lsp4j's thread, so they should
     * return quickly.
     */
    fun logTrace(params: LogTraceParams)
    fun notifyProgress(params: ProgressParams)
}
