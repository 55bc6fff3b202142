/*
 * Routes a single click handler to one of two screens: the kind chosen at construction decides
 * which fragment and target types the stored objects are cast to. The click is then passed to that
 * fragment's view model. The fragment and target are kept as general types, so they are checked
 * only when a click arrives.
 */
package app.chatbot;

import android.view.View;

import com.belriria.student.architecture.base.BaseFragment;
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import com.belriria.student.feature.dashboard.learning.exercise.match_the_pairs.MatchThePairsFragment;

import recyclerview.binding.MVVMViewHolder;

public final class FragmentClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final Object target;
    // 0: chatbot message click, otherwise match-the-pairs item click
    public final int kind;

    /**
     * Callers must pair kind with matching objects: 0 needs a ChatbotFragment and a chat item, any
     * other value a MatchThePairsFragment and a view holder, or the casts in onClick throw
     * ClassCastException.
     */
    public FragmentClickListener(BaseFragment baseFragment, Object object2, int n10) {
        this.kind = n10;
        this.fragment = baseFragment;
        this.target = object2;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        BaseFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                ChatbotFragment chatbotFragment = (ChatbotFragment) fragment;
                ChatItem chatItem = (ChatItem) target;
                // Only bot text messages are expected here, because the item is cast straight to
                // BotTextMessage.
                chatbotFragment.getViewModel().onBotMessageClicked(((BotTextMessage) chatItem).getMessageText());
                return;
            }
            default: {
                MatchThePairsFragment matchThePairsFragment = (MatchThePairsFragment) fragment;
                MVVMViewHolder holder = (MVVMViewHolder) target;
                // The holder is read at click time, not when the listener was built.
                matchThePairsFragment.getViewModel().onItemClicked(holder.b());
                return;
            }
        }
    }
}
