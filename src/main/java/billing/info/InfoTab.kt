/*
 * Lists the two info tabs, each holding the string resource id of its title.
 */
package billing.info

import com.belriria.student.R

enum class InfoTab(val titleRes: Int) {
    CERTIFICATES(R.string.certificates),
    LEADERBOARD(R.string.leaderboard)
}
