/*
 * Reads the places asset into parallel column lists, then buckets every place into 0.5 degree
 * cells and hands the arrays plus the grid to GraphEdge. A place's row index is the key shared by
 * all the arrays and the grid entries.
 */
package app.data

import app.geo.GraphEdge
import com.telvoto.app.MemoryApp
import java.util.HashMap
import kotlin.math.floor

class PlaceLoader internal constructor(private val app: MemoryApp) {

    fun load(): GraphEdge {

        val reader = app.assets.open("geo/places.tsv").bufferedReader()

        val lats = ArrayList<Double>(100000)
        val lons = ArrayList<Double>(100000)
        val names = ArrayList<String>(100000)
        val areas = ArrayList<String>(100000)
        val regions = ArrayList<String>(100000)
        val countries = ArrayList<String>(100000)

        // Shares one instance per distinct string among the repeated columns.
        val pool = HashMap<String, String>()

        reader.useLines { lines ->
            for (line in lines) {
                if (line.isEmpty() || line[0] == '#') continue
                val p = line.split('\t')
                // Rows with fewer than six tab fields are skipped without error, and any extra
                // fields are ignored. A malformed number in the first two fields throws and aborts
                // the whole load.
                if (p.size >= 6) {
                    lats.add(p[0].toDouble())
                    lons.add(p[1].toDouble())
                    names.add(p[2])
                    areas.add(pool.getOrPut(p[3]) { p[3] })
                    regions.add(pool.getOrPut(p[4]) { p[4] })
                    countries.add(pool.getOrPut(p[5]) { p[5] })
                }
            }
        }

        // Buckets place indices into 0.5 degree cells, keyed by the packed cell coordinates.
        val grid = HashMap<Long, ArrayList<Int>>()
        for (i in 0 until lats.size) {
            val lat = lats[i]
            val lon = lons[i]
            // The latitude cell fills the high 32 bits. The longitude cell is masked into the low
            // 32 bits so that a negative value cannot overwrite the high half. For example, lat
            // 40.3 and lon -73.9 give cells 80 and -148.
            val key = (floor(lat / 0.5).toInt().toLong() shl 32) or (floor(lon / 0.5).toInt().toLong() and 0xFFFFFFFFL)
            grid.getOrPut(key) { ArrayList(4) }.add(i)
        }

        return GraphEdge(
            lats.toDoubleArray(),
            lons.toDoubleArray(),
            names.toTypedArray(),
            areas.toTypedArray(),
            regions.toTypedArray(),
            countries.toTypedArray(),
            grid.mapValues { it.value.toIntArray() }
        )
    }

}
