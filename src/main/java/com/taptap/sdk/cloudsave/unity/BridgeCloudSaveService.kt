package com.taptap.sdk.cloudsave.unity

import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback

/**
 * The cloud save calls that the engine bridge exposes. Each result reaches the callback as one
 * JSON string.
 */
interface BridgeCloudSaveService {
  fun registerCloudSaveCallback(callback: EngineBridgeCallback)

  fun createArchive(
    archiveMetadata: String,
    archiveFilePath: String,
    archiveCoverPath: String?,
    callback: EngineBridgeCallback
  )

  fun updateArchive(
    archiveUUID: String,
    archiveMetadata: String,
    archiveFilePath: String,
    archiveCoverPath: String?,
    callback: EngineBridgeCallback
  )

  fun deleteArchive(archiveUUID: String, callback: EngineBridgeCallback)

  fun getArchiveList(callback: EngineBridgeCallback)

  fun getArchiveData(archiveUUID: String, archiveFileID: String, callback: EngineBridgeCallback)

  fun getArchiveCover(archiveUUID: String, archiveFileID: String, callback: EngineBridgeCallback)
}
