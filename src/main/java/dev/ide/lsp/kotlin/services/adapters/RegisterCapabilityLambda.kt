package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.RegistrationParams

class RegisterCapabilityLambda(
    private val adapter: LanguageClientAdapter,
    private val params: RegistrationParams,
) {
    suspend operator fun invoke() {
        try {
            adapter.client.registerCapability(params)
        } catch (ise: IllegalStateException) {
            throw unwrap(ise)
        }
    }

    // Rethrows the caught exception unchanged.
    private fun unwrap(ise: IllegalStateException): IllegalStateException {
        return ise
    }
}
