// MemoryApp's name for the unique-work enqueuer.
package system

import app.faces.ReenqueueTask

internal typealias WorkEnqueuer = ReenqueueTask
