// Stand-in for the cloud save service's archive record: the metadata plus what the service assigned.
package com.taptap.sdk.cloudsave

import kotlinx.serialization.Serializable

@Serializable
data class ArchiveData(
  val uuid: String,
  val fileId: String,
  val name: String,
  val summary: String,
  val extra: String,
  val playtime: Long,
  val saveSize: Int,
  val coverSize: Int,
  val createdTime: Long,
  val modifiedTime: Long
)
