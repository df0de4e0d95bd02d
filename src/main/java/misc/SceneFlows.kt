package misc

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Emits [seconds], then one less every [intervalMillis] down to 0. */
fun countDownFlow(seconds: Int, intervalMillis: Long): Flow<Int> = flow {
    for (left in seconds downTo 0) {
        emit(left)
        if (left > 0) delay(intervalMillis)
    }
}

/** Same as [countDownFlow]. */
fun countdownFlow(seconds: Int, intervalMillis: Long): Flow<Int> = countDownFlow(seconds, intervalMillis)
