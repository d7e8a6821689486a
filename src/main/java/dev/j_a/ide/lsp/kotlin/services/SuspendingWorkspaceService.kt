package dev.j_a.ide.lsp.kotlin.services

/** The suspending face of an lsp4j `WorkspaceService`. */
interface SuspendingWorkspaceService
