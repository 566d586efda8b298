// Stand-in for the unimodules React adapter (not served by any registry reached here): the React
// package that would expose expo's modules; the stand-in packages bring none, so it registers none.
package org.unimodules.adapters.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistryAdapter implements ReactPackage {
    private final ReactModuleRegistryProvider provider;

    public ModuleRegistryAdapter(ReactModuleRegistryProvider provider) {
        this.provider = provider;
    }

    /**
     * Never reads provider; the unimodules adapter builds its native modules, such as
     * NativeModulesProxy, from the provider's registry.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
