package navhost

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The NavController of the NavHostFragment [navHostId] of this activity. */
fun FragmentActivity.findNavControllerFromFragment(@IdRes navHostId: Int): NavController =
    (supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController
