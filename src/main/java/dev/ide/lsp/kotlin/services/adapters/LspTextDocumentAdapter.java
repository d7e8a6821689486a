package dev.ide.lsp.kotlin.services.adapters;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;

import org.eclipse.lsp4j.CallHierarchyIncomingCall;
import org.eclipse.lsp4j.CallHierarchyIncomingCallsParams;
import org.eclipse.lsp4j.CallHierarchyItem;
import org.eclipse.lsp4j.CallHierarchyOutgoingCall;
import org.eclipse.lsp4j.CallHierarchyOutgoingCallsParams;
import org.eclipse.lsp4j.CallHierarchyPrepareParams;
import org.eclipse.lsp4j.CodeAction;
import org.eclipse.lsp4j.CodeActionParams;
import org.eclipse.lsp4j.CodeLens;
import org.eclipse.lsp4j.CodeLensParams;
import org.eclipse.lsp4j.ColorInformation;
import org.eclipse.lsp4j.ColorPresentation;
import org.eclipse.lsp4j.ColorPresentationParams;
import org.eclipse.lsp4j.Command;
import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionList;
import org.eclipse.lsp4j.CompletionParams;
import org.eclipse.lsp4j.DeclarationParams;
import org.eclipse.lsp4j.DefinitionParams;
import org.eclipse.lsp4j.DidChangeTextDocumentParams;
import org.eclipse.lsp4j.DidCloseTextDocumentParams;
import org.eclipse.lsp4j.DidOpenTextDocumentParams;
import org.eclipse.lsp4j.DidSaveTextDocumentParams;
import org.eclipse.lsp4j.DocumentColorParams;
import org.eclipse.lsp4j.DocumentDiagnosticParams;
import org.eclipse.lsp4j.DocumentDiagnosticReport;
import org.eclipse.lsp4j.DocumentFormattingParams;
import org.eclipse.lsp4j.DocumentHighlight;
import org.eclipse.lsp4j.DocumentHighlightParams;
import org.eclipse.lsp4j.DocumentLink;
import org.eclipse.lsp4j.DocumentLinkParams;
import org.eclipse.lsp4j.DocumentOnTypeFormattingParams;
import org.eclipse.lsp4j.DocumentRangeFormattingParams;
import org.eclipse.lsp4j.DocumentSymbol;
import org.eclipse.lsp4j.DocumentSymbolParams;
import org.eclipse.lsp4j.FoldingRange;
import org.eclipse.lsp4j.FoldingRangeRequestParams;
import org.eclipse.lsp4j.Hover;
import org.eclipse.lsp4j.HoverParams;
import org.eclipse.lsp4j.ImplementationParams;
import org.eclipse.lsp4j.InlayHint;
import org.eclipse.lsp4j.InlayHintParams;
import org.eclipse.lsp4j.InlineValue;
import org.eclipse.lsp4j.InlineValueParams;
import org.eclipse.lsp4j.LinkedEditingRangeParams;
import org.eclipse.lsp4j.LinkedEditingRanges;
import org.eclipse.lsp4j.Location;
import org.eclipse.lsp4j.LocationLink;
import org.eclipse.lsp4j.Moniker;
import org.eclipse.lsp4j.MonikerParams;
import org.eclipse.lsp4j.PrepareRenameDefaultBehavior;
import org.eclipse.lsp4j.PrepareRenameParams;
import org.eclipse.lsp4j.PrepareRenameResult;
import org.eclipse.lsp4j.Range;
import org.eclipse.lsp4j.ReferenceParams;
import org.eclipse.lsp4j.RenameParams;
import org.eclipse.lsp4j.SelectionRange;
import org.eclipse.lsp4j.SelectionRangeParams;
import org.eclipse.lsp4j.SemanticTokens;
import org.eclipse.lsp4j.SemanticTokensDelta;
import org.eclipse.lsp4j.SemanticTokensDeltaParams;
import org.eclipse.lsp4j.SemanticTokensParams;
import org.eclipse.lsp4j.SemanticTokensRangeParams;
import org.eclipse.lsp4j.SignatureHelp;
import org.eclipse.lsp4j.SignatureHelpParams;
import org.eclipse.lsp4j.SymbolInformation;
import org.eclipse.lsp4j.TextEdit;
import org.eclipse.lsp4j.TypeDefinitionParams;
import org.eclipse.lsp4j.TypeHierarchyItem;
import org.eclipse.lsp4j.TypeHierarchyPrepareParams;
import org.eclipse.lsp4j.TypeHierarchySubtypesParams;
import org.eclipse.lsp4j.TypeHierarchySupertypesParams;
import org.eclipse.lsp4j.WillSaveTextDocumentParams;
import org.eclipse.lsp4j.WorkspaceEdit;
import org.eclipse.lsp4j.jsonrpc.messages.Either;
import org.eclipse.lsp4j.jsonrpc.messages.Either3;
import org.eclipse.lsp4j.services.TextDocumentService;

