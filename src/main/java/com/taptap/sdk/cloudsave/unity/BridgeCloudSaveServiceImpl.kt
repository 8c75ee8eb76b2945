/*
 * Bridges string-based engine calls to TapTapCloudSave and returns every outcome to an
 * EngineBridgeCallback as a JSON string. Create and update first decode the metadata JSON; the
 * other operations pass their string arguments straight through. Each request installs an
 * anonymous TapCloudSaveRequestCallback that overrides the one success method it expects plus
 * onRequestError. Success payloads are archive JSON or Base64 text wrapped by
 * generateBridgeSuccessResult, and errors are wrapped by generateBridgeFailureResult. Every encode
 * step falls back to the JSON_CONVERT_ERROR text, so the callback still receives a non-null string
 * when serialization fails.
 */
package com.taptap.sdk.cloudsave.unity

import android.util.Base64

import com.taptap.sdk.cloudsave.ArchiveData
import com.taptap.sdk.cloudsave.ArchiveMetadata
import com.taptap.sdk.cloudsave.TapTapCloudSave
import com.taptap.sdk.cloudsave.internal.TapCloudSaveCallback
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.enginebridge.EngineBridgeCallback
import com.taptap.sdk.kit.internal.enginebridge.generateBridgeFailureResult
import com.taptap.sdk.kit.internal.enginebridge.generateBridgeSuccessResult
import com.taptap.sdk.kit.internal.extensions.jsonString
import com.taptap.sdk.kit.internal.json.TapJson

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

// Serializes with the shared TapJson instance; logs and yields null on failure.
private inline fun <reified T> encodeJson(value: T): String? {
  return try {
    TapJson.json.encodeToString(value)
  } catch (e: Exception) {
    // The exception is logged, not rethrown, so callers get null; every caller here supplies a
    // fallback with the elvis operator.
    TapLogger.loge("TapJson", throwable = e)
    null
  }
}

// Parses with the shared TapJson instance; empty input or a parse failure yields null.
private inline fun <reified T> decodeJson(json: String): T? {
  if (json.isEmpty()) return null
  return try {
    // The reified type parameter lets decodeFromString resolve the serializer for the concrete
    // type at each call site, which is why both helpers must be inline.
    TapJson.json.decodeFromString<T>(json)
  } catch (e: Exception) {
    TapLogger.loge("TapJson", throwable = e)
    null
  }
}

/**
 * Holds no state, so every call is independent and results reach the engine only through the
 * callback passed to that call.
 */
class BridgeCloudSaveServiceImpl : BridgeCloudSaveService {
  /**
   * Every result code, whatever its value, is reported through the success wrapper, with the code
   * itself as the payload.
   */
  override fun registerCloudSaveCallback(callback: EngineBridgeCallback) {
    TapTapCloudSave.registerCloudSaveCallback(object : TapCloudSaveCallback {
        override fun onResult(resultCode: Int) {
          val result = encodeJson(generateBridgeSuccessResult(resultCode)) ?: JSON_CONVERT_ERROR
          callback.onResult(result)
        }
      })
  }

