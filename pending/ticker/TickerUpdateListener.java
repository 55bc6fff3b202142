/*
 * Runs on each animation frame. It passes the animator's current interpolated fraction to g() on
 * every column of the view's ColumnManager, then calls b() and invalidates the view so it redraws.
 */
package ticker;

import android.animation.ValueAnimator;

import com.robinhood.ticker.TickerView;

public final class TickerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final TickerView tickerView;

  public TickerUpdateListener(TickerView tickerView) {
    this.tickerView = tickerView;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation)
  {
    ColumnManager tickerSpecialState = TickerView.a(tickerView);
    float animatedFraction = animation.getAnimatedFraction();

    int size = tickerSpecialState.columns.size();
    for (int i = 0; i < size; i++) {
      tickerSpecialState.columns.get(i).g(animatedFraction);
    }
    tickerView.b();
    tickerView.invalidate();
  }

}
