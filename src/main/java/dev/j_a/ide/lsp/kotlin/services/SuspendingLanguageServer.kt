/*
 * Declares a coroutine-based server contract around an lsp4j LanguageServer, exposing its scope,
 * client holder and services alongside suspending lifecycle and trace calls.
 */
package dev.j_a.ide.lsp.kotlin.services

import dev.ide.lsp.kotlin.services.adapters.ServiceAdapterBase
import kotlinx.coroutines.CoroutineScope
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializeResult
import org.eclipse.lsp4j.InitializedParams
import org.eclipse.lsp4j.SetTraceParams
import org.eclipse.lsp4j.WorkDoneProgressCancelParams
import org.eclipse.lsp4j.services.LanguageServer

interface SuspendingLanguageServer<T : LanguageServer> : SuspendingServer<T> {
    val server: T
    val scope: CoroutineScope
    val clientHolder: LspDocumentFacade

    val workspaceService: SuspendingWorkspaceService
    /**
     * Nullable, so an implementation may expose no document service adapter at all.
     */
    val documentService: ServiceAdapterBase<*>?

    suspend fun initialize(params: InitializeParams): InitializeResult

    suspend fun initialized(params: InitializedParams)

    /**
     * Returns Any? rather than Unit, leaving the type of the shutdown result open.
     */
    suspend fun shutdown(): Any?
    suspend fun exit()

    suspend fun cancelProgress(params: WorkDoneProgressCancelParams)
    suspend fun setTrace(params: SetTraceParams)
}
