package app.island
enum class MessageLevel { Info, Done, Warning, Pause, Working, Progress, Download, VAULT }
