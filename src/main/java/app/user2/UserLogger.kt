/*
 * Marker contract for a user logger, adding nothing to ViewModelContract.
 */
package app.user2

import app.base.ViewModelContract

interface UserLogger: ViewModelContract {

}
