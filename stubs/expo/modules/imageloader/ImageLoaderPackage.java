// Stand-in for the expo-imageloader package (expo is not served by any registry reached here): it only
// has to stand in BasePackageList; it brings no native module.
package expo.modules.imageloader;

import org.unimodules.core.interfaces.Package;

public class ImageLoaderPackage implements Package {
}
