package admin.models

import com.admin.queries.LocationFeaturesQuery

/**
 * Converts a [LocationFeaturesQuery.Feature] to [String]
 */
fun featureName(value: LocationFeaturesQuery.Feature): String = value.featureName
