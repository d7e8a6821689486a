package dev.j_a.ide.lsp.kotlin.services

/** Marks the suspending face of an lsp4j server of type [T]. */
interface SuspendingServer<T>
