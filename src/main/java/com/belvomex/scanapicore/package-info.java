/**
 * Parameters throughout this package count as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
package com.belvomex.scanapicore;

import javax.annotation.ParametersAreNonnullByDefault;
