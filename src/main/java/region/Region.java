/*
 * Five plain constants with no fields or methods; their declaration order fixes their ordinals.
 */
package region;

/**
 * Push service region; decides which regional push servers are used.
 */
public enum Region {
    China,
    Global,
    Europe,
    Russia,
    India
}
