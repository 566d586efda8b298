/**
 * Marks every parameter in this package as non-null unless it is annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.belvomex.scanapi;

import javax.annotation.ParametersAreNonnullByDefault;
