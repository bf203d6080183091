/*
 * Declares an empty final class with no members or behavior.
 */
package com.a3733.gamebox.ui;

public final class Placeholder {
}
