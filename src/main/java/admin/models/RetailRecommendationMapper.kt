/*
 * Copies a retail product recommendation's app id, title, description and icon source, plus its
 * API URL, into a ProductRecommendationApp.
 */
package admin.models

import app.jobs.ProductRecommendationApp
import com.admin.queries.ProductRecommendationAppsQuery

fun ProductRecommendationAppsQuery.RetailProductRecommendation.toProductRecommendationApp() = ProductRecommendationApp(
	id = this.app.id,
	title = this.app.title,
	description = this.app.description,
	iconUrl = this.app.icon.transformedSrc,
	appApiUrl = this.appApiUrl
)
