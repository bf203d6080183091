/*
 * Wraps one nullable, reassignable package name string and has no behaviour.
 */
package app.model

class PackageHolder(var packageName: String?)
