/*
 * Runs one photo through a YuNet ONNX session and returns face boxes with landmarks. The
 * constructor opens the session once and reads its input size. detect builds the input tensor,
 * decodes every stride's grid of scores and offsets into candidates, and passes them to suppress,
 * which uses iou to drop overlapping boxes. The session is kept until close, so one detector can
 * serve many photos.
 */
package app.embed

import ai.onnxruntime.OnnxTensor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import java.io.File
import java.nio.FloatBuffer
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * YuNet face detection through ONNX Runtime. The photo is scaled to fit the model's input
 * (letterboxed at the top left), fed as BGR 0–255 channel-first, and the per-stride outputs
 * cls_/obj_/bbox_/kps_ {8, 16, 32} are decoded into boxes with five landmarks in the photo's
 * pixel space, then overlapping boxes are suppressed.
 */
class FaceDetector(model: File) : AutoCloseable {

    /**
     * Opened once per detector and reused by every detect call; close releases it.
     */
    private val session = OnnxSessions.create(model)
    private val inputName = session.inputNames.first()
    private val inputWidth: Int
    private val inputHeight: Int

    /**
     * The input shape is read as [batch, channels, height, width], the same order detect builds
     * its tensor in.
     */
    init {
        // A dynamic input side (-1) takes the usual 640.
        val shape = (session.inputInfo.getValue(inputName).info as ai.onnxruntime.TensorInfo).shape
        inputHeight = shape[2].toInt().takeIf { it > 0 } ?: 640
        inputWidth = shape[3].toInt().takeIf { it > 0 } ?: 640
    }

    fun detect(bitmap: Bitmap): List<Face> {
        // One scale for both axes keeps the aspect ratio. For example, a 1280×960 photo into
        // 640×640 gives min(0.5, 0.667) = 0.5, so it becomes 640×480 and the bottom 160 rows stay
        // zero.
        val scale = min(inputWidth.toFloat() / bitmap.width, inputHeight.toFloat() / bitmap.height)
        val input = Bitmap.createBitmap(inputWidth, inputHeight, Bitmap.Config.ARGB_8888)
        // max(1, …) keeps a very thin photo from scaling to a zero width or height, which
        // createScaledBitmap rejects.
        val scaled = Bitmap.createScaledBitmap(
            bitmap,
            max(1, (bitmap.width * scale).toInt()),
            max(1, (bitmap.height * scale).toInt()),
            true,
        )
        Canvas(input).drawBitmap(scaled, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val plane = inputWidth * inputHeight
        val pixels = IntArray(plane)
        input.getPixels(pixels, 0, inputWidth, 0, 0, inputWidth, inputHeight)
        // Channel-first layout: the whole blue plane comes first, then green, then red, each plane
        // pixels long.
        val buffer = FloatBuffer.allocate(3 * plane)
        for (i in pixels.indices) {
            val color = pixels[i]
            buffer.put(i, (color and 0xFF).toFloat())                       // B
            buffer.put(plane + i, (color shr 8 and 0xFF).toFloat())         // G
            buffer.put(2 * plane + i, (color shr 16 and 0xFF).toFloat())    // R
        }
        val tensor = OnnxTensor.createTensor(
            OnnxSessions.environment, buffer,
            longArrayOf(1, 3, inputHeight.toLong(), inputWidth.toLong()),
        )
        val found = ArrayList<Face>()
        // The input tensor and the run's outputs are both closed when this block ends, so values
        // copies every output into a FloatArray first.
        tensor.use { inputTensor ->
            session.run(mapOf(inputName to inputTensor)).use { outputs ->
                fun values(name: String): FloatArray {
                    val value = outputs.get(name).get() as OnnxTensor
                    val floats = value.floatBuffer
                    return FloatArray(floats.remaining()).also { floats.get(it) }
                }
                for (stride in STRIDES) {
                    val cls = values("cls_$stride")
                    val obj = values("obj_$stride")
                    val bbox = values("bbox_$stride")
                    val kps = values("kps_$stride")
                    // With a 640×640 input, stride 8 gives an 80×80 grid, 16 gives 40×40 and 32
                    // gives 20×20.
                    val cols = inputWidth / stride
                    val rows = inputHeight / stride
                    for (r in 0 until rows) {
                        for (c in 0 until cols) {
                            // Cells are row-major, so idx indexes one value in cls and obj, four
                            // in bbox and ten in kps.
                            val idx = r * cols + c
                            // The score is the geometric mean of the clamped class and objectness
                            // values. For example, cls 0.81 and obj 0.49 give sqrt(0.3969) = 0.63,
                            // which passes the 0.5 threshold.
                            val score = sqrt(cls[idx].coerceIn(0f, 1f) * obj[idx].coerceIn(0f, 1f))
                            if (score < SCORE_THRESHOLD) continue
                            // The centre is the cell plus the predicted offset, times the stride.
                            // For example, stride 16, column 10 and offset 0.5 give cx = 168 input
                            // pixels. The size is the exponential of the prediction times the
                            // stride.
                            val cx = (c + bbox[idx * 4]) * stride
                            val cy = (r + bbox[idx * 4 + 1]) * stride
                            val w = exp(bbox[idx * 4 + 2]) * stride
                            val h = exp(bbox[idx * 4 + 3]) * stride
                            // Even entries are x values offset by the column and odd entries are y
                            // values offset by the row; dividing by scale maps them to photo
                            // pixels.
                            val landmarks = FloatArray(10) { k ->
                                val cell = if (k % 2 == 0) c else r
                                (kps[idx * 10 + k] + cell) * stride / scale
                            }
                            // Stored as the top-left corner and size divided by scale. Because the
                            // letterbox sits at the top left, no shift is needed.
                            found += Face(
                                (cx - w / 2) / scale, (cy - h / 2) / scale, w / scale, h / scale,
                                score, landmarks,
                            )
                        }
                    }
                }
            }
        }
        return suppress(found)
    }

    /** Greedy non-maximum suppression, best score first. */
    private fun suppress(faces: List<Face>): List<Face> {
        val kept = ArrayList<Face>()
        // A face is kept only if its IoU with every face already kept is at most 0.3, so of two
        // overlapping boxes the lower-scoring one is dropped.
        for (face in faces.sortedByDescending { it.score }) {
            if (kept.none { iou(it, face) > NMS_THRESHOLD }) kept += face
        }
        return kept
    }

    /**
     * For example, two 10×10 boxes offset by 5 in x overlap by 50, giving 50 / (100 + 100 − 50) ≈
     * 0.33. That is above 0.3, so the weaker box is suppressed. Boxes that only touch give 0.
     */
    private fun iou(a: Face, b: Face): Float {
        val w = min(a.x + a.w, b.x + b.w) - max(a.x, b.x)
        val h = min(a.y + a.h, b.y + b.h) - max(a.y, b.y)
        if (w <= 0f || h <= 0f) return 0f
        val inter = w * h
        return inter / (a.w * a.h + b.w * b.h - inter)
    }

    override fun close() = session.close()

    companion object {
        // These must match the model's output names cls_8 … kps_32; for a missing name, values
        // throws.
        private val STRIDES = intArrayOf(8, 16, 32)
        private const val SCORE_THRESHOLD = 0.5f
        private const val NMS_THRESHOLD = 0.3f
    }
}
