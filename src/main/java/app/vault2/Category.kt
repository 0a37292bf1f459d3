/*
 * Browse filter that selects by one category type, with a short readable string form.
 */
package app.vault2

import app.vault2.category.CategoryType

data class Category(val type: CategoryType) : BrowseFilter {
    override fun toString(): String {
        return "Category(type=$type)"
    }
}
