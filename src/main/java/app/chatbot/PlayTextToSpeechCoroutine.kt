/*
 * Plays the captured message's audio through the view model whenever it is invoked with an error.
 */
package app.chatbot

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl

      class PlayTextToSpeechCoroutine public constructor(`this$0`: ChatbotViewModelImpl, `$message_receiver`: String) : suspend (Throwable) -> Unit {
         private val `$message`: String = `$message_receiver`
      
         private val `this$0`: ChatbotViewModelImpl = `this$0`
      
         /**
          * The throwable is ignored; every failure triggers the same playback call.
          */
         override suspend fun invoke(p1: Throwable) {
            `this$0`.playMessageAudio(`$message`)
         }
      }
