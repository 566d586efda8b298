// Stand-in for the expo-constants package (expo is not served by any registry reached here): it only
// has to stand in BasePackageList; it brings no native module.
package expo.modules.constants;

import org.unimodules.core.interfaces.Package;

public class ConstantsPackage implements Package {
}
