// MemoryApp's names for the unique-work enqueuer, the receiver and the charger scheduler.
package system

import app.faces.ChargeAnalysisScheduler
import app.faces.PowerConnectionReceiver
import app.faces.ReenqueueTask

internal typealias WorkEnqueuer = ReenqueueTask

internal typealias SystemEventReceiver = PowerConnectionReceiver

internal typealias PowerEvents = ChargeAnalysisScheduler
