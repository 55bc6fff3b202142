/*
 * Runnable that, when run, reads the static TickerView.d and then calls e() on its view.
 */
package ticker;

import com.robinhood.ticker.TickerView;

public final class TickerRunnable implements Runnable {

  public final TickerView tickerView;

  public TickerRunnable(TickerView tickerView) {
    this.tickerView = tickerView;
  }

  @Override public final void run() {
    int i = TickerView.d;
    tickerView.e();
  }
}
