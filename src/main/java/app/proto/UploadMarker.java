/*
 * Empty interface with no methods, so implementing it adds no members.
 */
package app.proto;

public interface UploadMarker {

}
