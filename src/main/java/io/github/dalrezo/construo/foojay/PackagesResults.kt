/*
 * Models a JSON response whose result array lists packages by filename.
 */
package io.github.dalrezo.construo.foojay

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackagesResults(val result: List<Package>)

data class Package(val filename: String)
