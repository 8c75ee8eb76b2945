// Stand-in for the SDK kit's engine bridge callback: the engine receives each result as a string.
package com.taptap.sdk.kit.internal.enginebridge

interface EngineBridgeCallback {
  fun onResult(result: String)
}
