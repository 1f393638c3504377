package fxc.dev.fox_billing.model

/** The billing period of a subscription, shortest first. */
enum class IAPProductPeriods { WEEKLY, MONTHLY, YEARLY }
