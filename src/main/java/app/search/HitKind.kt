package app.search

/** What a recognised search chip stands for; chip ids carry a matching prefix (p:, g:, l:, e:, x:). */
enum class HitKind { Text, Time, Person, Group, Place, Concept, Event }
