package app.memory.graph

/** Cidade de uma pessoa, com o número de ocorrências em n */
data class PersonCityRow(
    val personId: Long,
    val city: String,
    val n: Int,
)
