/*
 * Moshi @FromJson and @ToJson methods that map a JSON POI object to a SinglePoiEntry or a
 * ClusterPoiEntry, chosen by whether a "cluster" key is present. fromJson scans keys in any order
 * into locals, hands nested arrays and objects to the private helpers, and checks required fields
 * only after the object ends. Moshi supplies anyAdapter for arbitrary values. toJson writes the
 * reverse and flattens each cluster item's extra data back into sibling keys.
 */
package de.renmeno.mobile.core.apil.poi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class PoiEntryAdaper {

    private fun readClusterPoiItem(reader: JsonReader, anyAdapter: JsonAdapter<Any?>): ClusterPoiItem {
        val data = HashMap<String, Any>()
        var category: String? = null
        // NaN marks "not read yet", because 0.0 is a valid coordinate.
        var bboxLatNorth = Double.NaN
        var bboxLonWest = Double.NaN
        var bboxLatSouth = Double.NaN
        var bboxLonEast = Double.NaN
        var ids: ArrayList<String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (val name = reader.nextName()) {
                "category" -> category = reader.nextString()
                "bbox" -> {
                    // The bbox must be an array of exactly four numbers in the order north, west,
                    // south, east; fewer fail in nextDouble and more fail in endArray.
                    reader.beginArray()
                    bboxLatNorth = reader.nextDouble()
                    bboxLonWest = reader.nextDouble()
                    bboxLatSouth = reader.nextDouble()
                    bboxLonEast = reader.nextDouble()
                    reader.endArray()
                }
                "ids" -> {
                    ids = ArrayList()
                    reader.beginArray()
                    while (reader.hasNext()) {
                        ids.add(reader.nextString())
                    }
                    reader.endArray()
                }
                else -> {
                    // Any other field is kept as extra data of the item
                    data[name] = anyAdapter.fromJson(reader)!!
                }
            }
        }

        reader.endObject()

        // Every bbox edge, the category and the ids are required, while data may stay empty; an
        // empty "ids" array still counts as present.
        if (bboxLatNorth.isNaN() || bboxLonWest.isNaN() || bboxLatSouth.isNaN() || bboxLonEast.isNaN() || category == null || ids == null) {
            throw JsonDataException("Missing required field")
        }

        return ClusterPoiItem(
            latNorth = bboxLatNorth,
            lonWest = bboxLonWest,
            latSouth = bboxLatSouth,
            lonEast = bboxLonEast,
            category = category,
            ids = ids,
            data = data
        )
    }

    /**
     * Reads a JSON array of cluster item objects in order; an empty array gives an empty list,
     * which still yields a ClusterPoiEntry.
     */
    private fun readClusterPoiItems(reader: JsonReader,
                                    anyAdapter: JsonAdapter<Any?>): List<ClusterPoiItem> {
        val result = ArrayList<ClusterPoiItem>()

        reader.beginArray()

        while (reader.hasNext()) {
            result.add(readClusterPoiItem(reader, anyAdapter))
        }

        reader.endArray()

        return result
    }

    /**
     * Reads the "data" object of a single POI into a map, and a repeated key keeps its last value.
     */
    private fun readDataMap(reader: JsonReader, anyAdapter: JsonAdapter<Any?>): Map<String, Any> {
        val result = HashMap<String, Any>()

        reader.beginObject()

        while (reader.hasNext()) {
            result[reader.nextName()] =anyAdapter.fromJson(reader)!!
        }

        reader.endObject()

        return result
    }

    @FromJson
    fun fromJson(reader: JsonReader, anyAdapter: JsonAdapter<Any?>): PoiEntry {
        var clusterItems: List<ClusterPoiItem>? = null
        var userData: Any? = null
        var data: Map<String, Any>? = null
        var id: String? = null
        var category: String? = null
        var latitude = Double.NaN
        var longitude = Double.NaN

        reader.beginObject()

        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites what was read before.
            when (reader.nextName()) {
                "coords" -> {
                    // The coords array is [latitude, longitude] and must hold exactly two numbers.
                    reader.beginArray()
                    latitude = reader.nextDouble()
                    longitude = reader.nextDouble()
                    reader.endArray()
                }
                "userData" -> {
                    // An explicit null is consumed and userData stays null, the same as when the
                    // key is absent.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        userData =anyAdapter.fromJson(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                "cluster" -> {
                    clusterItems = readClusterPoiItems(reader, anyAdapter)
                }
                "id" -> {
                    id = reader.nextString()
                }
                "category" -> {
                    category = reader.nextString()
                }
                "data" -> {
                    data = readDataMap(reader, anyAdapter)
                }
                else -> {
                    // Unknown top-level keys are dropped, unlike in cluster items, where they are
                    // kept in data.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Both kinds of entry need coordinates.
        if ((latitude.isNaN() || longitude.isNaN())) {
            throw JsonDataException("Missing required field")
        }

        // The presence of "cluster" decides the type: {"coords":[1,2],"cluster":[],"id":"a"}
        // becomes a ClusterPoiEntry, and its id, category and data are discarded.
        if (clusterItems == null) {
            if (id == null || category == null) {
                throw JsonDataException("Missing required field")
            }

            if (data == null) {
                data = emptyMap()
            }

            return SinglePoiEntry(
                lat = latitude,
                lon = longitude,
                category = category,
                id = id,
                data = data,
                userData = userData
            )
        } else {
            return ClusterPoiEntry(
                lat = latitude,
                lon = longitude,
                cluster = clusterItems,
                userData = userData
            )
        }
    }

    /**
     * The output mirrors fromJson, so an entry written here reads back as the same subclass.
     */
    @ToJson
    fun toJson(writer: JsonWriter, poi: PoiEntry,
               anyAdapter: JsonAdapter<Any?>) {
        writer.beginObject()

                // Coordinates are written first for both kinds.
                writer.name("coords").beginArray().value(poi.lat).value(poi.lon).endArray()
        when (poi) {
            is SinglePoiEntry -> {
                writer.name("category").value(poi.category).name("id").value(poi.id)
                writer.name("data")
               anyAdapter.toJson(writer, poi.data)
            }
            is ClusterPoiEntry -> {
                writer.name("cluster").beginArray()

                for (item in poi.cluster) {
                    writer.beginObject()
                            .name("bbox").beginArray()
                            .value(item.latNorth)
                            .value(item.lonWest)
                            .value(item.latSouth)
                            .value(item.lonEast)
                            .endArray()
                            .name("category").value(item.category)

                    writer.name("ids")
                   anyAdapter.toJson(writer, item.ids)

                    // Extra item fields become sibling keys of bbox, category and ids, which is
                    // where readClusterPoiItem picks them back up into data.
                    for (entry in item.data) {
                        writer.name(entry.key)
                       anyAdapter.toJson(writer, entry.value)
                    }

                    writer.endObject()
                }

                writer.endArray()
            }
            else -> {
                // Any other PoiEntry subclass cannot be written.
                throw JsonDataException("Unsupported POI class: ${poi::class}")
            }
        }

        // A null userData is left out entirely, which fromJson treats the same as an explicit
        // null.
        if(poi.userData != null) {
            writer.name("userData")
           anyAdapter.toJson(writer, poi.userData)
        }

        writer.endObject()
    }
}
