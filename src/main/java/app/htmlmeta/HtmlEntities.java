/*
 * Parses the text as legacy-mode HTML and keeps only its plain text, so any tags are dropped as
 * well.
 */
package app.htmlmeta;

import android.text.Html;

// Decodes HTML entities of attribute text.
public class HtmlEntities {
    public static String decode(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
