/*
 * Starts the JSON language server as a child process over stdio, connects an lsp4j client launcher
 * to it through the suspending adapters, and runs one session: initialize, open the file, print
 * its symbols, print completion labels at a given position, wait for diagnostics, then shut down.
 * PrintingClient is the client side: it prints what the server pushes and gives fixed answers to
 * server requests. Document calls go from the server adapter's clientHolder to the lsp4j proxy and
 * into the server's stdin, while the server's stdout comes back through LanguageClientAdapter into
 * PrintingClient. Its diagnostics deferred is how main waits for the first diagnostics push.
 */
package dev.ide.lsp.example

import dev.ide.lsp.kotlin.services.adapters.LanguageClientAdapter
import dev.ide.lsp.kotlin.services.adapters.LanguageServerAdapter
import dev.j_a.ide.lsp.kotlin.services.SuspendingLanguageClient
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.eclipse.lsp4j.ApplyWorkspaceEditParams
import org.eclipse.lsp4j.ApplyWorkspaceEditResponse
import org.eclipse.lsp4j.ClientCapabilities
import org.eclipse.lsp4j.CompletionParams
import org.eclipse.lsp4j.ConfigurationParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.DocumentSymbol
import org.eclipse.lsp4j.DocumentSymbolCapabilities
import org.eclipse.lsp4j.DocumentSymbolParams
import org.eclipse.lsp4j.InitializeParams
import org.eclipse.lsp4j.InitializedParams
import org.eclipse.lsp4j.LogTraceParams
import org.eclipse.lsp4j.MessageActionItem
import org.eclipse.lsp4j.MessageParams
import org.eclipse.lsp4j.Position
import org.eclipse.lsp4j.ProgressParams
import org.eclipse.lsp4j.PublishDiagnosticsParams
import org.eclipse.lsp4j.RegistrationParams
import org.eclipse.lsp4j.ShowDocumentParams
import org.eclipse.lsp4j.ShowDocumentResult
import org.eclipse.lsp4j.ShowMessageRequestParams
import org.eclipse.lsp4j.TextDocumentClientCapabilities
import org.eclipse.lsp4j.TextDocumentIdentifier
import org.eclipse.lsp4j.TextDocumentItem
import org.eclipse.lsp4j.UnregistrationParams
import org.eclipse.lsp4j.WorkDoneProgressCreateParams
import org.eclipse.lsp4j.launch.LSPLauncher

/** Where the README's install command puts the server. */
private const val SERVER = "example/server/node_modules/.bin/vscode-json-language-server"

/** The IDE's side of the example: prints what the server sends and answers its requests plainly. */
class PrintingClient : SuspendingLanguageClient {
    /**
     * Completed by the first publishDiagnostics only; main awaits it with a timeout before
     * shutting down.
     */
    val diagnostics = CompletableDeferred<PublishDiagnosticsParams>()

    /**
     * Declines every workspace edit by answering that it was not applied.
     */
    override suspend fun applyEdit(params: ApplyWorkspaceEditParams) = ApplyWorkspaceEditResponse(false)

    /**
     * Answers one null per requested item, so the list has the request's length; three items give
     * [null, null, null].
     */
    override suspend fun configuration(params: ConfigurationParams) = params.items.map { null }

    /**
     * These requests need only an acknowledgement, so returning Unit is the whole answer.
     */
    override suspend fun workDoneProgressCreate(params: WorkDoneProgressCreateParams) = Unit

    override suspend fun registerCapability(params: RegistrationParams) = Unit

    override suspend fun unregisterCapability(params: UnregistrationParams) = Unit

    /**
     * Picks the first offered action without asking anyone; first() needs at least one action in
     * the list.
     */
    override suspend fun showMessageRequest(params: ShowMessageRequestParams): MessageActionItem =
        params.actions.first().also { println("message request: ${params.message}") }

    /**
     * Reports that the document was not shown.
     */
    override suspend fun showDocument(params: ShowDocumentParams) = ShowDocumentResult(false)

    override suspend fun refreshCodeLenses() = Unit

    override suspend fun refreshDiagnostics() = Unit

    override suspend fun refreshInlayHints() = Unit

    override suspend fun refreshInlineValues() = Unit

    override suspend fun refreshSemanticTokens() = Unit

    /**
     * Prints one line per diagnostic as zero-based line:character followed by the message, e.g. "
     * 2:4 Expected comma".
     */
    override suspend fun publishDiagnostics(params: PublishDiagnosticsParams) {
        println("diagnostics for ${params.uri}:")
        params.diagnostics.forEach { println("  ${it.range.start.line}:${it.range.start.character} ${it.message}") }
        // Later pushes find the deferred already complete, so complete returns false and changes
        // nothing.
        diagnostics.complete(params)
    }

