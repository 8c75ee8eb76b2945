// Stand-in for the cloud save service's per-request callback; each result has an empty default.
package com.taptap.sdk.cloudsave.internal

import com.taptap.sdk.cloudsave.ArchiveData

interface TapCloudSaveRequestCallback {
  fun onArchiveCreated(archive: ArchiveData) {}

  fun onArchiveUpdated(archive: ArchiveData) {}

  fun onArchiveDeleted(archive: ArchiveData) {}

  fun onArchiveListResult(archiveList: List<ArchiveData>) {}

  fun onArchiveDataResult(archiveData: ByteArray) {}

  fun onArchiveCoverResult(coverData: ByteArray) {}

  fun onRequestError(errorCode: Int, errorMessage: String) {}
}
