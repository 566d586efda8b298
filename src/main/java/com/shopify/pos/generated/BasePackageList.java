/*
 * Lists the module packages to register: constants, file system and image loader.
 */
package com.shopify.pos.generated;

import expo.modules.constants.ConstantsPackage;
import expo.modules.filesystem.FileSystemPackage;
import expo.modules.imageloader.ImageLoaderPackage;

import java.util.Arrays;
import java.util.List;

import org.unimodules.core.interfaces.Package;

public class BasePackageList {
        public List<Package> getPackageList() {
            // Builds a new fixed-size list on each call, so callers cannot add or remove entries.
            return Arrays.<Package>asList(
                    new ConstantsPackage(),
                    new FileSystemPackage(),
                    new ImageLoaderPackage()
            );
        }
    }
