package app.photo

/** A knowledge-graph edge is a fact row: [weight] is its confidence. */
fun GraphEdge(
    subject: String,
    predicate: String,
    obj: String,
    weight: Double = 1.0,
    source: String,
): FactEntity = FactEntity(subject = subject, predicate = predicate, obj = obj, confidence = weight, source = source)

/** An embedding as its stored blob (little-endian float32). */
fun encodeEmbedding(vector: FloatArray): ByteArray = vector.toBytes()
