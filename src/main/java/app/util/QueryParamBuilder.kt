/*
 * Builds comma-joined values for query parameters.
 */
package app.util

/**
 * For example, prefix "t:" with values ["a","b"] gives "t:a,t:b", and a null or empty list gives
 * "*".
 */
object QueryParamBuilder {
    /**
     * The value of the query parameter [name]: the values, each with [prefix], joined by commas;
     * "*" (all) when there are none.
     */
    fun build(prefix: String, name: String, values: List<String>?): String =
        values?.takeIf { it.isNotEmpty() }?.joinToString(",") { prefix + it } ?: "*"
}
