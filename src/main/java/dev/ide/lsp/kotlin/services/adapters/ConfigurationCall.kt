/*
 * Forwards a configuration request to the adapter's client and returns its result list.
 */
package dev.ide.lsp.kotlin.services.adapters

import org.eclipse.lsp4j.ConfigurationParams

/** Calls the inner `configuration`. */
internal class ConfigurationCall internal constructor(private val adapter: LanguageClientAdapter) {
    /**
     * Entries are typed Any?, so null results pass through.
     */
    suspend operator fun invoke(params: ConfigurationParams): List<Any?> =
        adapter.client.configuration(params)
}
