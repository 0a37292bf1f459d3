package app.vault2

/** The library's sub-screens, named in the route library/{section} by their enum names. */
enum class SectionType { Organize, Collections, Settings }

typealias LibrarySection = SectionType
