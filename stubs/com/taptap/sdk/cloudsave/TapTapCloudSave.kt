// Stand-in for the cloud save service (a server that can't be had here): a small working
// replacement that keeps the archives in memory. It reads the files given, stores their bytes
// under a new UUID and file id, and hands back exactly those bytes. Failed requests are reported
// to the request's callback and, by code, to the registered global callback.
package com.taptap.sdk.cloudsave

import com.taptap.sdk.cloudsave.internal.TapCloudSaveCallback
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback
import java.io.File
import java.io.IOException
import java.util.UUID

object TapTapCloudSave {
  const val ERROR_FILE_UNREADABLE = 400
  const val ERROR_NOT_FOUND = 404

  private class StoredArchive(val archive: ArchiveData, val data: ByteArray, val cover: ByteArray)

  private val archives = LinkedHashMap<String, StoredArchive>()
  private var cloudSaveCallback: TapCloudSaveCallback? = null

  fun registerCloudSaveCallback(callback: TapCloudSaveCallback) {
    cloudSaveCallback = callback
  }

  fun createArchive(
    metadata: ArchiveMetadata,
    archiveFilePath: String,
    archiveCoverPath: String?,
    callback: TapCloudSaveRequestCallback
  ) {
    val stored = store(UUID.randomUUID().toString(), null, metadata, archiveFilePath, archiveCoverPath, callback) ?: return
    callback.onArchiveCreated(stored.archive)
  }

  fun updateArchive(
    archiveUUID: String,
    metadata: ArchiveMetadata,
    archiveFilePath: String,
    archiveCoverPath: String?,
    callback: TapCloudSaveRequestCallback
  ) {
    val existing = find(archiveUUID, null, callback) ?: return
    val stored = store(archiveUUID, existing.archive.createdTime, metadata, archiveFilePath, archiveCoverPath, callback) ?: return
    callback.onArchiveUpdated(stored.archive)
  }

  fun deleteArchive(archiveUUID: String, callback: TapCloudSaveRequestCallback) {
    val existing = find(archiveUUID, null, callback) ?: return
    synchronized(archives) { archives.remove(archiveUUID) }
    callback.onArchiveDeleted(existing.archive)
  }

  fun getArchiveList(callback: TapCloudSaveRequestCallback) {
    callback.onArchiveListResult(synchronized(archives) { archives.values.map { it.archive } })
  }

  fun getArchiveData(archiveUUID: String, archiveFileID: String, callback: TapCloudSaveRequestCallback) {
    val stored = find(archiveUUID, archiveFileID, callback) ?: return
    callback.onArchiveDataResult(stored.data.copyOf())
  }

  fun getArchiveCover(archiveUUID: String, archiveFileID: String, callback: TapCloudSaveRequestCallback) {
    val stored = find(archiveUUID, archiveFileID, callback) ?: return
    callback.onArchiveCoverResult(stored.cover.copyOf())
  }

  private fun find(archiveUUID: String, archiveFileID: String?, callback: TapCloudSaveRequestCallback): StoredArchive? {
    val stored = synchronized(archives) { archives[archiveUUID] }
    if (stored == null || (archiveFileID != null && stored.archive.fileId != archiveFileID)) {
      fail(callback, ERROR_NOT_FOUND, "archive not found: $archiveUUID/${archiveFileID ?: ""}")
      return null
    }
    return stored
  }

  private fun store(
    uuid: String,
    createdTime: Long?,
    metadata: ArchiveMetadata,
    archiveFilePath: String,
    archiveCoverPath: String?,
    callback: TapCloudSaveRequestCallback
  ): StoredArchive? {
    val data: ByteArray
    val cover: ByteArray
    try {
      data = File(archiveFilePath).readBytes()
      cover = if (archiveCoverPath.isNullOrEmpty()) ByteArray(0) else File(archiveCoverPath).readBytes()
    } catch (e: IOException) {
      fail(callback, ERROR_FILE_UNREADABLE, "file can't be read: ${e.message}")
      return null
    }
    val now = System.currentTimeMillis()
    val archive = ArchiveData(
      uuid = uuid,
      fileId = UUID.randomUUID().toString(),
      name = metadata.name,
      summary = metadata.summary,
      extra = metadata.extra,
      playtime = metadata.playtime,
      saveSize = data.size,
      coverSize = cover.size,
      createdTime = createdTime ?: now,
      modifiedTime = now
    )
    val stored = StoredArchive(archive, data, cover)
    synchronized(archives) { archives[uuid] = stored }
    return stored
  }

  private fun fail(callback: TapCloudSaveRequestCallback, code: Int, message: String) {
    callback.onRequestError(code, message)
    cloudSaveCallback?.onResult(code)
  }
}
