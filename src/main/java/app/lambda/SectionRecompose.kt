package app.lambda

import app.assistant.LabViewModel
import app.assistant.ModelState
import app.embed.EmbeddingModel

/** A Lab model's download progress (kind 2): the model shows as not ready yet, at [p]. */
class SectionRecompose(private val viewModel: LabViewModel, private val model: EmbeddingModel, private val kind: Int) : (Float) -> Unit {
    override fun invoke(p: Float) {
        viewModel.updateModel(model, ModelState(false, p, null))
    }
}
