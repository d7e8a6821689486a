/*
 * Tests LspTextDocumentAdapter directly against an in-memory TextDocumentService, with no JSON-RPC
 * in between, so answers keep their identity. The service answers hover and completion at once,
 * fails definition with a ResponseErrorException, and records didOpen and didChange in notified.
 * The notifier does nothing, since no request here is cancelled.
 */
package dev.ide.lsp.kotlin.services.adapters

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.eclipse.lsp4j.CompletionItem
import org.eclipse.lsp4j.CompletionList
import org.eclipse.lsp4j.CompletionParams
import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidCloseTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.DidSaveTextDocumentParams
import org.eclipse.lsp4j.Hover
import org.eclipse.lsp4j.HoverParams
import org.eclipse.lsp4j.Location
import org.eclipse.lsp4j.LocationLink
import org.eclipse.lsp4j.MarkupContent
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.TextDocumentIdentifier
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.VersionedTextDocumentIdentifier
import org.eclipse.lsp4j.jsonrpc.ResponseErrorException
import org.eclipse.lsp4j.jsonrpc.messages.Either
import org.eclipse.lsp4j.jsonrpc.messages.ResponseError
import org.eclipse.lsp4j.jsonrpc.messages.ResponseErrorCode
import org.eclipse.lsp4j.services.TextDocumentService
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LspTextDocumentAdapterTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val document = TextDocumentIdentifier("file:///a.json")
    /**
     * Unlimited, so the service's trySend never fails.
     */
    private val notified = Channel<Any>(Channel.UNLIMITED)
    private val hover = Hover(MarkupContent("plaintext", "a number"))

    /**
     * Only the calls the tests use are overridden; the rest keep TextDocumentService's defaults.
     */
    private val service = object : TextDocumentService {
        override fun didOpen(params: DidOpenTextDocumentParams) {
            notified.trySend(params)
        }

        override fun didChange(params: DidChangeTextDocumentParams) {
            notified.trySend(params)
        }

        override fun didClose(params: DidCloseTextDocumentParams) = Unit

        override fun didSave(params: DidSaveTextDocumentParams) = Unit

        override fun hover(params: HoverParams) = CompletableFuture.completedFuture(hover)

        override fun completion(params: CompletionParams) =
            CompletableFuture.completedFuture(Either.forLeft<List<CompletionItem>, CompletionList>(listOf(CompletionItem("true"))))

        // Fails with a JSON-RPC error so the test can check that the adapter rethrows it as it is.
        override fun definition(params: DefinitionParams) =
            CompletableFuture.failedFuture<Either<List<Location>, List<LocationLink>>>(
                ResponseErrorException(ResponseError(ResponseErrorCode.InvalidParams, "no such file", null)),
            )
    }

    /**
     * Accepts progress cancels and ignores them; none are expected here.
     */
    private val notifier = object : ResponseExecutor {
        override suspend fun cancelProgress(token: Either<String, Int>) = Unit
    }

    /**
     * Given the service itself rather than a proxy, so the same Hover instance comes back.
     */
    private val adapter = LspTextDocumentAdapter(service, scope, notifier, Dispatchers.Default)

    @AfterEach
    fun stop() = scope.cancel()

    @Test
    fun `requests return what the service answers and throw what it fails with`() = runBlocking {
        val position = Position(0, 1)
        // assertSame holds because nothing is serialized between service and adapter.
        assertSame(hover, adapter.hover(HoverParams(document, position)))
        // The Left side holds the bare item list, here the single item "true".
        assertEquals("true", adapter.completion(CompletionParams(document, position))!!.left.single().label)

        // The inner runBlocking is needed because assertThrows takes a plain lambda; the exception
        // arrives unwrapped, not inside an ExecutionException.
        val failed = assertThrows<ResponseErrorException> {
            runBlocking { adapter.definition(DefinitionParams(document, position)) }
        }
        // The InvalidParams code survives the trip through the adapter.
        assertEquals(ResponseErrorCode.InvalidParams.value, failed.responseError.code)
    }

    @Test
    fun `notifications reach the service`() = runBlocking {
        val open = DidOpenTextDocumentParams(TextDocumentItem(document.uri, "json", 1, "{}"))
        val change = DidChangeTextDocumentParams(VersionedTextDocumentIdentifier(document.uri, 2), listOf())
        adapter.didOpen(open)
        adapter.didChange(change)
        withTimeout(5_000) {
            // Compared as sets, so the check holds whichever order the two notifications arrive
            // in; withTimeout ends the test if one never arrives.
            assertEquals(setOf(open, change), setOf(notified.receive(), notified.receive()))
        }
    }
}
