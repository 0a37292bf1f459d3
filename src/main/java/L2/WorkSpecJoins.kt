// WorkManager's WorkSpec under the name the tree uses for it.
package L2

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec

typealias s_2 = WorkSpec

var WorkSpec.j: Constraints
    get() = constraints
    set(value) {
        constraints = value
    }

var WorkSpec.e: Data
    get() = input
    set(value) {
        input = value
    }