  /**
   * The engine callback fires once per onArchiveCreated or onRequestError from the SDK, or once
   * immediately when the metadata cannot be decoded.
   */
  override fun createArchive(
    archiveMetadata: String,
    archiveFilePath: String,
    archiveCoverPath: String?,
    callback: EngineBridgeCallback
  ) {
    // Metadata arrives as JSON text from the engine side. Only a successful decode reaches
    // TapTapCloudSave; a failed one is reported to the callback as a failure result.
    val metaData = decodeJson<ArchiveMetadata>(archiveMetadata)
    if (metaData != null) {
      TapTapCloudSave.createArchive(metaData, archiveFilePath, archiveCoverPath, object : TapCloudSaveRequestCallback {
        override fun onArchiveCreated(archive: ArchiveData) {
          // The archive is encoded twice: first to its own JSON text, then as a string payload
          // inside the success result, so the engine receives the archive as escaped JSON nested
          // in the outer JSON.
          val result = encodeJson(
            generateBridgeSuccessResult(
              encodeJson(archive) ?: JSON_CONVERT_ERROR
            )
          ) ?: JSON_CONVERT_ERROR
          TapLogger.logi(TAG, "onArchiveCreated: result=$result")
          callback.onResult(result)
        }

        // The error code and message become a small JSON text, built by buildErrorJson, which is
        // then carried as the failure payload.
        override fun onRequestError(errorCode: Int, errorMessage: String) {
          val result = encodeJson(
            generateBridgeFailureResult(
              buildErrorJson(errorCode, errorMessage)
            )
          ) ?: JSON_CONVERT_ERROR
          TapLogger.logi(TAG, "onRequestError: result=$result")
          callback.onResult(result)
        }
      })
    } else {
      // TapTapCloudSave is never called here, and the engine gets error code -1 from this class
      // rather than from the SDK.
      callback.onResult(invalidMetadataResult())
    }
  }

  /**
   * Follows the same decode, call and wrap sequence as createArchive, with archiveUUID passed to
   * the SDK unchanged.
   */
  override fun updateArchive(
    archiveUUID: String,
    archiveMetadata: String,
    archiveFilePath: String,
    archiveCoverPath: String?,
    callback: EngineBridgeCallback
  ) {
    val metaData = decodeJson<ArchiveMetadata>(archiveMetadata)
    if (metaData != null) {
      TapTapCloudSave.updateArchive(
        archiveUUID,
        metaData,
        archiveFilePath,
        archiveCoverPath,
        object : TapCloudSaveRequestCallback {
          override fun onArchiveUpdated(archive: ArchiveData) {
            val result = encodeJson(
              generateBridgeSuccessResult(
                encodeJson(archive) ?: JSON_CONVERT_ERROR
              )
            ) ?: JSON_CONVERT_ERROR
            TapLogger.logi(TAG, "onArchiveUpdated: result=$result")
            callback.onResult(result)
          }

          override fun onRequestError(errorCode: Int, errorMessage: String) {
            val result = encodeJson(
              generateBridgeFailureResult(
                buildErrorJson(errorCode, errorMessage)
              )
            ) ?: JSON_CONVERT_ERROR
            TapLogger.logi(TAG, "onRequestError: result=$result")
            callback.onResult(result)
          }
        })
    } else {
      callback.onResult(invalidMetadataResult())
    }
  }

  /**
   * No argument is checked locally; the archive returned by the SDK is nested as JSON in the same
   * way as on create.
   */
  override fun deleteArchive(archiveUUID: String, callback: EngineBridgeCallback) {
    TapTapCloudSave.deleteArchive(archiveUUID, object : TapCloudSaveRequestCallback {
      override fun onArchiveDeleted(archive: ArchiveData) {
        val result = encodeJson(
          generateBridgeSuccessResult(
            encodeJson(archive) ?: JSON_CONVERT_ERROR
          )
        ) ?: JSON_CONVERT_ERROR
        TapLogger.logi(TAG, "onArchiveDeleted: result=$result")
        callback.onResult(result)
      }

      override fun onRequestError(errorCode: Int, errorMessage: String) {
        val result = encodeJson(
          generateBridgeFailureResult(
            buildErrorJson(errorCode, errorMessage)
          )
        ) ?: JSON_CONVERT_ERROR
        TapLogger.logi(TAG, "onRequestError: result=$result")
        callback.onResult(result)
      }
    })
  }

