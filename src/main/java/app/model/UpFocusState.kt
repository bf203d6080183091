/*
 * Holds a nullable upId string and isFocus Int, each with a non-null default.
 */
package app.model

class UpFocusState(var upId: String? = "", var isFocus: Int? = 0)
