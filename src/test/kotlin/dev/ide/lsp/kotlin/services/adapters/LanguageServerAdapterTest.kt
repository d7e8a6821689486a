/*
 * Runs LanguageServerAdapter against a real lsp4j server launcher over piped streams, so calls
 * cross JSON-RPC in both directions. The test's own LanguageServer records shutdown, exit and
 * progress cancels in received, and hands out a hover future that is never completed when the
 * request carries a work-done token. The first test follows initialize, a hover and shutdown. The
 * second cancels a pending hover and expects both a progress cancel and a cancelled server future.
 */
package dev.ide.lsp.kotlin.services.adapters

import java.io.PipedInputStream
import java.io.PipedOutputStream
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.future.await
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidCloseTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.DidSaveTextDocumentParams
import org.eclipse.lsp4j.Hover
import org.eclipse.lsp4j.HoverParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializeResult
import org.eclipse.lsp4j.MarkupContent
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.ServerCapabilities
import org.eclipse.lsp4j.TextDocumentIdentifier
import org.eclipse.lsp4j.WorkDoneProgressCancelParams
import org.eclipse.lsp4j.jsonrpc.messages.Either
import org.eclipse.lsp4j.launch.LSPLauncher
import org.eclipse.lsp4j.services.LanguageServer
import org.eclipse.lsp4j.services.TextDocumentService
import org.eclipse.lsp4j.services.WorkspaceService
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LanguageServerAdapterTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Unlimited, so trySend from lsp4j's threads never fails or suspends.
     */
    private val received = Channel<Any>(Channel.UNLIMITED)
    /**
     * Completed with the pending hover future, so the test can wait until the request has reached
     * the server and then check that future.
     */
    private val unanswered = CompletableFuture<CompletableFuture<Hover>>()
    private val document = TextDocumentIdentifier("file:///a.json")

    /** The test's own server: answers a hover at once, or never when it carries a work-done token. */
    private val server = object : LanguageServer {
        // Announces hover support, which the first test reads back as the Left Boolean of
        // hoverProvider.
        override fun initialize(params: InitializeParams) =
            CompletableFuture.completedFuture(InitializeResult(ServerCapabilities().apply { setHoverProvider(true) }))

        // Answers "shutdown" and records the call before the answer is sent.
        override fun shutdown(): CompletableFuture<Any> = CompletableFuture.completedFuture<Any>("shutdown").also { received.trySend("shutdown") }

        override fun exit() {
            received.trySend("exit")
        }

        override fun cancelProgress(params: WorkDoneProgressCancelParams) {
            received.trySend(params)
        }

        override fun getWorkspaceService(): WorkspaceService? = null

        override fun getTextDocumentService() = object : TextDocumentService {
            override fun didOpen(params: DidOpenTextDocumentParams) = Unit

            override fun didChange(params: DidChangeTextDocumentParams) = Unit

            override fun didClose(params: DidCloseTextDocumentParams) = Unit

            override fun didSave(params: DidSaveTextDocumentParams) = Unit

            override fun hover(params: HoverParams): CompletableFuture<Hover> =
                if (params.workDoneToken == null) {
                    CompletableFuture.completedFuture(Hover(MarkupContent("plaintext", "line ${params.position.line}")))
                } else {
                    CompletableFuture<Hover>().also { unanswered.complete(it) }
                }
        }
    }

    /**
     * Two pipes cross-wire the launchers: what the client writes to toServer the server reads, and
     * the server's replies go through toClient.
     */
    private val adapter = run {
        val toServer = PipedOutputStream()
        val toClient = PipedOutputStream()
        LSPLauncher.createServerLauncher(server, PipedInputStream(toServer), toClient).startListening()
        val client = LSPLauncher.createClientLauncher(LanguageClientAdapter(RecordingClient(), scope), PipedInputStream(toClient), toServer)
        client.startListening()
        // Dispatchers.Default suffices here, since the document calls in these tests don't depend
        // on each other's order.
        LanguageServerAdapter(client.remoteProxy, scope, Dispatchers.Default)
    }

    @AfterEach
    fun stop() = scope.cancel()

    @Test
    fun `initialize, a hover and shutdown go through to the server`() = runBlocking {
        withTimeout(10_000) {
            assertTrue(adapter.initialize(InitializeParams()).capabilities.hoverProvider.left)
            val hover = adapter.clientHolder.hover(HoverParams(document, Position(3, 0)))
            // The answer came through JSON, so it is compared by value; hover!! holds because this
            // server always answers without a token.
            assertEquals("line 3", hover!!.contents.right.value)
            assertEquals("shutdown", adapter.shutdown())
            adapter.exit()
            // exit is a notification, so the test reads both records from the channel instead of
            // an answer.
            assertEquals(listOf("shutdown", "exit"), listOf(received.receive(), received.receive()))
        }
    }

    @Test
    fun `a cancelled request cancels the server's future and its work-done progress`() = runBlocking {
        withTimeout(10_000) {
            // The token is what turns the request into the never-answered case and what the cancel
            // must carry.
            val params = HoverParams(document, Position(0, 0)).apply { workDoneToken = Either.forLeft("hover-1") }
            val hover = async { adapter.clientHolder.hover(params) }
            // Waits until the server holds the request, so the cancel below cannot race ahead of
            // it.
            val pending = unanswered.await()
            // Cancelling the coroutine cancels the awaited client-side future, and lsp4j forwards
            // that to the server as a cancel request.
            hover.cancelAndJoin()
            // The progress cancel must carry the same "hover-1" token the request was sent with.
            assertEquals(WorkDoneProgressCancelParams(Either.forLeft("hover-1")), received.receive())
            // The server-side future is cancelled asynchronously when the cancel request arrives,
            // so the test polls every 10 ms within the overall 10 s timeout.
            while (!pending.isCancelled) delay(10)
        }
    }
}
