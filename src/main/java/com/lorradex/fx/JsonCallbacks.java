/*
 * Adapts a SimpleJsonCallback into a JsonCallback by forwarding dialog, AI response, assist AI
 * response and completion events to the given callback unchanged.
 */
package com.lorradex.fx;

import com.lorradex.mse.JsonCallback;
import com.lorradex.mse.SimpleJsonCallback;
import com.lorradex.nwi.TypeId;
import org.json.JSONObject;

@TypeId(id = {0,1,606,42})
public final class JsonCallbacks {

    /**
     * Wraps a simplified callback into a JsonCallback.
     * Returns null when no callback is given.
     */
    public static JsonCallback wrap(final SimpleJsonCallback cb) {
        // A null input yields null rather than a wrapper that does nothing, so callers must still
        // check the result before using it.
        if (cb == null) return null;
        return new JsonCallback(null) {

            @Override
            public void onDialog(JSONObject dialog) {
                cb.onDialog(dialog);
            }

            @Override
            public JSONObject provideJson() {
                // Nothing is delegated here, so the wrapper always supplies null.
                return null;
            }

            @Override
            public void onAiResponse(JSONObject aiResponse) {
                cb.onAiResponse(aiResponse);
            }

            @Override
            public void onAssistAiResponse(JSONObject assistAiResp) {
                cb.onAssistAiResponse(assistAiResp);
            }

            @Override
            public void onComplete() {
                cb.onComplete();
            }
        };
    }
}
