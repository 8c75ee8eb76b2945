// Stand-in for the SDK kit's shared Json instance.
package com.taptap.sdk.kit.internal.json

import kotlinx.serialization.json.Json

object TapJson {
  val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
  }
}
