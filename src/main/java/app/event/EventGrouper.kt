/*
 * Adapts MemoryGrouper's steps to the names the event builder calls. The list and map arguments
 * are copied into ArrayList and LinkedHashMap where the underlying methods take those types; the
 * other two steps pass straight through.
 */
package app.event

/** The event builder's names for [MemoryGrouper]'s steps. */
typealias EventGrouper = MemoryGrouper

fun MemoryGrouper.findHome(photos: List<PhotoRecord>) = estimateHome(ArrayList(photos))
fun MemoryGrouper.findWork(photos: List<PhotoRecord>, home: GeoPoint?) = estimateWorkplace(ArrayList(photos), home)
fun MemoryGrouper.groupIntoEvents(photos: List<PhotoRecord>, home: GeoPoint?, people: Map<Long, PersonInfo>) =
    group(photos, home, LinkedHashMap(people))
fun MemoryGrouper.findCompanions(events: List<EventDraft>) = findFrequentCompanions(events)
fun MemoryGrouper.propagateLocations(events: List<EventDraft>, photos: Map<Long, PhotoRecord>) = placesForUnpinnedPhotos(events, photos)
