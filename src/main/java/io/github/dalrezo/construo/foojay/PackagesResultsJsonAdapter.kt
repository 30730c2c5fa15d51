/*
 * Converts between PackagesResults and a JSON object whose "result" key holds an array, passing
 * the array itself to a Moshi adapter for List<Package>. Reading needs a non-null "result" and
 * skips any other keys, while writing emits only that key.
 */
package io.github.dalrezo.construo.foojay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PackagesResultsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PackagesResults>() {
    /**
     * selectName returns 0 for "result" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val listOfPackageAdapter: JsonAdapter<List<Package>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Package::class.java), emptySet(), "result")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PackagesResults").append(')')
    }

    override fun fromJson(reader: JsonReader): PackagesResults {
        var result: List<Package>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, and if "result" appears twice the later
                // value replaces the earlier one.
                0 -> result =
                    listOfPackageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "result" key is only detected here, after the whole object has been read.
        return PackagesResults(
            result = result ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PackagesResults?) {
        // Null cannot be written directly; callers must wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result")
        listOfPackageAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
