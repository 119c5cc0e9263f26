/*
 * Declares an empty final class that holds no fields or methods.
 */
package pl.valremex.mobilegps.main;

public final class MainActivity$$ExternalSyntheticBackport0 {
}
