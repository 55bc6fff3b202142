/*
 * Describes each empty screen of the chatbot and grammar search as a fixed object that returns
 * Android resource IDs for an optional title, a description and an illustration. Code that takes
 * the sealed interface can branch over all seven objects without an else case. The three objects
 * without a title all use the search illustration. The four with a title use the file
 * illustration.
 */
package app.chatbot.emptystate

import com.belriria.student.R

sealed interface ChatbotEmptyStateModel {
    /**
     * Null means the screen has no heading. The two initial search states and the
     * minimum-characters state return null, so callers must handle a missing title.
     */
    fun getTitleResId(): Int?
    fun getDescResId(): Int
    fun getIllustrationResId(): Int

    data object ChatbotSearchInitialState : ChatbotEmptyStateModel {
        override fun getTitleResId(): Int? = null
        override fun getDescResId(): Int = R.string.chatbot_initial_search_state_description
        override fun getIllustrationResId(): Int = R.drawable.ic_emptystate_search

        /**
         * Gives a short label without the State suffix in place of the data object's default name,
         * so logs show this text.
         */
        override fun toString(): String = "ChatbotSearchInitial"
    }

    data object ChatbotNotFoundState : ChatbotEmptyStateModel {
        override fun getTitleResId(): Int = R.string.empty_state_not_found_chatbot_title
        /**
         * Shares its description and illustration with GrammarNotFoundState, so only the title
         * tells the two not-found screens apart.
         */
        override fun getDescResId(): Int = R.string.empty_state_not_found_description
        override fun getIllustrationResId(): Int = R.drawable.ic_emptystate_fileemoji

        override fun toString(): String = "ChatbotNotFound"
    }

    data object GrammarSearchInitialState : ChatbotEmptyStateModel {
        override fun getTitleResId(): Int? = null
        override fun getDescResId(): Int = R.string.grammar_initial_search_state_description
        override fun getIllustrationResId(): Int = R.drawable.ic_emptystate_search

        override fun toString(): String = "GrammarSearchInitial"
    }

    data object GrammarNotFoundState : ChatbotEmptyStateModel {
        override fun getTitleResId(): Int = R.string.empty_state_not_found_grammar_title
        override fun getDescResId(): Int = R.string.empty_state_not_found_description
        override fun getIllustrationResId(): Int = R.drawable.ic_emptystate_fileemoji

        override fun toString(): String = "GrammarNotFound"
    }

    /**
     * Like the initial search states, it has no title and uses the search illustration, but it has
     * its own description.
     */
    data object MinimumSearchCharactersState : ChatbotEmptyStateModel {
        override fun getTitleResId(): Int? = null
        override fun getDescResId(): Int = R.string.empty_state_min_search_description
        override fun getIllustrationResId(): Int = R.drawable.ic_emptystate_search

        override fun toString(): String = "MinimumSearchCharacters"
    }

    /**
     * Each level state pairs a conversation- or grammar-specific title and description with the
     * file illustration.
     */
    data object ConversationLevelState : ChatbotEmptyStateModel {
        override fun getTitleResId(): Int = R.string.empty_state_unlevelout_conversation_title
        override fun getDescResId(): Int = R.string.empty_state_unlevelout_conversation_description
        override fun getIllustrationResId(): Int = R.drawable.ic_emptystate_fileemoji

        override fun toString(): String = "ConversationLevel"
    }

    data object GrammarLevelState : ChatbotEmptyStateModel {
        override fun getTitleResId(): Int = R.string.empty_state_unlevelout_grammar_title
        override fun getDescResId(): Int = R.string.empty_state_unlevelout_grammar_description
        override fun getIllustrationResId(): Int = R.drawable.ic_emptystate_fileemoji

        override fun toString(): String = "GrammarLevel"
    }
}
