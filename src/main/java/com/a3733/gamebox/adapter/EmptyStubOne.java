/*
 * Declares an empty final class that has no fields, methods or behavior of its own.
 */
package com.a3733.gamebox.adapter;

public final class EmptyStubOne {
}
