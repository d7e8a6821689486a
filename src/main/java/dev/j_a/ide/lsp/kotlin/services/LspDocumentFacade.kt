/*
 * Declares LSP's text document calls as suspend functions, mirroring lsp4j's TextDocumentService.
 * Notifications return Unit and carry no answer. Requests return the answer's type, nullable where
 * a server may answer null, and non-null for the resolve calls, the two color calls and
 * diagnostic. Either and Either3 keep the alternative result shapes LSP allows, so callers check
 * isLeft or isRight before reading a side. In the example and the tests these calls are made on
 * LanguageServerAdapter.clientHolder.
 */
package dev.j_a.ide.lsp.kotlin.services

import org.eclipse.lsp4j.CallHierarchyIncomingCall
import org.eclipse.lsp4j.CallHierarchyIncomingCallsParams
import org.eclipse.lsp4j.CallHierarchyItem
import org.eclipse.lsp4j.CallHierarchyOutgoingCall
import org.eclipse.lsp4j.CallHierarchyOutgoingCallsParams
import org.eclipse.lsp4j.CallHierarchyPrepareParams
import org.eclipse.lsp4j.CodeAction
import org.eclipse.lsp4j.CodeActionParams
import org.eclipse.lsp4j.CodeLens
import org.eclipse.lsp4j.CodeLensParams
import org.eclipse.lsp4j.ColorInformation
import org.eclipse.lsp4j.ColorPresentation
import org.eclipse.lsp4j.ColorPresentationParams
import org.eclipse.lsp4j.Command
import org.eclipse.lsp4j.CompletionItem
import org.eclipse.lsp4j.CompletionList
import org.eclipse.lsp4j.CompletionParams
import org.eclipse.lsp4j.DeclarationParams
import org.eclipse.lsp4j.DefinitionParams
import org.eclipse.lsp4j.DidChangeTextDocumentParams
import org.eclipse.lsp4j.DidCloseTextDocumentParams
import org.eclipse.lsp4j.DidOpenTextDocumentParams
import org.eclipse.lsp4j.DidSaveTextDocumentParams
import org.eclipse.lsp4j.DocumentColorParams
import org.eclipse.lsp4j.DocumentDiagnosticParams
import org.eclipse.lsp4j.DocumentDiagnosticReport
import org.eclipse.lsp4j.DocumentFormattingParams
import org.eclipse.lsp4j.DocumentHighlight
import org.eclipse.lsp4j.DocumentHighlightParams
import org.eclipse.lsp4j.DocumentLink
import org.eclipse.lsp4j.DocumentLinkParams
import org.eclipse.lsp4j.DocumentOnTypeFormattingParams
import org.eclipse.lsp4j.DocumentRangeFormattingParams
import org.eclipse.lsp4j.DocumentSymbol
import org.eclipse.lsp4j.DocumentSymbolParams
import org.eclipse.lsp4j.FoldingRange
import org.eclipse.lsp4j.FoldingRangeRequestParams
import org.eclipse.lsp4j.Hover
import org.eclipse.lsp4j.HoverParams
import org.eclipse.lsp4j.ImplementationParams
import org.eclipse.lsp4j.InlayHint
import org.eclipse.lsp4j.InlayHintParams
import org.eclipse.lsp4j.InlineValue
import org.eclipse.lsp4j.InlineValueParams
import org.eclipse.lsp4j.LinkedEditingRangeParams
import org.eclipse.lsp4j.LinkedEditingRanges
import org.eclipse.lsp4j.Location
import org.eclipse.lsp4j.LocationLink
import org.eclipse.lsp4j.Moniker
import org.eclipse.lsp4j.MonikerParams
import org.eclipse.lsp4j.PrepareRenameDefaultBehavior
import org.eclipse.lsp4j.PrepareRenameParams
import org.eclipse.lsp4j.PrepareRenameResult
import org.eclipse.lsp4j.Range
import org.eclipse.lsp4j.ReferenceParams
import org.eclipse.lsp4j.RenameParams
import org.eclipse.lsp4j.SelectionRange
import org.eclipse.lsp4j.SelectionRangeParams
import org.eclipse.lsp4j.SemanticTokens
import org.eclipse.lsp4j.SemanticTokensDelta
import org.eclipse.lsp4j.SemanticTokensDeltaParams
import org.eclipse.lsp4j.SemanticTokensParams
import org.eclipse.lsp4j.SemanticTokensRangeParams
import org.eclipse.lsp4j.SignatureHelp
import org.eclipse.lsp4j.SignatureHelpParams
import org.eclipse.lsp4j.SymbolInformation
import org.eclipse.lsp4j.TextEdit
import org.eclipse.lsp4j.TypeDefinitionParams
import org.eclipse.lsp4j.TypeHierarchyItem
import org.eclipse.lsp4j.TypeHierarchyPrepareParams
import org.eclipse.lsp4j.TypeHierarchySubtypesParams
import org.eclipse.lsp4j.TypeHierarchySupertypesParams
import org.eclipse.lsp4j.WillSaveTextDocumentParams
import org.eclipse.lsp4j.WorkspaceEdit
import org.eclipse.lsp4j.jsonrpc.messages.Either
import org.eclipse.lsp4j.jsonrpc.messages.Either3

