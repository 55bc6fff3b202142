/*
 * Supplies one of three tooltip spec singletons, chosen on each invoke by the id given to the
 * constructor.
 */
package app.di.dashboard;

import app.tooltip.TooltipSpec;

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;

import kotlin.jvm.functions.Function0;

public final class ChatbotConstantSupplier implements Function0 {
    public final int id;

    public ChatbotConstantSupplier(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched explicitly; every other id, negative ones included, falls
        // through to the vocabulary strength spec.
        switch (this.id) {
            case 0:
                return TooltipSpec.HomeNextLessonContinue.INSTANCE;
            case 1:
                // Reading the static field makes sure ChatbotFragment is initialized.
                Class<?> i = ChatbotFragment.class;
                return TooltipSpec.AiChatbotExpressionsPanel.INSTANCE;
            default:
                return TooltipSpec.PracticeVocabularyStrength.INSTANCE;
        }
    }
}
