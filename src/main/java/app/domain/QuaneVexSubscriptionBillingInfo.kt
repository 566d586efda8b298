package app.domain

import app.quaneVex.subscription.BillingInfo

/** The name the sync module's listener gives the tap to pay billing info. */
typealias QuaneVexSubscriptionBillingInfo = BillingInfo
