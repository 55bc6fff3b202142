/*
 * Hosts the shop navigation graph. onCreate gives the mode from the intent's ShopActivityArgs to
 * the view model. It then inflates shop_graph, picks the graph's start destination from
 * args.startDestination and sets the graph on the NavHostFragment's controller. The start
 * destination is set on the graph before setGraph receives it. Action and authentication
 * subscriptions start afterwards, and activity results are passed to the view model as the
 * settings login path.
 */
package com.belriria.student.feature.billing.parent

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.base.BaseActivity
import app.shop.ShopActivityArgs
import app.shop.ShopViewModel
import app.shop.subscribeToActions
import com.belriria.student.R
import fragmentlaunch.launchWhenStartedForActivity
import javax.inject.Inject
import app.login.DktLoginPath
import app.login.subscribeToAuthenticationActions

/** The shop (shop_graph), opened at the start destination and in the mode of its [ShopActivityArgs]. */
class ShopActivity : BaseActivity() {

    @Inject
    override lateinit var viewModel: ShopViewModel

    /**
     * The intent must carry extras; without them, the !! throws on first access, which happens in
     * onCreate.
     */
    private val args: ShopActivityArgs by lazy { ShopActivityArgs.fromBundle(intent.extras!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop)
        viewModel.setMode(args.mode)

        run {
            val navController =
                (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_settings) as NavHostFragment).navController
            val graph = navController.navInflater.inflate(R.xml.shop_graph)
            // Only the sales destination gets start arguments: a bundle holding its sales mode
            // under the key mode. Every other case passes null.
            val startArgs = when (val start = args.startDestination) {
                ShopActivityStartDestination.Shop -> null.also { graph.setStartDestination(R.id.shopFragment) }
                is ShopActivityStartDestination.Sales -> bundleOf("mode" to start.salesMode)
                    .also { graph.setStartDestination(R.id.salesFragment) }
                ShopActivityStartDestination.ProWelcome -> null.also { graph.setStartDestination(R.id.proWelcomeFragment) }
                ShopActivityStartDestination.NorriRio -> null.also { graph.setStartDestination(R.id.norriRioFragment) }
            }
            navController.setGraph(graph, startArgs)
        }

        launchWhenStartedForActivity(subscribeToActions(this))
        subscribeToAuthenticationActions()
    }

    // The result of a login screen (Facebook's) goes to the login, as in the settings
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(DktLoginPath.SETTINGS, this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
