/*
 * Ends a ticker animation by calling f() on every column of the view's ColumnManager, then b(),
 * and requesting a redraw. It finally runs the stored TickerRunnable.
 */
package ticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

import com.robinhood.ticker.TickerView;

public final class TickerEndListener extends AnimatorListenerAdapter
{
  public final TickerView tickerView;
  public final TickerRunnable endRunnable;

  public TickerEndListener(TickerView tickerView, TickerRunnable ticker2) {
    this.tickerView = tickerView;
    this.endRunnable = ticker2;
  }

  @Override public final void onAnimationEnd(Animator animator) {
    ColumnManager tickerSpecialState = TickerView.a(this.tickerView);

    int size = tickerSpecialState.columns.size();
    for (int i = 0; i < size; i++) {
      tickerSpecialState.columns.get(i).f();
    }

    this.tickerView.b();
    this.tickerView.invalidate();

    // From API 26 the follow-up runs at once. Below that, it is posted to the view's message queue
    // and runs later.
    if (Build.VERSION.SDK_INT >= 26) {
      this.endRunnable.run();
    } else {
      this.tickerView.post(endRunnable);
    }
  }

}
