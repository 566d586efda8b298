// Stand-in for the unimodules React adapter (not served by any registry reached here): holds the
// expo packages that MainApplication hands it.
package org.unimodules.adapters.react;

import java.util.List;

import org.unimodules.core.interfaces.Package;

public class ReactModuleRegistryProvider {
    private final List<Package> packages;

    /**
     * singletonModules is dropped here; the unimodules provider keeps them for its registry.
     */
    public ReactModuleRegistryProvider(List<Package> packages, List<Object> singletonModules) {
        this.packages = packages;
    }

    public List<Package> getPackages() {
        return packages;
    }
}
