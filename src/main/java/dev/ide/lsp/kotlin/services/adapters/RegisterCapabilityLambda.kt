/*
 * Holds one capability registration request and, when invoked, passes it to the adapter's client.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.RegistrationParams

class RegisterCapabilityLambda(
    private val adapter: LanguageClientAdapter,
    private val params: RegistrationParams,
) {
    suspend operator fun invoke() {
        adapter.client.registerCapability(params)
    }
}