/** The suspending face of an lsp4j `TextDocumentService`; results are nullable where the server may answer null. */
interface LspDocumentFacade {
    /**
     * Per LSP a document must be opened before requests on its URI, which is why the example sends
     * didOpen ahead of documentSymbol and completion and keeps document calls on one thread.
     */
    suspend fun didOpen(params: DidOpenTextDocumentParams)
    /**
     * Carries a versioned identifier; the tests send version 2 after opening at version 1, with an
     * empty change list.
     */
    suspend fun didChange(params: DidChangeTextDocumentParams)
    /**
     * Ends the open state begun by didOpen; per LSP the content is then owned again by the file
     * the URI points to.
     */
    suspend fun didClose(params: DidCloseTextDocumentParams)
    /**
     * Sent after a save; there is no answer.
     */
    suspend fun didSave(params: DidSaveTextDocumentParams)
    /**
     * Sent before a save with no answer; willSaveWaitUntil below is the request form, whose
     * returned edits are applied before saving.
     */
    suspend fun willSave(params: WillSaveTextDocumentParams)

    /**
     * Left is a bare item list, Right a CompletionList that also carries an isIncomplete flag; the
     * example reads items from either side and treats null as no items.
     */
    suspend fun completion(params: CompletionParams): Either<List<CompletionItem>, CompletionList>?
    suspend fun resolveCompletionItem(item: CompletionItem): CompletionItem
    /**
     * Null means nothing to show at that position; the contents are themselves an Either, and the
     * tests read the MarkupContent on the Right.
     */
    suspend fun hover(params: HoverParams): Hover?
    suspend fun signatureHelp(params: SignatureHelpParams): SignatureHelp?
    suspend fun declaration(params: DeclarationParams): Either<List<Location>, List<LocationLink>>?
    suspend fun definition(params: DefinitionParams): Either<List<Location>, List<LocationLink>>?
    suspend fun typeDefinition(params: TypeDefinitionParams): Either<List<Location>, List<LocationLink>>?
    suspend fun implementation(params: ImplementationParams): Either<List<Location>, List<LocationLink>>?
    suspend fun references(params: ReferenceParams): List<Location>?
    suspend fun documentHighlight(params: DocumentHighlightParams): List<DocumentHighlight>?
    suspend fun documentSymbol(params: DocumentSymbolParams): List<Either<SymbolInformation, DocumentSymbol>>?
    suspend fun codeAction(params: CodeActionParams): List<Either<Command, CodeAction>>?
    suspend fun resolveCodeAction(codeAction: CodeAction): CodeAction
    /**
     * resolveCodeLens on the next line takes a lens from this answer and returns it completed,
     * like the other resolve calls, so its result is not nullable.
     */
    suspend fun codeLens(params: CodeLensParams): List<CodeLens>?
    suspend fun resolveCodeLens(codeLens: CodeLens): CodeLens
    /**
     * The formatting calls return TextEdits in document coordinates; per LSP, null and an empty
     * list both mean no change.
     */
    suspend fun formatting(params: DocumentFormattingParams): List<TextEdit>?
    suspend fun rangeFormatting(params: DocumentRangeFormattingParams): List<TextEdit>?
    suspend fun onTypeFormatting(params: DocumentOnTypeFormattingParams): List<TextEdit>?
    suspend fun rename(params: RenameParams): WorkspaceEdit?
    suspend fun linkedEditingRange(params: LinkedEditingRangeParams): LinkedEditingRanges?
    suspend fun willSaveWaitUntil(params: WillSaveTextDocumentParams): List<TextEdit>?
    suspend fun documentLink(params: DocumentLinkParams): List<DocumentLink>?
    suspend fun resolveDocumentLink(docLink: DocumentLink): DocumentLink
    /**
     * Non-nullable, unlike most requests here, so an implementation has to turn a null server
     * answer into an empty list or throw.
     */
    suspend fun documentColor(params: DocumentColorParams): List<ColorInformation>
    /**
     * Also non-nullable; the params name a color and range taken from documentColor's answer.
     */
    suspend fun colorPresentation(params: ColorPresentationParams): List<ColorPresentation>
    /**
     * prepareRename on the next line uses Either3: a bare Range, a range with a placeholder, or a
     * flag telling the client to use its default behavior.
     */
    suspend fun foldingRange(params: FoldingRangeRequestParams): List<FoldingRange>?
    suspend fun prepareRename(params: PrepareRenameParams): Either3<Range, PrepareRenameResult, PrepareRenameDefaultBehavior>?
    suspend fun prepareTypeHierarchy(params: TypeHierarchyPrepareParams): List<TypeHierarchyItem>?
    suspend fun typeHierarchySupertypes(params: TypeHierarchySupertypesParams): List<TypeHierarchyItem>?
    suspend fun typeHierarchySubtypes(params: TypeHierarchySubtypesParams): List<TypeHierarchyItem>?
    suspend fun prepareCallHierarchy(params: CallHierarchyPrepareParams): List<CallHierarchyItem>?
    suspend fun callHierarchyIncomingCalls(params: CallHierarchyIncomingCallsParams): List<CallHierarchyIncomingCall>?
    suspend fun callHierarchyOutgoingCalls(params: CallHierarchyOutgoingCallsParams): List<CallHierarchyOutgoingCall>?
    suspend fun selectionRange(params: SelectionRangeParams): List<SelectionRange>?
    suspend fun semanticTokensFull(params: SemanticTokensParams): SemanticTokens?
    suspend fun semanticTokensFullDelta(params: SemanticTokensDeltaParams): Either<SemanticTokens, SemanticTokensDelta>?
    suspend fun semanticTokensRange(params: SemanticTokensRangeParams): SemanticTokens?
    suspend fun moniker(params: MonikerParams): List<Moniker>?
    suspend fun inlayHint(params: InlayHintParams): List<InlayHint>?
    suspend fun resolveInlayHint(inlayHint: InlayHint): InlayHint
    /**
     * diagnostic on the next line is the pull form and is non-nullable, whereas publishDiagnostics
     * is the push the server sends to the client.
     */
    suspend fun inlineValue(params: InlineValueParams): List<InlineValue>?
    suspend fun diagnostic(params: DocumentDiagnosticParams): DocumentDiagnosticReport
}
