/*
 * Holds one capability unregistration request and, when invoked, passes it to the adapter's
 * client.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.UnregistrationParams

class UnregisterCapabilityLambda(
    private val adapter: LanguageClientAdapter,
    private val params: UnregistrationParams,
) {
    suspend operator fun invoke() {
        adapter.client.unregisterCapability(params)
    }
}
