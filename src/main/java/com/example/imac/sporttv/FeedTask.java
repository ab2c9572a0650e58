/*
 * Starts a Volley GET as soon as it is constructed and, if the body parses as a JSON array, hands
 * that array with the caller's type tag to OnFeedListener.OnFeed. A body that is not a JSON array,
 * or a network error, is only logged under the FeedTask tag, and the listener is not called.
 */
package com.example.imac.sporttv;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.imac.sporttv.interfaces.OnFeedListener;

import org.json.JSONArray;
import org.json.JSONException;

public class FeedTask {

    public FeedTask(final OnFeedListener listener, final String type, final String url, Context context) {
        final RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each task owns its queue, so it is stopped once its single reply arrives, on
                // either path.
                queue.stop();
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    Log.e("FeedTask", url, e);
                    return;
                }
                listener.OnFeed(jsonArray, type);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Log.e("FeedTask", url, error);
            }
        }));
    }
}
