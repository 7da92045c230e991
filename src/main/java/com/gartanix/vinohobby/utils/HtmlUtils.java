package com.gartanix.vinohobby.utils;

import java.util.regex.Pattern;

/**
 * Helpers for the HTML the server sends as news content.
 */
public class HtmlUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);

    /**
     * The HTML without its &lt;img&gt; tags, so a summary shows text only.
     */
    public static String delHTMLImg(String html) {
        return IMG_TAG.matcher(html).replaceAll("");
    }
}
