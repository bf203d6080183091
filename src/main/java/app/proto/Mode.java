/*
 * Single-value enum: DEFAULT is the only mode a wrapper message can carry.
 */
package app.proto;

/**
 * Mode carried by the wrapper messages; written on the wire by its name.
 */
public enum Mode {
    DEFAULT
}
