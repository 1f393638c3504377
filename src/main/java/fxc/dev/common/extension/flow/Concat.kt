package fxc.dev.common.extension.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits all of first, then all of second; second starts only after first completes.
 */
fun <T> concat(first: Flow<T>, second: Flow<T>): Flow<T> = flow {
    first.collect(this)
    second.collect(this)
}
