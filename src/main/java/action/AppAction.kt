/*
 * Lists actions the app can be asked to perform; each constant pairs the JSON string Gson uses for
 * it with the same string in id.
 */
package action

import com.google.gson.annotations.SerializedName

enum class AppAction(val id: String) {
    @SerializedName("open_shop")
    OPEN_SHOP("open_shop"),

    @SerializedName("open_app_store_belriria")
    OPEN_APP_STORE_BELRIRIA("open_app_store_belriria"),

    @SerializedName("open_app_store_subscriptions")
    OPEN_APP_STORE_SUBSCRIPTIONS("open_app_store_subscriptions"),

    @SerializedName("open_url")
    OPEN_URL("open_url"),

    @SerializedName("open_classroom_tab")
    OPEN_CLASSROOM_TAB("open_classroom_tab"),

    @SerializedName("close")
    CLOSE("close"),

    @SerializedName("kreta_login")
    DKT_LOGIN("kreta_login"),

    @SerializedName("logout")
    LOGOUT("logout"),

    /**
     * Unannotated, so Gson matches it by the name UNKNOWN; id is empty.
     */
    UNKNOWN("")
}
