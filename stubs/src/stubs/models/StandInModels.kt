package stubs.models

import app.embed.EmbeddingModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt
import kotlin.random.Random

/**
 * Stand-in model files (the real YuNet, SFace and SigLIP files come from the net, which no
 * machine here reaches). Each is a tiny ONNX graph, written here byte by byte, with the input and
 * output names and shapes the app reads:
 * - YuNet: input [1,3,64,64] BGR; outputs cls_/obj_/bbox_/kps_{8,16,32}. A 32-px cell scores as a
 *   face where it is clearly redder than blue (skin-like); landmarks sit where a face's would.
 * - SFace: [1,3,112,112] -> fc1 [1,128], from the crop's mean colour.
 * - SigLIP image: pixel_values [1,3,224,224] -> pooler_output [1,768], from the mean colour, in
 *   the space of assets/concepts/siglip2_text.f32 (see [conceptRow]).
 * - SigLIP text: input_ids [1,64] int64 -> outputs #0 and #1 [1,768].
 * [writeAll] pads each file to its catalogue size with a field ONNX Runtime skips, so the app
 * counts it as downloaded, and adds the on-device language model's file: zeros at its catalogue
 * size, which the LiteRT-LM stand-in (no model) accepts.
 */
object StandInModels {
    const val DIM = 768

    /** Writes the four ONNX stand-ins and the language model's file into [dir]; padded to catalogue sizes when [pad]. */
    fun writeAll(dir: File, pad: Boolean = true) {
        dir.mkdirs()
        RandomAccessFile(File(dir, EmbeddingModel.GEMMA.fileName), "rw").use { it.setLength(EmbeddingModel.GEMMA.sizeBytes) }
        for ((spec, bytes) in listOf(
            EmbeddingModel.YUNET to yunet(), EmbeddingModel.SFACE to sface(),
            EmbeddingModel.SIGLIP to siglipImage(), EmbeddingModel.SIGLIP_TEXT to siglipText(),
        )) {
            write(File(dir, spec.fileName), bytes, if (pad) spec.sizeBytes else bytes.size.toLong())
        }
    }

    /** Writes [model] padded to exactly [size] bytes with an unknown field of zeros. */
    fun write(file: File, model: ByteArray, size: Long) {
        RandomAccessFile(file, "rw").use { out ->
            out.setLength(0)
            out.write(model)
            val room = size - model.size
            if (room > 0) {
                require(room >= 3) { "no room to pad ${file.name}" }
                var k = 1
                while (room - 2 - k >= 0 && varintSize(room - 2 - k) != k) k++
                val length = room - 2 - k
                val head = Proto().apply { tag(100, 2); varint(length) }.bytes()
                out.write(head)
                out.setLength(size)
            }
        }
    }

    fun yunet(side: Int = 64): ByteArray {
        val g = Graph()
        g.input("input", 1, longArrayOf(1, 3, side.toLong(), side.toLong()))
        for (s in intArrayOf(8, 16, 32)) {
            val n = (side / s) * (side / s)
            val w = FloatArray(3 * s * s) { i -> when (i / (s * s)) { 0 -> -1f; 2 -> 1f; else -> 0f } / (255f * s * s) }
            g.init("w$s", longArrayOf(1, 3, s.toLong(), s.toLong()), w)
            g.node("Conv", listOf("input", "w$s"), "c$s", ints("strides", s, s), ints("kernel_shape", s, s))
            g.initLongs("shape$s", longArrayOf(1, -1, 1))
            g.node("Reshape", listOf("c$s", "shape$s"), "v$s")
            // Only the coarsest stride answers, so a face-coloured area gives one box per 32-px cell.
            g.init("t$s", longArrayOf(1), floatArrayOf(if (s == 32) 0.25f else 10f))
            g.node("Sub", listOf("v$s", "t$s"), "d$s")
            g.init("k$s", longArrayOf(1), floatArrayOf(40f))
            g.node("Mul", listOf("d$s", "k$s"), "m$s")
            g.node("Sigmoid", listOf("m$s"), "cls_$s")
            g.node("Identity", listOf("cls_$s"), "obj_$s")
            g.init("b$s", longArrayOf(1, n.toLong(), 4), FloatArray(n * 4) { i -> if (i % 4 < 2) 0.5f else 0f })
            g.node("Identity", listOf("b$s"), "bbox_$s")
            // Landmarks in cell units, laid out in the box as in the reference crop.
            val ref = floatArrayOf(38.29f, 51.70f, 73.53f, 51.50f, 56.03f, 71.74f, 41.55f, 92.37f, 70.73f, 92.20f)
            g.init("p$s", longArrayOf(1, n.toLong(), 10), FloatArray(n * 10) { i -> ref[i % 10] / 112f })
            g.node("Identity", listOf("p$s"), "kps_$s")
            val cells = n.toLong()
            g.output("cls_$s", 1, longArrayOf(1, cells, 1)); g.output("obj_$s", 1, longArrayOf(1, cells, 1))
            g.output("bbox_$s", 1, longArrayOf(1, cells, 4)); g.output("kps_$s", 1, longArrayOf(1, cells, 10))
        }
        return g.model()
    }

