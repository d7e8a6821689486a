/*
 * Checks LanguageClientAdapter against RecordingClient, without any transport. Requests are read
 * through the returned futures with a 5 s bound, and notifications through the client's received
 * channel. The first test covers a plain answer, a chosen action and a failure. The second covers
 * a launched notification and a synchronous one.
 */
package dev.ide.lsp.kotlin.services.adapters

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.eclipse.lsp4j.ApplyWorkspaceEditParams
import org.eclipse.lsp4j.Diagnostic
import org.eclipse.lsp4j.LogTraceParams
import org.eclipse.lsp4j.MessageActionItem
import org.eclipse.lsp4j.MessageType
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.Range
import org.eclipse.lsp4j.ShowDocumentParams
import org.eclipse.lsp4j.ShowMessageRequestParams
import org.eclipse.lsp4j.TextEdit
import org.eclipse.lsp4j.WorkspaceEdit
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LanguageClientAdapterTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val client = RecordingClient()
    /**
     * The adapter shares the test's scope, so stop() cancels any call still running.
     */
    private val adapter = LanguageClientAdapter(client, scope)

    @AfterEach
    fun stop() = scope.cancel()

    @Test
    fun `server requests complete with the client's answers or its error`() {
        val edit = WorkspaceEdit(mapOf("file:///a.json" to listOf(TextEdit(Range(), "{}"))))
        // The test expects RecordingClient to report the edit as applied.
        assertTrue(adapter.applyEdit(ApplyWorkspaceEditParams(edit)).get(5, TimeUnit.SECONDS).isApplied)

        val actions = listOf(MessageActionItem("Retry"), MessageActionItem("Close"))
        val request = ShowMessageRequestParams(actions).apply { type = MessageType.Info; message = "Failed" }
        // assertSame proves the adapter hands back the client's own action instance, here the
        // second of the two offered.
        assertSame(actions[1], adapter.showMessageRequest(request).get(5, TimeUnit.SECONDS))

        // get wraps a failed future in ExecutionException; the cause is the IllegalStateException
        // the test expects from showDocument.
        val failed = assertThrows<ExecutionException> {
            adapter.showDocument(ShowDocumentParams("file:///a.json")).get(5, TimeUnit.SECONDS)
        }
        assertInstanceOf(IllegalStateException::class.java, failed.cause)
    }

    @Test
    fun `server notifications reach the client`() = runBlocking {
        val diagnostics = PublishDiagnosticsParams("file:///a.json", listOf(Diagnostic(Range(), "Expected comma")))
        adapter.publishDiagnostics(diagnostics)
        // publishDiagnostics returns before the client runs, so the receive is bounded by a
        // timeout.
        assertSame(diagnostics, withTimeout(5_000) { client.received.receive() })

        val trace = LogTraceParams("sent request")
        // logTrace runs on this thread before returning, so the next receive needs no timeout.
        adapter.logTrace(trace)
        assertEquals(trace, client.received.receive())
    }
}
