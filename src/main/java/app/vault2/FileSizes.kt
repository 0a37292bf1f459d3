package app.vault2

/** A byte count as the model panel shows it: 2588147712 gives "2.4GB", 157286400 gives "150MB". */
fun formatFileSize(bytes: Long): String =
    if (bytes >= 1_073_741_824L) "%.1fGB".format(bytes / 1_073_741_824.0) else "${bytes / 1_048_576}MB"

/** A file's size as the vault item card shows it: 512 gives "512 B", 2048 gives "2.0 KB". */
object FileSizes {
    fun format(bytes: Long): String = when {
        bytes >= 1_073_741_824L -> "%.1f GB".format(bytes / 1_073_741_824.0)
        bytes >= 1_048_576L -> "%.1f MB".format(bytes / 1_048_576.0)
        bytes >= 1024L -> "%.1f KB".format(bytes / 1024.0)
        else -> "$bytes B"
    }
}