  override fun getArchiveList(callback: EngineBridgeCallback) {
    TapTapCloudSave.getArchiveList(object : TapCloudSaveRequestCallback {
      // The whole list is encoded as one JSON array, so an empty list gives an empty array rather
      // than a failure.
      override fun onArchiveListResult(archiveList: List<ArchiveData>) {
        val result = encodeJson(
          generateBridgeSuccessResult(
            encodeJson(archiveList) ?: JSON_CONVERT_ERROR
          )
        ) ?: JSON_CONVERT_ERROR
        TapLogger.logi(TAG, "onArchiveListResult: result=$result")
        callback.onResult(result)
      }

      override fun onRequestError(errorCode: Int, errorMessage: String) {
        val result = encodeJson(
          generateBridgeFailureResult(
            buildErrorJson(errorCode, errorMessage)
          )
        ) ?: JSON_CONVERT_ERROR
        TapLogger.logi(TAG, "onRequestError: result=$result")
        callback.onResult(result)
      }
    })
  }

  override fun getArchiveData(
    archiveUUID: String,
    archiveFileID: String,
    callback: EngineBridgeCallback
  ) {
    TapTapCloudSave.getArchiveData(
      archiveUUID,
      archiveFileID,
      object : TapCloudSaveRequestCallback {
        override fun onArchiveDataResult(archiveData: ByteArray) {
          // NO_WRAP keeps the Base64 text on one line so it embeds cleanly as a JSON string; for
          // example, 3 bytes become 4 characters, and an empty array gives an empty string.
          val archiveDataString = Base64.encodeToString(archiveData, Base64.NO_WRAP)
          val result = encodeJson(
            generateBridgeSuccessResult(
              archiveDataString
            )
          ) ?: JSON_CONVERT_ERROR
          TapLogger.logi(TAG, "onArchiveDataResult: result=$result")
          callback.onResult(result)
        }

        override fun onRequestError(errorCode: Int, errorMessage: String) {
          val result = encodeJson(
            generateBridgeFailureResult(
              buildErrorJson(errorCode, errorMessage)
            )
          ) ?: JSON_CONVERT_ERROR
          TapLogger.logi(TAG, "onRequestError: result=$result")
          callback.onResult(result)
        }
      })
  }

  override fun getArchiveCover(archiveUUID: String, archiveFileID: String, callback: EngineBridgeCallback) {
    TapTapCloudSave.getArchiveCover(
      archiveUUID,
      archiveFileID,
      object : TapCloudSaveRequestCallback {
        override fun onArchiveCoverResult(coverData: ByteArray) {
          // Cover bytes are handled exactly like archive data: one-line Base64 text as the success
          // payload.
          val archiveCoverString = Base64.encodeToString(coverData, Base64.NO_WRAP)
          val result = encodeJson(
            generateBridgeSuccessResult(
              archiveCoverString
            )
          ) ?: JSON_CONVERT_ERROR
          TapLogger.logi(TAG, "onArchiveCoverResult: result=$result")
          callback.onResult(result)
        }

        override fun onRequestError(errorCode: Int, errorMessage: String) {
          val result = encodeJson(
            generateBridgeFailureResult(
              buildErrorJson(errorCode, errorMessage)
            )
          ) ?: JSON_CONVERT_ERROR
          TapLogger.logi(TAG, "onRequestError: result=$result")
          callback.onResult(result)
        }
      })
  }

  /**
   * Shared by create and update when their metadata decode returns null, including when the input
   * is empty.
   */
  private fun invalidMetadataResult(): String {
    return encodeJson(
      generateBridgeFailureResult(buildErrorJson(-1, "archive metadata is not valid JSON"))
    ) ?: JSON_CONVERT_ERROR
  }

  /**
   * Returns text rather than an object, so error details travel as a JSON string nested inside the
   * failure result.
   */
  private fun buildErrorJson(errorCode: Int, errorMsg: String): String {
    return mapOf("errorCode" to errorCode, "errorMessage" to errorMsg).jsonString()
  }

  companion object {
    private const val TAG = "BridgeCloudSaveServiceImpl"
    /**
     * The fallback is plain text, not JSON, so whatever reads the callback result receives this
     * literal when encoding fails.
     */
    private const val JSON_CONVERT_ERROR = "json convert error"
  }
}
