/*
 * Declares a single-method contract that turns an ActionRequest into a ChatbotAccordionEntry.
 */
package app.feature.thunk;

import org.jetbrains.annotations.NotNull;
import actions.ActionRequest;

public interface ActionFactory {
    ChatbotAccordionEntry paired(@NotNull ActionRequest actionRequest);
}
