/*
 * Gson adapter that reads a response as a JSON tree, throws when the envelope reports failure, and
 * otherwise hands the data part to the delegate adapter. Writing goes straight to the delegate, so
 * serialized request bodies get no envelope.
 */
package com.xk.ddcx.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.xk.ddcx.exception.DDCXException;
import com.xk.ddcx.exception.DDCXNoAvailableInsException;

import java.io.IOException;

class ResponseTypeAdapter extends TypeAdapter {
    final ResponseAdapterFactory factory;
    final TypeAdapter delegateAdapter;
    final TypeAdapter elementAdapter;

    ResponseTypeAdapter(ResponseAdapterFactory factory, TypeAdapter delegateAdapter, TypeAdapter elementAdapter) {
        this.factory = factory;
        this.delegateAdapter = delegateAdapter;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        this.delegateAdapter.write(out, value);
    }

    /**
     * Unwraps the "data" field of the response envelope, turning failed responses into exceptions.
     */
    @Override
    public Object read(JsonReader in) throws IOException {
        JsonElement jsonElement = (JsonElement) this.elementAdapter.read(in);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // A missing success field counts as success. A failed envelope always throws: codes
            // 1003 and 1004 give DDCXException, 20205 gives DDCXNoAvailableInsException, and any
            // other or missing code gives IllegalArgumentException, each carrying the message
            // field.
            if (jsonObject.has("success") && !jsonObject.get("success").getAsBoolean()) {
                if (jsonObject.has("code") && (jsonObject.get("code").getAsInt() == 1003 || jsonObject.get("code").getAsInt() == 1004)) {
                    throw new DDCXException(jsonObject.get("message").getAsString());
                }
                if (jsonObject.has("code") && jsonObject.get("code").getAsInt() == 20205) {
                    throw new DDCXNoAvailableInsException(jsonObject.get("message").getAsString());
                }
                throw new IllegalArgumentException(jsonObject.get("message").getAsString());
            }
            // Example: {"success":true,"data":[...]} passes only the array to the delegate; an
            // object without data, or a non-object such as a bare string, is passed whole.
            if (jsonObject.has("data")) {
                jsonElement = jsonObject.get("data");
            }
        }
        return delegateAdapter.fromJsonTree(jsonElement);
    }
}
