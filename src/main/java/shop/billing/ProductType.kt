/*
 * Lists product kinds: SUBSCRIPTION and FAMILY count as subscriptions, and LIFETIME does not.
 */
package shop.billing

enum class ProductType(val isSubscription: Boolean) {
    SUBSCRIPTION(isSubscription = true),
    LIFETIME(isSubscription = false),
    FAMILY(isSubscription = true)
}
