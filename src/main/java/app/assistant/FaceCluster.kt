package app.assistant

import android.graphics.Bitmap

/** 얼굴 인식 모델로 묶은 얼굴 한 사람(같은 얼굴로 인식된 사진들). */
data class FaceCluster(val crops: List<Bitmap>, val photos: Int)
