/*
 * Forwards an untyped telemetry payload to the adapter's client when invoked.
 */
package dev.ide.lsp.kotlin.services.adapters

class TelemetryEventLambda(
    private val adapter: LanguageClientAdapter,
    private val payload: Any,
) {
    suspend operator fun invoke() {
        adapter.client.telemetryEvent(payload)
    }
}
