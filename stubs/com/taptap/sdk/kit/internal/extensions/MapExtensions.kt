// Stand-in for the SDK kit's map extension: a map of plain values as JSON text.
package com.taptap.sdk.kit.internal.extensions

import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun Map<String, Any?>.jsonString(): String {
  val json = JsonObject(mapValues { (_, value) ->
    when (value) {
      null -> JsonNull
      is Number -> JsonPrimitive(value)
      is Boolean -> JsonPrimitive(value)
      else -> JsonPrimitive(value.toString())
    }
  })
  return TapJson.json.encodeToString(JsonObject.serializer(), json)
}
