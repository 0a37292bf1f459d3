package app.event

import java.time.MonthDay

/** 사람 한 명. name=null 이면 미지정. */
data class PersonInfo(
  val id: Long,
  val name: String?,
  val isMe: Boolean,
  val birthday: MonthDay?,
)
