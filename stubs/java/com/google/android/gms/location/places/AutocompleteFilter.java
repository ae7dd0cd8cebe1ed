// Stand-in for Google Play services' com.google.android.gms.location.places.AutocompleteFilter.
package com.google.android.gms.location.places;

/** Restricts autocomplete results; the project always passes null. */
public final class AutocompleteFilter {
}