import dev.j_a.ide.lsp.kotlin.services.LspDocumentFacade;

public final class LspTextDocumentAdapter extends ServiceAdapterBase<TextDocumentService> implements LspDocumentFacade {
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Builds the encoded string table used by decryptString.
    static {
        String[] table = new String[49];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0006';
        int offset = -1;
        outer: while (true) {
            int xorBase = 127;
            offset++;
            if (offset >= dataLength) {
                encryptedStrings = table;
                decryptedStrings = new String[49];
                break;
            }
            String chunk = data.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                int modeCopy = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int base = xorBase;
                int checkDone;
                if (charCount <= 1) {
                    checkDone = 0;
                } else {
                    checkDone = 1;
                }
                while (true) {
                    if (checkDone != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int baseCopy = base;
                        limit = limitCopy;
                        if (limitCopy <= pos) {
                            String decoded = new String(buffer).intern();
                            int limitAgain = limit;
                            switch (currentMode) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    encryptedStrings = table;
                                    decryptedStrings = new String[49];
                                    break outer;
                                default:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\n';
                                    offset = -1;
                                    break;
                            }
                            xorBase = 102;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        checkDone = 0;
                        continue;
                    }
                    int keyBase = base;
                    char[] target = buffer;
                    int targetIndex = pos;
                    while (true) {
                        char[] dest = target;
                        int destIndex = targetIndex;
                        int keyValue = keyBase;
                        char source = target[targetIndex];
                        int salt;
                        switch (pos % 7) {
                            case 0:
                                salt = 16;
                                break;
                            case 1:
                                salt = 9;
                                break;
                            case 2:
                                salt = 42;
                                break;
                            case 3:
                                salt = 108;
                                break;
                            case 4:
                                salt = 81;
                                break;
                            case 5:
                                salt = 84;
                                break;
                            default:
                                salt = 13;
                                break;
                        }
                        dest[destIndex] = (char) (source ^ (keyValue ^ salt));
                        pos++;
                        if (base != 0) {
                            checkDone = 1;
                            break;
                        }
                        keyBase = base;
                        target = buffer;
                        targetIndex = base;
                    }
                }
            }
        }
    }

    public LspTextDocumentAdapter(TextDocumentService service, CoroutineScope scope,
                                  ResponseExecutor executor, CoroutineDispatcher dispatcher) {
        super(service, scope, executor, dispatcher);
    }

    @Override
    public Object didOpen(DidOpenTextDocumentParams params, Continuation<? super Unit> continuation) {
        launchWithContext(params, new CoroutineName(decryptString(12250, -27344)), (service) -> {
            return invokeDidOpen(this, params, service);
        });
        return Unit.INSTANCE;
    }

    @Override
    public Object didChange(DidChangeTextDocumentParams params, Continuation<? super Unit> continuation) {
        launchWithContext(params, new CoroutineName(decryptString(12249, 20510)), (service) -> {
            return invokeDidChange(this, params, service);
        });
        return Unit.INSTANCE;
    }

    @Override
    public Object didClose(DidCloseTextDocumentParams params, Continuation<? super Unit> continuation) {
        launchWithContext(params, new CoroutineName(decryptString(12271, -4289)), (service) -> {
            return invokeDidClose(this, params, service);
        });
        return Unit.INSTANCE;
    }

    @Override
    public Object didSave(DidSaveTextDocumentParams params, Continuation<? super Unit> continuation) {
        launchWithContext(params, new CoroutineName(decryptString(12253, 23603)), (service) -> {
            return invokeDidSave(this, params, service);
        });
        return Unit.INSTANCE;
    }

    @Override
    public Object completion(CompletionParams params, Continuation<? super Either<List<CompletionItem>, CompletionList>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12256, -11317)), (service) -> {
            return invokeCompletion(params, service);
        }, continuation);
    }

    @Override
    public Object resolveCompletionItem(CompletionItem item, Continuation<? super CompletionItem> continuation) {
        return runWithContext(item, new CoroutineName(decryptString(12242, 3955)), (service) -> {
            return invokeResolveCompletionItem(item, service);
        }, continuation);
    }

    @Override
    public Object hover(HoverParams params, Continuation<? super Hover> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12263, 21454)), (service) -> {
            return invokeHover(params, service);
        }, continuation);
    }

    @Override
    public Object signatureHelp(SignatureHelpParams params, Continuation<? super SignatureHelp> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12251, -22471)), (service) -> {
            return invokeSignatureHelp(params, service);
        }, continuation);
    }

    @Override
    public Object declaration(DeclarationParams params, Continuation<? super Either<List<Location>, List<LocationLink>>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12278, -13404)), (service) -> {
            return invokeDeclaration(params, service);
        }, continuation);
    }

    @Override
    public Object definition(DefinitionParams params, Continuation<? super Either<List<Location>, List<LocationLink>>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12248, 3203)), (service) -> {
            return invokeDefinition(params, service);
        }, continuation);
    }

    @Override
    public Object typeDefinition(TypeDefinitionParams params, Continuation<? super Either<List<Location>, List<LocationLink>>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12266, -29320)), (service) -> {
            return invokeTypeDefinition(params, service);
        }, continuation);
    }

    @Override
    public Object implementation(ImplementationParams params, Continuation<? super Either<List<Location>, List<LocationLink>>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12238, 22181)), (service) -> {
            return invokeImplementation(params, service);
        }, continuation);
    }

    @Override
    public Object references(ReferenceParams params, Continuation<? super List<? extends Location>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12255, -23121)), (service) -> {
            return invokeReferences(params, service);
        }, continuation);
    }

    @Override
    public Object documentHighlight(DocumentHighlightParams params, Continuation<? super List<? extends DocumentHighlight>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12281, 27709)), (service) -> {
            return invokeDocumentHighlight(params, service);
        }, continuation);
    }

    @Override
    public Object documentSymbol(DocumentSymbolParams params, Continuation<? super List<? extends Either<SymbolInformation, DocumentSymbol>>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12258, 18369)), (service) -> {
            return invokeDocumentSymbol(params, service);
        }, continuation);
    }

    @Override
    public Object codeAction(CodeActionParams params, Continuation<? super List<? extends Either<Command, CodeAction>>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12259, 27810)), (service) -> {
            return invokeCodeAction(params, service);
        }, continuation);
    }

    @Override
    public Object resolveCodeAction(CodeAction codeAction, Continuation<? super CodeAction> continuation) {
        return runWithContext(codeAction, new CoroutineName(decryptString(12282, -17941)), (service) -> {
            return invokeResolveCodeAction(codeAction, service);
        }, continuation);
    }

    @Override
    public Object codeLens(CodeLensParams params, Continuation<? super List<? extends CodeLens>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12280, 25661)), (service) -> {
            return invokeCodeLens(params, service);
        }, continuation);
    }

    @Override
    public Object resolveCodeLens(CodeLens codeLens, Continuation<? super CodeLens> continuation) {
        return runWithContext(codeLens, new CoroutineName(decryptString(12246, 3908)), (service) -> {
            return invokeResolveCodeLens(codeLens, service);
        }, continuation);
    }

    @Override
    public Object formatting(DocumentFormattingParams params, Continuation<? super List<? extends TextEdit>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12260, -22390)), (service) -> {
            return invokeFormatting(params, service);
        }, continuation);
    }

    @Override
    public Object rangeFormatting(DocumentRangeFormattingParams params, Continuation<? super List<? extends TextEdit>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12257, 3272)), (service) -> {
            return invokeRangeFormatting(params, service);
        }, continuation);
    }

    @Override
    public Object onTypeFormatting(DocumentOnTypeFormattingParams params, Continuation<? super List<? extends TextEdit>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12274, 17295)), (service) -> {
            return invokeOnTypeFormatting(params, service);
        }, continuation);
    }

    @Override
    public Object rename(RenameParams params, Continuation<? super WorkspaceEdit> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12286, 23832)), (service) -> {
            return invokeRename(params, service);
        }, continuation);
    }

    @Override
    public Object linkedEditingRange(LinkedEditingRangeParams params, Continuation<? super LinkedEditingRanges> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12262, 28718)), (service) -> {
            return invokeLinkedEditingRange(params, service);
        }, continuation);
    }

    @Override
    public Object willSave(WillSaveTextDocumentParams params, Continuation<? super Unit> continuation) {
        launchWithContext(params, new CoroutineName(decryptString(12265, -1005)), (service) -> {
            return invokeWillSave(this, params, service);
        });
        return Unit.INSTANCE;
    }

    @Override
    public Object willSaveWaitUntil(WillSaveTextDocumentParams params, Continuation<? super List<? extends TextEdit>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12261, -15749)), (service) -> {
            return invokeWillSaveWaitUntil(params, service);
        }, continuation);
    }

    @Override
    public Object documentLink(DocumentLinkParams params, Continuation<? super List<? extends DocumentLink>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12247, -26600)), (service) -> {
            return invokeDocumentLink(params, service);
        }, continuation);
    }

    @Override
    public Object resolveDocumentLink(DocumentLink docLink, Continuation<? super DocumentLink> continuation) {
        return runWithContext(docLink, new CoroutineName(decryptString(12268, 11529)), (service) -> {
            return invokeResolveDocumentLink(docLink, service);
        }, continuation);
    }

    @Override
    public Object documentColor(DocumentColorParams params, Continuation<? super List<? extends ColorInformation>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12275, 3855)), (service) -> {
            return invokeDocumentColor(params, service);
        }, continuation);
    }

    @Override
    public Object colorPresentation(ColorPresentationParams params, Continuation<? super List<? extends ColorPresentation>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12276, 26442)), (service) -> {
            return invokeColorPresentation(params, service);
        }, continuation);
    }

    @Override
    public Object foldingRange(FoldingRangeRequestParams params, Continuation<? super List<? extends FoldingRange>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12283, -17446)), (service) -> {
            return invokeFoldingRange(params, service);
        }, continuation);
    }

    @Override
    public Object prepareRename(PrepareRenameParams params, Continuation<? super Either3<Range, PrepareRenameResult, PrepareRenameDefaultBehavior>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12267, 879)), (service) -> {
            return invokePrepareRename(params, service);
        }, continuation);
    }

    @Override
    public Object prepareTypeHierarchy(TypeHierarchyPrepareParams params, Continuation<? super List<? extends TypeHierarchyItem>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12245, 12413)), (service) -> {
            return invokePrepareTypeHierarchy(params, service);
        }, continuation);
    }

    @Override
    public Object typeHierarchySupertypes(TypeHierarchySupertypesParams params, Continuation<? super List<? extends TypeHierarchyItem>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12270, -17220)), (service) -> {
            return invokeTypeHierarchySupertypes(params, service);
        }, continuation);
    }

    @Override
    public Object typeHierarchySubtypes(TypeHierarchySubtypesParams params, Continuation<? super List<? extends TypeHierarchyItem>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12279, 31746)), (service) -> {
            return invokeTypeHierarchySubtypes(params, service);
        }, continuation);
    }

    @Override
    public Object prepareCallHierarchy(CallHierarchyPrepareParams params, Continuation<? super List<? extends CallHierarchyItem>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12264, 1728)), (service) -> {
            return invokePrepareCallHierarchy(params, service);
        }, continuation);
    }

    @Override
    public Object callHierarchyIncomingCalls(CallHierarchyIncomingCallsParams params, Continuation<? super List<? extends CallHierarchyIncomingCall>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12252, 25372)), (service) -> {
            return invokeCallHierarchyIncomingCalls(params, service);
        }, continuation);
    }

    @Override
    public Object callHierarchyOutgoingCalls(CallHierarchyOutgoingCallsParams params, Continuation<? super List<? extends CallHierarchyOutgoingCall>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12243, -5218)), (service) -> {
            return invokeCallHierarchyOutgoingCalls(params, service);
        }, continuation);
    }

    @Override
    public Object selectionRange(SelectionRangeParams params, Continuation<? super List<? extends SelectionRange>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12284, 11418)), (service) -> {
            return invokeSelectionRange(params, service);
        }, continuation);
    }

    @Override
    public Object semanticTokensFull(SemanticTokensParams params, Continuation<? super SemanticTokens> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12272, 7242)), (service) -> {
            return invokeSemanticTokensFull(params, service);
        }, continuation);
    }

    @Override
    public Object semanticTokensFullDelta(SemanticTokensDeltaParams params, Continuation<? super Either<SemanticTokens, SemanticTokensDelta>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12244, -6672)), (service) -> {
            return invokeSemanticTokensFullDelta(params, service);
        }, continuation);
    }

    @Override
    public Object semanticTokensRange(SemanticTokensRangeParams params, Continuation<? super SemanticTokens> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12254, 27852)), (service) -> {
            return invokeSemanticTokensRange(params, service);
        }, continuation);
    }

    @Override
    public Object moniker(MonikerParams params, Continuation<? super List<? extends Moniker>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12269, -28522)), (service) -> {
            return invokeMoniker(params, service);
        }, continuation);
    }

    @Override
    public Object inlayHint(InlayHintParams params, Continuation<? super List<? extends InlayHint>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12285, 10037)), (service) -> {
            return invokeInlayHint(params, service);
        }, continuation);
    }

    @Override
    public Object resolveInlayHint(InlayHint inlayHint, Continuation<? super InlayHint> continuation) {
        return runWithContext(inlayHint, new CoroutineName(decryptString(12240, 11218)), (service) -> {
            return invokeResolveInlayHint(inlayHint, service);
        }, continuation);
    }

    @Override
    public Object inlineValue(InlineValueParams params, Continuation<? super List<? extends InlineValue>> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12273, -29486)), (service) -> {
            return invokeInlineValue(params, service);
        }, continuation);
    }

    @Override
    public Object diagnostic(DocumentDiagnosticParams params, Continuation<? super DocumentDiagnosticReport> continuation) {
        return runWithContext(params, new CoroutineName(decryptString(12241, -30717)), (service) -> {
            return invokeDiagnostic(params, service);
        }, continuation);
    }

    private static final Unit invokeDidOpen(LspTextDocumentAdapter adapter, DidOpenTextDocumentParams params, TextDocumentService service) {
        adapter.service().didOpen(params);
        return Unit.INSTANCE;
    }

    private static final Unit invokeDidChange(LspTextDocumentAdapter adapter, DidChangeTextDocumentParams params, TextDocumentService service) {
        adapter.service().didChange(params);
        return Unit.INSTANCE;
    }

    private static final Unit invokeDidClose(LspTextDocumentAdapter adapter, DidCloseTextDocumentParams params, TextDocumentService service) {
        adapter.service().didClose(params);
        return Unit.INSTANCE;
    }

    private static final Unit invokeDidSave(LspTextDocumentAdapter adapter, DidSaveTextDocumentParams params, TextDocumentService service) {
        adapter.service().didSave(params);
        return Unit.INSTANCE;
    }

    private static final CompletableFuture invokeCompletion(CompletionParams params, TextDocumentService service) {
        return service.completion(params);
    }

    private static final CompletableFuture invokeResolveCompletionItem(CompletionItem item, TextDocumentService service) {
        return service.resolveCompletionItem(item);
    }

    private static final CompletableFuture invokeHover(HoverParams params, TextDocumentService service) {
        return service.hover(params);
    }

    private static final CompletableFuture invokeSignatureHelp(SignatureHelpParams params, TextDocumentService service) {
        return service.signatureHelp(params);
    }

    private static final CompletableFuture invokeDeclaration(DeclarationParams params, TextDocumentService service) {
        return service.declaration(params);
    }

    private static final CompletableFuture invokeDefinition(DefinitionParams params, TextDocumentService service) {
        return service.definition(params);
    }

    private static final CompletableFuture invokeTypeDefinition(TypeDefinitionParams params, TextDocumentService service) {
        return service.typeDefinition(params);
    }

    private static final CompletableFuture invokeImplementation(ImplementationParams params, TextDocumentService service) {
        return service.implementation(params);
    }

    private static final CompletableFuture invokeReferences(ReferenceParams params, TextDocumentService service) {
        return service.references(params);
    }

    private static final CompletableFuture invokeDocumentHighlight(DocumentHighlightParams params, TextDocumentService service) {
        return service.documentHighlight(params);
    }

    private static final CompletableFuture invokeDocumentSymbol(DocumentSymbolParams params, TextDocumentService service) {
        return service.documentSymbol(params);
    }

    private static final CompletableFuture invokeCodeAction(CodeActionParams params, TextDocumentService service) {
        return service.codeAction(params);
    }

    private static final CompletableFuture invokeResolveCodeAction(CodeAction codeAction, TextDocumentService service) {
        return service.resolveCodeAction(codeAction);
    }

    private static final CompletableFuture invokeCodeLens(CodeLensParams params, TextDocumentService service) {
        return service.codeLens(params);
    }

    private static final CompletableFuture invokeResolveCodeLens(CodeLens codeLens, TextDocumentService service) {
        return service.resolveCodeLens(codeLens);
    }

    private static final CompletableFuture invokeFormatting(DocumentFormattingParams params, TextDocumentService service) {
        return service.formatting(params);
    }

    private static final CompletableFuture invokeRangeFormatting(DocumentRangeFormattingParams params, TextDocumentService service) {
        return service.rangeFormatting(params);
    }

    private static final CompletableFuture invokeOnTypeFormatting(DocumentOnTypeFormattingParams params, TextDocumentService service) {
        return service.onTypeFormatting(params);
    }

    private static final CompletableFuture invokeRename(RenameParams params, TextDocumentService service) {
        return service.rename(params);
    }

    private static final CompletableFuture invokeLinkedEditingRange(LinkedEditingRangeParams params, TextDocumentService service) {
        return service.linkedEditingRange(params);
    }

    private static final Unit invokeWillSave(LspTextDocumentAdapter adapter, WillSaveTextDocumentParams params, TextDocumentService service) {
        adapter.service().willSave(params);
        return Unit.INSTANCE;
    }

    private static final CompletableFuture invokeWillSaveWaitUntil(WillSaveTextDocumentParams params, TextDocumentService service) {
        return service.willSaveWaitUntil(params);
    }

    private static final CompletableFuture invokeDocumentLink(DocumentLinkParams params, TextDocumentService service) {
        return service.documentLink(params);
    }

    private static final CompletableFuture invokeResolveDocumentLink(DocumentLink docLink, TextDocumentService service) {
        return service.documentLinkResolve(docLink);
    }

    private static final CompletableFuture invokeDocumentColor(DocumentColorParams params, TextDocumentService service) {
        return service.documentColor(params);
    }

    private static final CompletableFuture invokeColorPresentation(ColorPresentationParams params, TextDocumentService service) {
        return service.colorPresentation(params);
    }

    private static final CompletableFuture invokeFoldingRange(FoldingRangeRequestParams params, TextDocumentService service) {
        return service.foldingRange(params);
    }

    private static final CompletableFuture invokePrepareRename(PrepareRenameParams params, TextDocumentService service) {
        return service.prepareRename(params);
    }

    private static final CompletableFuture invokePrepareTypeHierarchy(TypeHierarchyPrepareParams params, TextDocumentService service) {
        return service.prepareTypeHierarchy(params);
    }

    private static final CompletableFuture invokeTypeHierarchySupertypes(TypeHierarchySupertypesParams params, TextDocumentService service) {
        return service.typeHierarchySupertypes(params);
    }

    private static final CompletableFuture invokeTypeHierarchySubtypes(TypeHierarchySubtypesParams params, TextDocumentService service) {
        return service.typeHierarchySubtypes(params);
    }

    private static final CompletableFuture invokePrepareCallHierarchy(CallHierarchyPrepareParams params, TextDocumentService service) {
        return service.prepareCallHierarchy(params);
    }

    private static final CompletableFuture invokeCallHierarchyIncomingCalls(CallHierarchyIncomingCallsParams params, TextDocumentService service) {
        return service.callHierarchyIncomingCalls(params);
    }

    private static final CompletableFuture invokeCallHierarchyOutgoingCalls(CallHierarchyOutgoingCallsParams params, TextDocumentService service) {
        return service.callHierarchyOutgoingCalls(params);
    }

    private static final CompletableFuture invokeSelectionRange(SelectionRangeParams params, TextDocumentService service) {
        return service.selectionRange(params);
    }

    private static final CompletableFuture invokeSemanticTokensFull(SemanticTokensParams params, TextDocumentService service) {
        return service.semanticTokensFull(params);
    }

    private static final CompletableFuture invokeSemanticTokensFullDelta(SemanticTokensDeltaParams params, TextDocumentService service) {
        return service.semanticTokensFullDelta(params);
    }

    private static final CompletableFuture invokeSemanticTokensRange(SemanticTokensRangeParams params, TextDocumentService service) {
        return service.semanticTokensRange(params);
    }

    private static final CompletableFuture invokeMoniker(MonikerParams params, TextDocumentService service) {
        return service.moniker(params);
    }

    private static final CompletableFuture invokeInlayHint(InlayHintParams params, TextDocumentService service) {
        return service.inlayHint(params);
    }

    private static final CompletableFuture invokeResolveInlayHint(InlayHint inlayHint, TextDocumentService service) {
        return service.resolveInlayHint(inlayHint);
    }

    private static final CompletableFuture invokeInlineValue(InlineValueParams params, TextDocumentService service) {
        return service.inlineValue(params);
    }

    private static final CompletableFuture invokeDiagnostic(DocumentDiagnosticParams params, TextDocumentService service) {
        return service.diagnostic(params);
    }

    // Decodes the table entry for the given id on first use and caches the result.
    private static String decryptString(int id, int key) {
        int index = (id ^ 0x2ffe) & 0xffff;
        if (encryptedStrings[index] == null) {
            return "";
        }
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int lookup;
            switch (chars[0] & 0xff) {
                case 0: lookup = 67; break;
                case 1: lookup = 100; break;
                case 2: lookup = 253; break;
                case 3: lookup = 49; break;
                case 4: lookup = 111; break;
                case 5: lookup = 116; break;
                case 6: lookup = 56; break;
                case 7: lookup = 192; break;
                case 8: lookup = 52; break;
                case 9: lookup = 91; break;
                case 10: lookup = 254; break;
                case 11: lookup = 232; break;
                case 12: lookup = 32; break;
                case 13: lookup = 184; break;
                case 14: lookup = 59; break;
                case 15: lookup = 54; break;
                case 16: lookup = 190; break;
                case 17: lookup = 187; break;
                case 18: lookup = 41; break;
                case 19: lookup = 3; break;
                case 20: lookup = 92; break;
                case 21: lookup = 228; break;
                case 22: lookup = 98; break;
                case 23: lookup = 158; break;
                case 24: lookup = 236; break;
                case 25: lookup = 46; break;
                case 26: lookup = 123; break;
                case 27: lookup = 240; break;
                case 28: lookup = 195; break;
                case 29: lookup = 77; break;
                case 30: lookup = 167; break;
                case 31: lookup = 115; break;
                case 32: lookup = 30; break;
                case 33: lookup = 71; break;
                case 34: lookup = 119; break;
                case 35: lookup = 222; break;
                case 36: lookup = 109; break;
                case 37: lookup = 223; break;
                case 38: lookup = 230; break;
                case 39: lookup = 20; break;
                case 40: lookup = 8; break;
                case 41: lookup = 131; break;
                case 42: lookup = 239; break;
                case 43: lookup = 179; break;
                case 44: lookup = 163; break;
                case 45: lookup = 251; break;
                case 46: lookup = 180; break;
                case 47: lookup = 23; break;
                case 48: lookup = 69; break;
                case 49: lookup = 177; break;
                case 50: lookup = 175; break;
                case 51: lookup = 208; break;
                case 52: lookup = 26; break;
                case 53: lookup = 129; break;
                case 54: lookup = 58; break;
                case 55: lookup = 201; break;
                case 56: lookup = 12; break;
                case 57: lookup = 173; break;
                case 58: lookup = 225; break;
                case 59: lookup = 74; break;
                case 60: lookup = 181; break;
                case 61: lookup = 55; break;
                case 62: lookup = 202; break;
                case 63: lookup = 68; break;
                case 64: lookup = 124; break;
                case 65: lookup = 130; break;
                case 66: lookup = 246; break;
                case 67: lookup = 219; break;
                case 68: lookup = 198; break;
                case 69: lookup = 72; break;
                case 70: lookup = 183; break;
                case 71: lookup = 122; break;
                case 72: lookup = 60; break;
                case 73: lookup = 16; break;
                case 74: lookup = 117; break;
                case 75: lookup = 162; break;
                case 76: lookup = 96; break;
                case 77: lookup = 214; break;
                case 78: lookup = 209; break;
                case 79: lookup = 7; break;
                case 80: lookup = 212; break;
                case 81: lookup = 218; break;
                case 82: lookup = 185; break;
                case 83: lookup = 196; break;
                case 84: lookup = 4; break;
                case 85: lookup = 168; break;
                case 86: lookup = 154; break;
                case 87: lookup = 87; break;
                case 88: lookup = 137; break;
                case 89: lookup = 231; break;
                case 90: lookup = 105; break;
                case 91: lookup = 255; break;
                case 92: lookup = 114; break;
                case 93: lookup = 178; break;
                case 94: lookup = 233; break;
                case 95: lookup = 66; break;
                case 96: lookup = 1; break;
                case 97: lookup = 81; break;
                case 98: lookup = 40; break;
                case 99: lookup = 106; break;
                case 100: lookup = 25; break;
                case 101: lookup = 216; break;
                case 102: lookup = 102; break;
                case 103: lookup = 248; break;
                case 104: lookup = 76; break;
                case 105: lookup = 97; break;
                case 106: lookup = 217; break;
                case 107: lookup = 28; break;
                case 108: lookup = 75; break;
                case 109: lookup = 29; break;
                case 110: lookup = 237; break;
                case 111: lookup = 140; break;
                case 112: lookup = 174; break;
                case 113: lookup = 197; break;
                case 114: lookup = 101; break;
                case 115: lookup = 141; break;
                case 116: lookup = 159; break;
                case 117: lookup = 15; break;
                case 118: lookup = 53; break;
                case 119: lookup = 11; break;
                case 120: lookup = 206; break;
                case 121: lookup = 205; break;
                case 122: lookup = 245; break;
                case 123: lookup = 10; break;
                case 124: lookup = 84; break;
                case 125: lookup = 45; break;
                case 126: lookup = 9; break;
                case 127: lookup = 204; break;
                case 128: lookup = 43; break;
                case 129: lookup = 88; break;
                case 130: lookup = 226; break;
                case 131: lookup = 244; break;
                case 132: lookup = 110; break;
                case 133: lookup = 250; break;
                case 134: lookup = 51; break;
                case 135: lookup = 182; break;
                case 136: lookup = 44; break;
                case 137: lookup = 47; break;
                case 138: lookup = 93; break;
                case 139: lookup = 65; break;
                case 140: lookup = 160; break;
                case 141: lookup = 242; break;
                case 142: lookup = 128; break;
                case 143: lookup = 241; break;
                case 144: lookup = 6; break;
                case 145: lookup = 57; break;
                case 146: lookup = 157; break;
                case 147: lookup = 207; break;
                case 148: lookup = 229; break;
                case 149: lookup = 33; break;
                case 150: lookup = 103; break;
                case 151: lookup = 86; break;
                case 152: lookup = 108; break;
                case 153: lookup = 191; break;
                case 154: lookup = 146; break;
                case 155: lookup = 252; break;
                case 156: lookup = 61; break;
                case 157: lookup = 19; break;
                case 158: lookup = 227; break;
                case 159: lookup = 82; break;
                case 160: lookup = 89; break;
                case 161: lookup = 144; break;
                case 162: lookup = 145; break;
                case 163: lookup = 50; break;
                case 164: lookup = 136; break;
                case 165: lookup = 238; break;
                case 166: lookup = 139; break;
                case 167: lookup = 166; break;
                case 168: lookup = 62; break;
                case 169: lookup = 132; break;
                case 170: lookup = 188; break;
                case 171: lookup = 234; break;
                case 172: lookup = 99; break;
                case 173: lookup = 95; break;
                case 174: lookup = 63; break;
                case 175: lookup = 152; break;
                case 176: lookup = 169; break;
                case 177: lookup = 127; break;
                case 178: lookup = 36; break;
                case 179: lookup = 203; break;
                case 180: lookup = 79; break;
                case 181: lookup = 31; break;
                case 182: lookup = 14; break;
                case 183: lookup = 164; break;
                case 184: lookup = 80; break;
                case 185: lookup = 155; break;
                case 186: lookup = 94; break;
                case 187: lookup = 5; break;
                case 188: lookup = 153; break;
                case 189: lookup = 42; break;
                case 190: lookup = 138; break;
                case 191: lookup = 78; break;
                case 192: lookup = 193; break;
                case 193: lookup = 200; break;
                case 194: lookup = 210; break;
                case 195: lookup = 170; break;
                case 196: lookup = 104; break;
                case 197: lookup = 38; break;
                case 198: lookup = 22; break;
                case 199: lookup = 199; break;
                case 200: lookup = 215; break;
                case 201: lookup = 134; break;
                case 202: lookup = 189; break;
                case 203: lookup = 39; break;
                case 204: lookup = 142; break;
                case 205: lookup = 85; break;
                case 206: lookup = 213; break;
                case 207: lookup = 120; break;
                case 208: lookup = 161; break;
                case 209: lookup = 2; break;
                case 210: lookup = 125; break;
                case 211: lookup = 243; break;
                case 212: lookup = 247; break;
                case 213: lookup = 35; break;
                case 214: lookup = 176; break;
                case 215: lookup = 220; break;
                case 216: lookup = 17; break;
                case 217: lookup = 126; break;
                case 218: lookup = 18; break;
                case 219: lookup = 148; break;
                case 220: lookup = 171; break;
                case 221: lookup = 133; break;
                case 222: lookup = 113; break;
                case 223: lookup = 13; break;
                case 224: lookup = 194; break;
                case 225: lookup = 121; break;
                case 226: lookup = 112; break;
                case 227: lookup = 172; break;
                case 228: lookup = 37; break;
                case 229: lookup = 0; break;
                case 230: lookup = 70; break;
                case 231: lookup = 64; break;
                case 232: lookup = 150; break;
                case 233: lookup = 165; break;
                case 234: lookup = 221; break;
                case 235: lookup = 143; break;
                case 236: lookup = 249; break;
                case 237: lookup = 73; break;
                case 238: lookup = 21; break;
                case 239: lookup = 48; break;
                case 240: lookup = 135; break;
                case 241: lookup = 24; break;
                case 242: lookup = 211; break;
                case 243: lookup = 151; break;
                case 244: lookup = 224; break;
                case 245: lookup = 149; break;
                case 246: lookup = 107; break;
                case 247: lookup = 118; break;
                case 248: lookup = 186; break;
                case 249: lookup = 27; break;
                case 250: lookup = 235; break;
                case 251: lookup = 34; break;
                case 252: lookup = 90; break;
                case 253: lookup = 147; break;
                case 254: lookup = 83; break;
                default: lookup = 156; break;
            }
            int seed = lookup;
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }
}