    fun sface(): ByteArray {
        val g = Graph()
        g.input("data", 1, longArrayOf(1, 3, 112, 112))
        g.node("ReduceMean", listOf("data"), "mean", ints("axes", 2, 3), int("keepdims", 0))
        g.init("centre", longArrayOf(1), floatArrayOf(128f))
        g.node("Sub", listOf("mean", "centre"), "centred")
        val random = Random(7)
        g.init("w", longArrayOf(3, 128), FloatArray(3 * 128) { random.nextFloat() * 2 - 1 })
        g.node("MatMul", listOf("centred", "w"), "fc1")
        g.output("fc1", 1, longArrayOf(1, 128))
        return g.model()
    }

    /** The SigLIP stand-in's projection: mean RGB in -1..1 -> [DIM]. */
    fun projection(): FloatArray {
        val random = Random(11)
        return FloatArray(3 * DIM) { random.nextFloat() * 2 - 1 }
    }

    /** The text row whose image match is a mean colour of [rgb] (each -1..1): unit length. */
    fun conceptRow(rgb: FloatArray): FloatArray {
        val p = projection()
        val row = FloatArray(DIM) { j -> rgb[0] * p[j] + rgb[1] * p[DIM + j] + rgb[2] * p[2 * DIM + j] }
        val norm = sqrt(row.fold(0f) { a, v -> a + v * v }).takeIf { it > 0f } ?: 1f
        return FloatArray(DIM) { row[it] / norm }
    }

    /** Each concept's colour in the stand-in SigLIP space (mean RGB, -1..1); others are grey-ish. */
    private val conceptColors = mapOf(
        "food" to floatArrayOf(.8f, .2f, -.6f), "restaurant" to floatArrayOf(.6f, .1f, -.5f),
        "drinks" to floatArrayOf(.2f, -.2f, -.7f), "bbq" to floatArrayOf(.5f, -.3f, -.8f),
        "cafe" to floatArrayOf(.3f, .0f, -.4f), "dessert" to floatArrayOf(.9f, .5f, .1f),
        "noodles" to floatArrayOf(.7f, .5f, -.6f), "coffee" to floatArrayOf(-.2f, -.5f, -.8f),
        "birthday_cake" to floatArrayOf(.9f, .3f, .5f), "birthday_party" to floatArrayOf(.8f, .2f, .7f),
        "home" to floatArrayOf(.2f, .1f, .0f), "city_night" to floatArrayOf(-.9f, -.9f, -.7f),
        "sky" to floatArrayOf(-.5f, .1f, .9f), "beach" to floatArrayOf(.5f, .4f, .0f),
        "snow" to floatArrayOf(.9f, .9f, .95f), "forest" to floatArrayOf(-.6f, .5f, -.6f),
        "flower" to floatArrayOf(.9f, -.6f, .4f), "swimming" to floatArrayOf(-.7f, .4f, .9f),
        "pet" to floatArrayOf(.3f, .1f, -.2f), "document" to floatArrayOf(.95f, .95f, .85f),
        "screen_text" to floatArrayOf(.6f, .6f, .9f),
    )

