/*
 * Builds the answers of a standard chatbot on top of AbstractChatbotAnswer. Answer DTOs become
 * BOT_ROUND answers in buildAnswer, while local answers are looked up by ChatButtonAction in a map
 * of functions that take the user, the progress and the chatbot. The tutorial answers lead into
 * one another. Each carries a single help action that names the next step: the feature tutorial's
 * first part, then its second part, then the goals tutorial, then START_CONVERSATION.
 */
package app.chatbot.answers

import app.chatbot.ChatButtonAction
import app.chatbot.ChatButtonAction.GOALS_AND_PROGRESS_REACHED
import app.chatbot.ChatButtonAction.GOALS_REACHED
import app.chatbot.ChatButtonAction.MAX_PROGRESS_REACHED
import app.chatbot.ChatButtonAction.SHOW_FEATURE_TUTORIAL_FIRST_PART
import app.chatbot.ChatButtonAction.SHOW_FEATURE_TUTORIAL_SECOND_PART
import app.chatbot.ChatButtonAction.SHOW_GOALS_TUTORIAL
import app.chatbot.ChatButtonAction.START_CONVERSATION
import app.chatbot.ChatHelpItem
import app.chatbot.ChatbotAnswer
import app.chatbot.ChatbotMessageType
import app.dto.StandardChatbotAnswerDto
import app.practice.searchlessons.GoalsReachedAnswer
import app.user.repository.UserRepository
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.chatbot.StandardChatbot
import com.belriria.student.model.core.LanguageRes.DE
import com.belriria.student.model.core.LanguageRes.EN
import com.belriria.student.model.core.LanguageRes.ES
import com.belriria.student.model.core.LanguageRes.FR
import com.belriria.student.model.core.LanguageRes.HU
import com.belriria.student.model.user.User
import app.chatbot.repository.StandardChatbotRepository
import resources.ResourceProvider

