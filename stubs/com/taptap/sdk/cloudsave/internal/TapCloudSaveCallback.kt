// Stand-in for the cloud save service's global callback: receives the service's result codes.
package com.taptap.sdk.cloudsave.internal

interface TapCloudSaveCallback {
  fun onResult(resultCode: Int)
}
