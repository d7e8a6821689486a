package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.UnregistrationParams

class UnregisterCapabilityLambda(
    private val adapter: LanguageClientAdapter,
    private val params: UnregistrationParams,
) {
    suspend operator fun invoke() {
        try {
            adapter.client.unregisterCapability(params)
        } catch (ise: IllegalStateException) {
            throw unwrap(ise)
        }
    }

    // Rethrows the caught exception unchanged.
    private fun unwrap(ise: IllegalStateException): IllegalStateException {
        return ise
    }
}
