package fxc.dev.common.extension.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Emits all of first, then all of second; second starts only after first completes.
 */
fun <T> concat(first: Flow<T>, second: Flow<T>): Flow<T> = flow {
    first.collect(this)
    second.collect(this)
}

/**
 * Emits value first, then all of this flow.
 */
fun <T> Flow<T>.concat(value: T): Flow<T> = concat(flowOf(value), this)
