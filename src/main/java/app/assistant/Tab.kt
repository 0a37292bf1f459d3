package app.assistant

import androidx.compose.ui.graphics.vector.ImageVector

/** 하단 탭: 경로, 라벨, 기본/선택 아이콘. */
data class Tab(
    val route: String,
    val label: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector,
)
