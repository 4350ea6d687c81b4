/*
 * Checks the Gson adapter factory that unwraps the server's envelope. When success is true it
 * reads "data" if that key is there, and otherwise the whole object; a null data gives null. When
 * success is false it throws an exception chosen by "code" that carries "message". Item is a
 * one-field target for these reads.
 */
package com.xk.ddcx.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xk.ddcx.exception.DDCXException;
import com.xk.ddcx.exception.DDCXNoAvailableInsException;

import org.junit.Test;

public class ResponseTypeAdapterTest {
    static class Item {
        String name;
    }

    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ResponseAdapterFactory()).create();

    @Test
    public void unwrapsDataOrReadsTheWholeObject() {
        assertEquals("a", gson.fromJson("{\"success\":true,\"data\":{\"name\":\"a\"}}", Item.class).name);
        assertEquals("b", gson.fromJson("{\"success\":true,\"name\":\"b\"}", Item.class).name);
        // A null data yields null rather than an Item read from the envelope's other fields.
        assertNull(gson.fromJson("{\"success\":true,\"data\":null}", Item.class));
    }

    @Test
    public void mapsRefusedCodesToTheirExceptions() {
        // Codes 1003 and 20205 have their own exception classes; another code such as 500 falls
        // back to IllegalArgumentException.
        assertThrows(DDCXException.class, "{\"success\":false,\"code\":1003,\"message\":\"m\"}");
        assertThrows(DDCXNoAvailableInsException.class, "{\"success\":false,\"code\":20205,\"message\":\"m\"}");
        assertThrows(IllegalArgumentException.class, "{\"success\":false,\"code\":500,\"message\":\"m\"}");
    }

    /**
     * Compares the exact class, not an assignable one, so a subclass thrown in place of
     * DDCXException fails. The message must be the envelope's "m".
     */
    private void assertThrows(Class<? extends RuntimeException> type, String json) {
        try {
            gson.fromJson(json, Item.class);
            fail("no exception for " + json);
        } catch (RuntimeException e) {
            assertEquals(json, type, e.getClass());
            assertEquals("m", e.getMessage());
        }
    }
}