internal class StandardChatbotAnswerFactory(
    userRepository: UserRepository,
    chatbotRepository: StandardChatbotRepository,
    chatbot: StandardChatbot,
    resourceProvider: ResourceProvider
) : AbstractChatbotAnswer(userRepository, chatbotRepository, chatbot, resourceProvider) {

    /**
     * Each list holds one help action, and that action is the map key of the next tutorial step.
     * START_CONVERSATION, which ends the goals tutorial, has no entry in this map.
     */
    private val helpActionForTutorialFirstPart =
        listOf(createHelpAction(R.string.chatbot_tutorial_first_part_next, SHOW_FEATURE_TUTORIAL_SECOND_PART))
    private val helpActionForTutorialSecondPart =
        listOf(createHelpAction(R.string.chatbot_tutorial_second_part_next, SHOW_GOALS_TUTORIAL))
    private val helpActionForGoalsTutorial =
        listOf(createHelpAction(R.string.chatbot_tutorial_goals_tutorial_next, START_CONVERSATION))
    /**
     * The answer classes receive this factory as their owner. The two lambdas forward to the
     * companion builders together with the constructor's resource provider.
     */
    override val chatbotAnswerFactoryByChatControlAction:
            Map<ChatButtonAction, (User, Int, StandardChatbot) -> ChatbotAnswer> = mapOf(
        GOALS_REACHED to GoalsReachedAnswer(this),
        MAX_PROGRESS_REACHED to MaxProgressReachedAnswer(this),
        GOALS_AND_PROGRESS_REACHED to GoalsAndProgressReachedAnswer(this),
        SHOW_FEATURE_TUTORIAL_FIRST_PART to { user: User, progress: Int, chatbot: StandardChatbot ->
            createFirstPartAnswer(this, resourceProvider, user, progress, chatbot)
        },
        SHOW_FEATURE_TUTORIAL_SECOND_PART to { user: User, progress: Int, chatbot: StandardChatbot ->
            createSecondPartAnswer(this, resourceProvider, user, progress, chatbot)
        },
        SHOW_GOALS_TUTORIAL to GoalsTutorialAnswer(this)
    )

    /**
     * Resolves a string id to display text. Every id except the goals tutorial's second text is
     * looked up unchanged.
     */
    override fun getLocalizedText(id: Int): String {
        return when (id) {
            // This goals tutorial text is filled in with the names of the first three goals
            R.string.chatbot_tutorial_goals_tutorial_2 -> {
                // Precondition: the chatbot needs at least three goals, or indexing throws
                // IndexOutOfBoundsException. The cast holds because the constructor passes a
                // StandardChatbot to the base class.
                resourceProvider.getFormattedString(id,
                        (chatbot as StandardChatbot).goals[0].name,
                        (chatbot as StandardChatbot).goals[1].name,
                        (chatbot as StandardChatbot).goals[2].name) }
            else -> resourceProvider.getString(id)
        }
    }

    /**
     * The model must be a StandardChatbotAnswerDto; any other DTO fails the cast with
     * ClassCastException. Progress and earned goals are copied as given.
     */
    override fun buildAnswer(model: app.dto.ChatbotAnswer): ChatbotAnswer {
        val answerDto = model as StandardChatbotAnswerDto
        val currentProgress = answerDto.progress
        val messages = answerDto.messagesAsHtml.createMessages(chatbot)
        val earnedGoals = answerDto.earnedGoals
        // Surrounding whitespace is trimmed from each help text, so " Next " becomes "Next". The
        // sendable flag is kept.
        val helpItems = answerDto.helpTexts.map { ChatHelpItem(it.text.trim(), it.sendable) }
        return ChatbotAnswer(messages, currentProgress, helpItems, earnedGoals, ChatbotMessageType.BOT_ROUND)
    }

    companion object {
        /**
         * Builds the first tutorial step: an intro picked by the target language's parent
         * language, followed by a shared words-and-phrases text.
         */
        fun createFirstPartAnswer(factory: StandardChatbotAnswerFactory,
                                  resourceProvider: ResourceProvider,
                                  user: User,
                                  progress: Int,
                                  chatbot: StandardChatbot): ChatbotAnswer {

            // Only EN, DE, ES, FR and HU have intro texts, and any other parent language throws
            // IllegalArgumentException. Adding a language needs a branch here and in
            // createSecondPartAnswer.
            val messages = listOf(
                when (chatbot.targetLanguage.parentLanguageRes) {
                    EN -> factory.resourceProvider.getString(R.string.chatbot_tutorial_first_part_en)
                    DE -> factory.resourceProvider.getString(R.string.chatbot_tutorial_first_part_de)
                    ES -> factory.resourceProvider.getString(R.string.chatbot_tutorial_first_part_es)
                    FR -> factory.resourceProvider.getString(R.string.chatbot_tutorial_first_part_fr)
                    HU -> factory.resourceProvider.getString(R.string.chatbot_tutorial_first_part_hu)
                    else -> throw IllegalArgumentException("There is no chatbot tutorial text for this language: ${chatbot.targetLanguage.parentLanguageRes}")
                },
                resourceProvider.getString(R.string.chatbot_tutorial_first_part_words_and_phrases)
            )
            // The messages are already resolved, so the list of string ids is empty. The help
            // action leads to SHOW_FEATURE_TUTORIAL_SECOND_PART.
            return factory.createAnswer(emptyList(), user, factory.helpActionForTutorialFirstPart,
                progress, messages, ChatbotMessageType.TUTORIAL)
        }

        /**
         * Builds the goals tutorial from four string ids, with progress 0 and a help action that
         * leads to START_CONVERSATION.
         */
        fun createGoalsAnswer(factory: StandardChatbotAnswerFactory,
                                  user: User,
                                  chatbot: StandardChatbot): ChatbotAnswer {

            // The second id is the text that getLocalizedText fills in with the first three goal
            // names.
            val messageIds = listOf(
                R.string.chatbot_tutorial_goals_tutorial_1,
                R.string.chatbot_tutorial_goals_tutorial_2,
                R.string.chatbot_tutorial_goals_tutorial_3,
                R.string.chatbot_tutorial_goals_tutorial_4)
            return factory.createAnswer(messageIds, user, factory.helpActionForGoalsTutorial, 0, outroMessageType = ChatbotMessageType.TUTORIAL)
        }

        /**
         * Builds the second tutorial step from five texts in a fixed order. Only the fourth
         * depends on the parent language, with the same languages and the same exception as the
         * first part.
         */
        fun createSecondPartAnswer(factory: StandardChatbotAnswerFactory,
                                   resourceProvider: ResourceProvider,
                                   user: User,
                                   progress: Int,
                                   chatbot: StandardChatbot): ChatbotAnswer {

            val messages = listOf(
                resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_1),
                resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_2),
                resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_3),
                when (chatbot.targetLanguage.parentLanguageRes) {
                    EN -> factory.resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_4_en)
                    DE -> factory.resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_4_de)
                    ES -> factory.resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_4_es)
                    FR -> factory.resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_4_fr)
                    HU -> factory.resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_4_hu)
                    else -> throw IllegalArgumentException("There is no chatbot tutorial text for this language: ${chatbot.targetLanguage.parentLanguageRes}")
                },
                resourceProvider.getString(R.string.chatbot_tutorial_second_part_paragraph_5))
            // The help action of this step leads to SHOW_GOALS_TUTORIAL.
            return factory.createAnswer(emptyList(), user, factory.helpActionForTutorialSecondPart, progress, messages, ChatbotMessageType.TUTORIAL)
        }
    }
}
