/*
 * Turns each AppModule event from the settings screen into an Android effect on the given
 * SettingsFragment. Depending on the event, it starts an activity, hands directions to
 * NavigationHelper with the fragment's NavController, opens a URL, shows a toast or finishes the
 * host activity. The class is itself a suspend function type, so SubscribeToActionsCollector can
 * pass it straight to collectLatest. Most branches call requireActivity or findNavController, so
 * events should only arrive while the fragment is attached.
 */
package app.settings.actions

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import launcher.ActivityLauncher
import navigation.NavigationHelper
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import com.belriria.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.belriria.student.feature.debug.DebugActivity

internal class ActionEffectHandler(private val fragment: SettingsFragment) : suspend (AppModule) -> Unit {
    override suspend fun invoke(value: AppModule) {
        when(value) {
            is AppModule.OpenDebug -> {
                val activity = fragment.requireActivity()
                activity.startActivity(Intent(activity, DebugActivity::class.java))
            }
            AppModule.NavigateToPaywall -> {
                // ActionOnlyNavDirections carries only the action ID and an empty argument bundle.
                // ShowPolicy, ShowFeedback and ShowContact below use the same pattern.
                val action = ActionOnlyNavDirections(2131361948)
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
            is AppModule.NavigateToChoice -> {
                // ToChoiceFragmentAction packs value.type into the destination's arguments under
                // the key "args".
                val action = ToChoiceFragmentAction(value.type)
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
            AppModule.ShowProWelcome -> {
                val activity = fragment.requireActivity()
                ActivityLauncher.openShop(activity, ShopActivityStartDestination.ProWelcome)
            }
            AppModule.ShowNorriRio -> {
                val activity = fragment.requireActivity()
                ActivityLauncher.openShop(activity, ShopActivityStartDestination.NorriRio)
            }
            is AppModule.ExpressionPageEvent -> {
                // The payload is wrapped in InfoType.UserAlreadyPro and sent through ToInfoAction,
                // so this event reaches the same destination as ShowInfo.
                val action = ToInfoAction(InfoType.UserAlreadyPro(value.value))
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
            is AppModule.ShowExternalUrl -> {
                val activity = fragment.requireActivity()
                ActivityLauncher.openUrl(activity, value.url, null)
            }
            AppModule.OpenStore -> {
                val activity = fragment.requireActivity()
                ActivityLauncher.openStore(activity)
            }
            AppModule.OpenFacebook -> {
                val activity = fragment.requireActivity()
                // Both the page link and the page ID come from string resources, not from the
                // event.
                val facebookUrl: String = activity.getString(2132017545)
                val facebookId: String = activity.getString(2132017544)
                var intent: Intent
                // Try the Facebook app first, fall back to the web page
                try {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/$facebookId"))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl))
                    activity.startActivity(intent)
                }
            }
            AppModule.ReturnFinishedResult -> {
                // ClassroomJoinParams is built with its default constructor, so this path carries
                // no data from the event.
                val params = ClassroomJoinParams()
                val action = ToClassroomJoinAction(params)
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
            AppModule.ExpressionLoadingEvent -> {
                // This finishes the whole host activity, not just this fragment.
                fragment.requireActivity().finish()
            }
            AppModule.ShowPolicy -> {
                val action = ActionOnlyNavDirections(2131361949)
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
            AppModule.ShowToast -> {
                // The message is looked up through the fragment and the toast uses requireContext,
                // so both steps need the fragment attached.
                val message = fragment.getString(2132018215)
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            is AppModule.ShowInfo -> {
                val action = ToInfoAction(value.type)
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
            AppModule.ShowFeedback -> {
                val action = ActionOnlyNavDirections(2131361945)
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
            AppModule.ShowContact -> {
                val action = ActionOnlyNavDirections(2131361947)
                NavigationHelper.navigate(fragment.findNavController(), action)
            }
            AppModule.ShowLaunch -> {
                val activity = fragment.requireActivity()
                ActivityLauncher.openHome(activity)
            }
        }
    }

}
