// Stand-in for the cloud save service's archive metadata: what the engine describes a save with.
package com.taptap.sdk.cloudsave

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveMetadata(
  val name: String = "",
  val summary: String = "",
  val extra: String = "",
  val playtime: Long = 0
)
