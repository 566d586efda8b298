package com.stripe.sentry.http.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** JSON encoding of a report. */
@Serializable
data class Report(
    val release: BuildConfigData,
    val exception: ExceptionValuesSchema,
    val tags: Map<String, String>,
    val contexts: Contexts,
) {

    // unfortunately there's a level of nesting in the encoding of exceptions
    // in Sentry so we need this wrapper type
    @Serializable
    data class ExceptionValuesSchema(val values: List<ExceptionSchema>)

    /**
     * Serialized field names follow the Kotlin property names, so renaming a property changes the
     * JSON key unless a SerialName is added.
     */
    @Serializable
    data class ExceptionSchema(
        val type: String,
        val value: String,
        val stacktrace: StackTraceSchema,
        val mechanism: MechanismSchema,
    )

    @Serializable data class StackTraceSchema(val frames: List<StackTraceFrame>)

    /**
     * The SerialName annotations map the camelCase properties to the lineno and filename keys
     * Sentry expects.
     */
    @Serializable
    data class StackTraceFrame(
        @SerialName("lineno") val lineNumber: Int,
        @SerialName("filename") val fileName: String,
        val function: String,
    )

    /**
     * handled is false for crashes that no code caught.
     */
    @Serializable data class MechanismSchema(val handled: Boolean)
}
