package app.vault2

/** A byte count as the model panel shows it: 2588147712 gives "2.4GB", 157286400 gives "150MB". */
fun formatFileSize(bytes: Long): String =
    if (bytes >= 1_073_741_824L) "%.1fGB".format(bytes / 1_073_741_824.0) else "${bytes / 1_048_576}MB"
