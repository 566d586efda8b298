// Stand-in for the expo/unimodules core (not served by any registry reached here): the package
// interface that generated/BasePackageList lists. Expo's native modules are not part of this repo.
package org.unimodules.core.interfaces;

/**
 * Declares nothing; the unimodules interface declares the methods that create a package's modules.
 */
public interface Package {
}
