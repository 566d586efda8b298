// Stand-in for the expo-filesystem package (expo is not served by any registry reached here): it only
// has to stand in BasePackageList; it brings no native module.
package expo.modules.filesystem;

import org.unimodules.core.interfaces.Package;

public class FileSystemPackage implements Package {
}
