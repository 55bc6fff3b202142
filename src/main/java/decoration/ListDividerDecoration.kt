package decoration

import android.content.Context
import com.google.android.material.divider.MaterialDividerItemDecoration

// A divider line between the rows of a vertical list (lesson menu, conversation speed), none after the last row.
class ListDividerDecoration(context: Context) : MaterialDividerItemDecoration(context, VERTICAL) {
    init {
        isLastItemDecorated = false
    }
}
