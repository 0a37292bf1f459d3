package app.assistant

private class ModelInstallTask(val vm: AssistantViewModel, val modelName: String) {
    suspend fun run() {
        // Generates event titles over the database using modelName.
        EventTitleGenerator.generateEventTitle(vm.app(), vm.container.database, modelName)
    }
}
