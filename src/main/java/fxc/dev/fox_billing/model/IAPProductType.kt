package fxc.dev.fox_billing.model

/** How a product is sold; products are listed subscriptions first. */
enum class IAPProductType { Subscription, InApp }
