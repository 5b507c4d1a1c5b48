package app.liveness

import kotlinx.coroutines.CoroutineScope

/** Reports a card that could not be read and shows what the backend answers (verifyCard). */
class ReadCardFailedCoroutine(private val viewModel: CardReaderViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.verifyCard()
}
