/*
 * Click listener that tells the LearnFragment's view model to select the tab index captured at
 * construction.
 */
package app.di.dashboard;

import android.view.View;

import com.belriria.student.feature.dashboard.learn.LearnFragment;

public final class LearnItemClickListener implements View.OnClickListener {
    public final LearnFragment fragment;
    public final int tabIndex;

    public LearnItemClickListener(LearnFragment learnFragment, int i) {
        this.fragment = learnFragment;
        this.tabIndex = i;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored, so a separate listener is needed for each tab.
        this.fragment.getViewModel().selectTab(this.tabIndex);
    }
}
