package admin.models

import app.jobs.ProductRecommendationApp
import com.admin.queries.ProductRecommendationAppsQuery

/**
 * The icon uses its transformed source, and the url comes from the recommendation's API url, not
 * the app.
 */
fun ProductRecommendationAppsQuery.RetailProductRecommendation.toProductRecommendationApp() = ProductRecommendationApp(
	appId = this.app.id,
	title = this.app.title,
	description = this.app.description,
	icon = this.app.icon.transformedSrc,
	url = this.appApiUrl
)
