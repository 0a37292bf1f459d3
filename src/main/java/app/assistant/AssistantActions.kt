package app.assistant

/** A click bound to the view model: kind 5 analyses only while charging, kind 6 anytime. */
class AssistantActions(private val model: AssistantViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> model.setAnalyzeAnytime(false)
            6 -> model.setAnalyzeAnytime(true)
        }
    }
}
