/*
 * Flow extension that keeps only the values the predicate accepts, checked lazily on each
 * collection.
 */
package app.common.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

fun <T> Flow<T>.filterBy(predicate: (T) -> Boolean): Flow<T> = filter { predicate(it) }
