// Stand-in for the SDK kit's engine bridge results: a code (0 success, -1 failure) and a payload.
package com.taptap.sdk.kit.internal.enginebridge

import kotlinx.serialization.Serializable

const val BRIDGE_RESULT_SUCCESS = 0
const val BRIDGE_RESULT_FAILURE = -1

@Serializable
data class BridgeResult<T>(val code: Int, val content: T)

fun generateBridgeSuccessResult(content: Int) = BridgeResult(BRIDGE_RESULT_SUCCESS, content)

fun generateBridgeSuccessResult(content: String) = BridgeResult(BRIDGE_RESULT_SUCCESS, content)

fun generateBridgeFailureResult(content: String) = BridgeResult(BRIDGE_RESULT_FAILURE, content)