    override suspend fun showMessage(params: MessageParams) = println("message: ${params.message}")

    override suspend fun logMessage(params: MessageParams) = println("log: ${params.message}")

    /**
     * Telemetry, traces and progress are dropped without printing.
     */
    override suspend fun telemetryEvent(payload: Any) = Unit

    override fun logTrace(params: LogTraceParams) = Unit

    override fun notifyProgress(params: ProgressParams) = Unit
}

/** Runs the JSON language server on the file in `args[0]`, asking for completion at line `args[1]`, character `args[2]`. */
fun main(args: Array<String>) = runBlocking {
    // args[0] is resolved against the working directory so the URI sent to the server is absolute.
    val file = File(args[0]).absoluteFile
    // The server's stderr goes to this process's stderr; its stdout and stdin carry the JSON-RPC
    // messages.
    val process = ProcessBuilder(SERVER, "--stdio").redirectError(ProcessBuilder.Redirect.INHERIT).start()
    // SupervisorJob keeps one failed client call from cancelling the others in the scope.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    // lsp4j uses this pool for its message reading threads; it is shut down last.
    val executor = Executors.newCachedThreadPool()
    val client = PrintingClient()
    // process.inputStream is the server's stdout and process.outputStream its stdin; the final
    // null passes no message wrapper.
    val launcher = LSPLauncher.createClientLauncher(
        LanguageClientAdapter(client, scope), process.inputStream, process.outputStream, executor, null,
    )
    // Starts reading the server's messages in the background, so server pushes can arrive from
    // here on.
    launcher.startListening()
    // One thread sends the calls in their order, so that didOpen reaches the server before the requests on it.
    val server = LanguageServerAdapter(launcher.remoteProxy, scope, Dispatchers.IO.limitedParallelism(1))

    // Hierarchical symbol support lets the server answer documentSymbol with DocumentSymbol trees
    // on the Right side of each Either instead of flat SymbolInformation.
    val capabilities = ClientCapabilities().apply {
        textDocument = TextDocumentClientCapabilities().apply {
            documentSymbol = DocumentSymbolCapabilities(true).apply { hierarchicalDocumentSymbolSupport = true }
        }
    }
    // Suspends until the server answers; LSP allows initialized and document calls only after that
    // answer.
    server.initialize(InitializeParams().apply { this.capabilities = capabilities })
    server.initialized(InitializedParams())

    // A file: URI built from the absolute path, used both to open the document and to address the
    // requests on it.
    val document = TextDocumentIdentifier(file.toPath().toUri().toString())
    // Sends the whole file text as version 1 with language id json.
    server.clientHolder.didOpen(DidOpenTextDocumentParams(TextDocumentItem(document.uri, "json", 1, file.readText())))

    println("symbols:")
    // A null answer prints no symbols; each tree is printed depth first, two more spaces per
    // level, so a child b of a prints as "    b" under "  a".
    server.clientHolder.documentSymbol(DocumentSymbolParams(document))?.forEach { symbol ->
        fun print(symbol: DocumentSymbol, indent: String) {
            println("$indent${symbol.name} (${symbol.kind})")
            symbol.children?.forEach { print(it, "$indent  ") }
        }
        // Flat SymbolInformation has no children, so the Left side prints a single line.
        if (symbol.isRight) print(symbol.right, "  ") else println("  ${symbol.left.name} (${symbol.left.kind})")
    }
    // LSP positions are zero-based; a non-numeric argument makes toInt throw before any request is
    // sent.
    val position = Position(args[1].toInt(), args[2].toInt())
    val completion = server.clientHolder.completion(CompletionParams(document, position))
    // Left is a plain item list and Right a CompletionList; a null answer becomes an empty list,
    // printing nothing after the colon.
    val items = completion?.let { if (it.isLeft) it.left else it.right.items }.orEmpty()
    println("completion at ${position.line}:${position.character}: ${items.joinToString { it.label }}")

    // await yields a non-null value, so the message prints only when the 10 s timeout expires.
    withTimeoutOrNull(10_000) { client.diagnostics.await() } ?: println("no diagnostics within 10 s")
    // shutdown waits for the server's answer before exit is sent; waitFor then blocks until the
    // server process ends.
    server.shutdown()
    server.exit()
    process.waitFor()
    // The scope is cancelled only after the server is gone, so no client call is cut off while
    // messages can still arrive.
    scope.cancel()
    executor.shutdown()
}
