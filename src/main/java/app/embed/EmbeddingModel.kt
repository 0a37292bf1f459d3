package app.embed

/**
 * The on-device model catalogue: every file the app fetches into filesDir/models. A model counts
 * as ready only at exactly [sizeBytes] (TaggedHolder.isDownloaded); [sha256] is checked after a
 * download when known. [optional] models are left out of the download prompt's total.
 */
enum class EmbeddingModel(
    val fileName: String,
    val sizeBytes: Long,
    val sha256: String?,
    val displayNameKo: String,
    val displayNameEn: String,
    val optional: Boolean,
) {
    GEMMA("gemma-4-E2B-it.litertlm", 2_588_147_712L, null, "대화 모델", "Chat model", true),
    YUNET("face_detection_yunet_2023mar.onnx", 232_589L, null, "얼굴 찾기", "Face detection", false),
    SFACE("face_recognition_sface_2021dec.onnx", 38_696_353L, null, "얼굴 구별", "Face recognition", false),
    SIGLIP("siglip2_b16_224_vision_q4f16.onnx", 93_586_281L, null, "장면 이해", "Scene understanding", false),
    SIGLIP_TEXT("siglip2_b16_224_text_q4f16.onnx", 442_779_433L, null, "문장 검색", "Text search", false);

    /** Where the file is fetched from: [baseUrl] (a setting) followed by the file name. */
    val url: String get() = baseUrl + fileName

    companion object {
        /**
         * The model server. The setting "telvoto.modelBaseUrl" points the app at another one; by
         * default it is the local model server (stubs/).
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("telvoto.modelBaseUrl") ?: "http://127.0.0.1:8765/models/"

        /** The models the Lab benchmark runs: faces, face embeddings and scene concepts. */
        @JvmStatic
        fun labModels(): ArrayList<EmbeddingModel> = arrayListOf(YUNET, SFACE, SIGLIP)
    }
}
