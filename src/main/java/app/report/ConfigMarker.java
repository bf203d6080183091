/*
 * Empty type whose only shown role is as a third UploadConfig constructor parameter.
 */
package app.report;

public class ConfigMarker {

    public ConfigMarker() {
    }
}
