/*
 * Checks that Moshi reads and writes package-results JSON, drops unknown keys, and rejects a
 * result that is missing or null.
 */
package io.github.dalrezo.construo.foojay

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class PackagesResultsJsonAdapterTest {
    /**
     * Package has no generated adapter, so it needs the reflective factory, while PackagesResults
     * still uses its generated adapter, as the toString check confirms.
     */
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PackagesResults::class.java)

    @Test
    fun readsAndWrites() {
        // The unknown keys id and message are skipped when reading, so writing back emits only
        // result and each filename.
        val results = adapter.fromJson("""{"result":[{"id":"a1","filename":"a.zip"},{"filename":"b.zip"}],"message":""}""")!!
        assertEquals("GeneratedJsonAdapter(PackagesResults).nullSafe()", adapter.toString())
        assertEquals(listOf("a.zip", "b.zip"), results.result.map { it.filename })
        assertEquals("""{"result":[{"filename":"a.zip"},{"filename":"b.zip"}]}""", adapter.toJson(results))
    }

    @Test
    fun refusesMissingOrNullResult() {
        assertEquals("Required value 'result' missing at $", assertFailsWith<JsonDataException> { adapter.fromJson("{}") }.message)
        assertEquals(
            "Non-null value 'result' was null at $.result",
            assertFailsWith<JsonDataException> { adapter.fromJson("""{"result":null}""") }.message,
        )
    }
}
