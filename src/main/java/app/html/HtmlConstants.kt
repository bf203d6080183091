/*
 * Defines the shared key string html_data for HTML data entries.
 */
package app.html

object HtmlConstants {
    const val HTML_DATA_KEY = "html_data"
}
