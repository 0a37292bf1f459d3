package app.assistant

import app.embed.Concept

// The vocabulary (concepts.tsv) has one label per concept, which the Lab shows in either language.

val Concept.en: String get() = label

val Concept.ko: String get() = label