    /** Writes the concept text rows (LE float32, concepts.tsv order) for the stand-in SigLIP. */
    fun writeConceptRows(tsv: File, out: File) {
        val ids = tsv.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.substringBefore('\t') }
        val buffer = ByteBuffer.allocate(ids.size * DIM * 4).order(ByteOrder.LITTLE_ENDIAN)
        for (id in ids) conceptRow(conceptColors[id] ?: floatArrayOf(.1f, .1f, .1f)).forEach { buffer.putFloat(it) }
        out.writeBytes(buffer.array())
    }

    fun siglipImage(): ByteArray {
        val g = Graph()
        g.input("pixel_values", 1, longArrayOf(1, 3, 224, 224))
        g.node("ReduceMean", listOf("pixel_values"), "mean", ints("axes", 2, 3), int("keepdims", 0))
        g.init("w", longArrayOf(3, DIM.toLong()), projection())
        g.node("MatMul", listOf("mean", "w"), "pooler_output")
        g.output("pooler_output", 1, longArrayOf(1, DIM.toLong()))
        return g.model()
    }

    fun siglipText(): ByteArray {
        val g = Graph()
        g.input("input_ids", 7, longArrayOf(1, 64))
        g.node("Cast", listOf("input_ids"), "ids", int("to", 1))
        val random = Random(13)
        g.init("w", longArrayOf(64, DIM.toLong()), FloatArray(64 * DIM) { random.nextFloat() * 2 - 1 })
        g.node("MatMul", listOf("ids", "w"), "text_embeds")
        g.node("Identity", listOf("text_embeds"), "pooler_output")
        g.output("text_embeds", 1, longArrayOf(1, DIM.toLong()))
        g.output("pooler_output", 1, longArrayOf(1, DIM.toLong()))
        return g.model()
    }

    private fun ints(name: String, vararg values: Int) = Proto().apply {
        string(1, name); values.forEach { tag(8, 0); varint(it.toLong()) }; tag(20, 0); varint(7)
    }

    private fun int(name: String, value: Int) = Proto().apply {
        string(1, name); tag(3, 0); varint(value.toLong()); tag(20, 0); varint(2)
    }

    private fun varintSize(v: Long): Int {
        var n = 1; var x = v ushr 7
        while (x != 0L) { n++; x = x ushr 7 }
        return n
    }

    /** A protobuf message, written field by field. */
    private class Proto {
        private val out = ByteArrayOutputStream()
        fun bytes(): ByteArray = out.toByteArray()
        fun varint(value: Long) {
            var v = value
            while (v and 0x7FL.inv() != 0L) { out.write(((v and 0x7F) or 0x80).toInt()); v = v ushr 7 }
            out.write(v.toInt())
        }
        fun tag(field: Int, wire: Int) = varint(((field shl 3) or wire).toLong())
        fun bytes(field: Int, value: ByteArray) { tag(field, 2); varint(value.size.toLong()); out.write(value) }
        fun string(field: Int, value: String) = bytes(field, value.toByteArray())
        fun message(field: Int, value: Proto) = bytes(field, value.bytes())
    }

    /** An ONNX GraphProto under construction, and the ModelProto around it (opset 13). */
    private class Graph {
        private val graph = Proto().apply { string(2, "stand-in") }

        fun node(op: String, inputs: List<String>, output: String, vararg attributes: Proto) {
            graph.message(1, Proto().apply {
                inputs.forEach { string(1, it) }; string(2, output); string(3, output); string(4, op)
                attributes.forEach { message(5, it) }
            })
        }

        fun init(name: String, dims: LongArray, values: FloatArray) {
            val raw = ByteBuffer.allocate(values.size * 4).order(ByteOrder.LITTLE_ENDIAN)
            values.forEach { raw.putFloat(it) }
            tensor(name, dims, 1, raw.array())
        }

        fun initLongs(name: String, values: LongArray) {
            val raw = ByteBuffer.allocate(values.size * 8).order(ByteOrder.LITTLE_ENDIAN)
            values.forEach { raw.putLong(it) }
            tensor(name, longArrayOf(values.size.toLong()), 7, raw.array())
        }

        private fun tensor(name: String, dims: LongArray, type: Int, raw: ByteArray) {
            graph.message(5, Proto().apply {
                dims.forEach { tag(1, 0); varint(it) }; tag(2, 0); varint(type.toLong()); string(8, name); bytes(9, raw)
            })
        }

        private fun valueInfo(name: String, type: Int, dims: LongArray) = Proto().apply {
            string(1, name)
            message(2, Proto().apply {
                message(1, Proto().apply {
                    tag(1, 0); varint(type.toLong())
                    message(2, Proto().apply { dims.forEach { d -> message(1, Proto().apply { tag(1, 0); varint(d) }) } })
                })
            })
        }

        fun input(name: String, type: Int, dims: LongArray) = graph.message(11, valueInfo(name, type, dims))
        fun output(name: String, type: Int, dims: LongArray) = graph.message(12, valueInfo(name, type, dims))

        fun model(): ByteArray = Proto().apply {
            tag(1, 0); varint(8)
            message(8, Proto().apply { string(1, ""); tag(2, 0); varint(13) })
            message(7, graph)
        }.bytes()
    }
}
