// TaskDispatcher's name for the unique-work enqueuer.
package app.tasks

import app.faces.ReenqueueTask

internal typealias BackgroundTask = ReenqueueTask
