package assistant

/** The assistant's summary that PreviewLoader shows with its title: last month's recap. */
typealias AssistantSummary = app.recap.MonthRecap
