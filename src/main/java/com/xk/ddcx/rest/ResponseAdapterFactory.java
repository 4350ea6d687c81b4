/*
 * Gson factory that wraps, in a ResponseTypeAdapter, the adapter Gson would otherwise use for a
 * type, together with the JsonElement adapter used to read raw trees.
 */
package com.xk.ddcx.rest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class ResponseAdapterFactory implements TypeAdapterFactory {
    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
        TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        // nullSafe returns a JSON null as null without reaching the envelope check.
        return new ResponseTypeAdapter(this, delegateAdapter, elementAdapter).nullSafe();
    }
}
