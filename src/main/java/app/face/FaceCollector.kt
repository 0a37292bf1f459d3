package app.face

import kotlinx.coroutines.flow.FlowCollector

/** A collector of a face flow; FaceContinuation is the resume frame of its emit. */
interface FaceCollector : FlowCollector<Any?>
