/*
 * Builds a SubscriptionRepositoryImpl around the coupon API; the provider is resolved only when
 * get() runs, and every call returns a new repository.
 */
package subscription;

import api.SubscriptionCouponApi;

import app.di.internal.Factory;
import app.di.internal.Provider;

public final class SubscriptionViewModelFactory implements Factory {
   private final Provider<SubscriptionCouponApi> subscriptionApiProvider;

   public SubscriptionViewModelFactory(Provider<SubscriptionCouponApi> subscriptionApiProvider) {
      this.subscriptionApiProvider = subscriptionApiProvider;
   }

   @Override
   public final Object get() {
      return new SubscriptionRepositoryImpl(this.subscriptionApiProvider.get());
   }
}
