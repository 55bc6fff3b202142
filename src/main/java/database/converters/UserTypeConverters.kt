/*
 * Turns the user table's object columns into JSON text with the given Gson and back, one converter
 * pair per type. Because the class is marked ProvidedTypeConverter, Room does not create it: the
 * instance, with its Gson, has to be handed to the database builder.
 */
package database.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.belriria.student.model.billing.PromotionCodeResult
import com.belriria.student.model.user.AbInfo
import com.belriria.student.model.user.LevelNameDetails
import com.belriria.student.model.user.SubscriptionState
import com.belriria.student.model.user.UserLevel
import com.belriria.student.model.user.UserVariables
import com.google.gson.Gson

/** Room converters of the user table's object columns: each stored as its Gson JSON text. */
@ProvidedTypeConverter
class UserTypeConverters(private val gson: Gson) {

    /**
     * The non-null pairs for level, level name details and subscription state match NOT NULL TEXT
     * columns, so every row is expected to hold their JSON.
     */
    @TypeConverter
    fun levelToString(level: UserLevel): String = gson.toJson(level)

    @TypeConverter
    fun stringToLevel(value: String): UserLevel = gson.fromJson(value, UserLevel::class.java)

    @TypeConverter
    fun currentLevelNameDetailsToString(details: LevelNameDetails): String = gson.toJson(details)

    @TypeConverter
    fun stringToCurrentLevelNameDetails(value: String): LevelNameDetails =
        gson.fromJson(value, LevelNameDetails::class.java)

    @TypeConverter
    fun subscriptionStateToString(state: SubscriptionState): String = gson.toJson(state)

    @TypeConverter
    fun stringToSubscriptionState(value: String): SubscriptionState =
        gson.fromJson(value, SubscriptionState::class.java)

    /**
     * The nullable pairs map null to a NULL column and back without calling Gson, for the
     * promotion code, ab info and user variables.
     */
    @TypeConverter
    fun promotionCodeToString(promotionCode: PromotionCodeResult?): String? =
        promotionCode?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToPromotionCode(value: String?): PromotionCodeResult? =
        value?.let { gson.fromJson(it, PromotionCodeResult::class.java) }

    @TypeConverter
    fun abInfoToString(abInfo: AbInfo?): String? = abInfo?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToAbInfo(value: String?): AbInfo? = value?.let { gson.fromJson(it, AbInfo::class.java) }

    @TypeConverter
    fun userVariablesToString(userVariables: UserVariables?): String? =
        userVariables?.let { gson.toJson(it) }

    @TypeConverter
    fun stringToUserVariables(value: String?): UserVariables? =
        value?.let { gson.fromJson(it, UserVariables::class.java) }
}
