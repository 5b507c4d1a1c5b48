package app.flow2

import kotlinx.coroutines.flow.FlowCollector

class IntArrayEmitter(private val source: IntArraySource) {
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        // The listed ints are emitted first (none when null), then the mask values in ascending
        // order.
        source.ints?.forEach { collector.emit(it) }
        // Each set bit in the two 64-bit masks stands for the value base + bit index (high mask offset by 64)
        if (source.lowBits != 0L) {
            // With base 10 and lowBits 5 (bits 0 and 2), this emits 10 and 12.
            for (i in 0 until 64) if ((source.lowBits and (1L shl i)) != 0L) {
                collector.emit(source.base + i)
            }
        }
        if (source.highBits != 0L) {
            for (i in 0 until 64) if ((source.highBits and (1L shl i)) != 0L) {
                collector.emit(source.base + 64 + i)
            }
        }
    }
}
