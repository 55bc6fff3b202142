package flashcard

import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted flash card model to the URL of its expression's image.
class ImageUriCollector(private val collector: FlowCollector<String?>) : FlowCollector<FlashCardModel> {
    override suspend fun emit(value: FlashCardModel) {
        // Emits once per model, so repeated models emit the same URL again.
        collector.emit(value.expression.image.url)
    }
}
