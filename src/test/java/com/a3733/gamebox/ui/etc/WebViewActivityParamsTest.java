/*
 * Checks that WebViewActivity.appendParams joins a map's entries onto a URL as its query: a URL
 * without a query gets "?" before the first pair, one that already has a query is extended with
 * "&", and a null map returns the URL unchanged.
 */
package com.a3733.gamebox.ui.etc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/** Report and feedback pages read their ids from the query the caller's map becomes. */
public class WebViewActivityParamsTest {

    @Test
    public void paramsBecomeTheQuery() {
        // A LinkedHashMap keeps insertion order, so the expected query can list classId before
        // commentId; with a HashMap the order of the pairs would not be fixed.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("classId", "103");
        params.put("commentId", "7");
        assertEquals("https://h/report?classId=103&commentId=7", WebViewActivity.appendParams("https://h/report", params));
    }

    @Test
    public void anExistingQueryIsExtended() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("b", "2");
        assertEquals("https://h/p?a=1&b=2", WebViewActivity.appendParams("https://h/p?a=1", params));
    }

    @Test
    public void noParamsLeaveTheUrl() {
        assertEquals("https://h/p", WebViewActivity.appendParams("https://h/p", null));
    }
}
