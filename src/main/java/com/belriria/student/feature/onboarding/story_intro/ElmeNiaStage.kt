/*
 * Lists the stages of the story introduction; each stage carries an illustration, an icon and a
 * title resource. The enum is Parcelable, so a stage can travel in a Parcel or Bundle. A stage is
 * written as its constant name and read back with valueOf. Changing resource ids or the order of
 * constants therefore leaves parceled stages readable, but renaming a constant does not.
 */
package com.belriria.student.feature.onboarding.story_intro

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belriria.student.R

enum class ElmeNiaStage(val illustration: Int, @DrawableRes val icon: Int, @StringRes val title: Int) :
        Parcelable {
    FIRST(R.drawable.illustration_onboarding_story_intro_first_illustration, R.drawable.icon_onboarding_story_intro_first_icon, R.string.onboarding_story_intro_first_header_1),
    SECOND(R.drawable.illustration_onboarding_story_intro_second_illustration, R.drawable.icon_onboarding_story_intro_second_icon, R.string.onboarding_story_intro_second_header_1),
    THIRD(R.drawable.illustration_onboarding_story_intro_third_illustration, R.drawable.icon_onboarding_story_intro_third_icon, R.string.onboarding_story_intro_third_header),
    ONBOARDING_LESSON(R.drawable.illustration_onboarding_story_intro_lesson_illustration, R.drawable.icon_onboarding_story_intro_lesson_icon, R.string.onboarding_story_intro_onboarding_lesson_header),
    /**
     * PLACEMENT_TEST reuses the lesson illustration and icon; only its title differs.
     */
    PLACEMENT_TEST(R.drawable.illustration_onboarding_story_intro_lesson_illustration, R.drawable.icon_onboarding_story_intro_lesson_icon, R.string.onboarding_story_intro_placement_text);

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is stored; the resource ids come from the constant itself after reading.
        dest.writeString(this.name)
    }

    class ParcelCreator : Parcelable.Creator<ElmeNiaStage> {
        override fun createFromParcel(type: Parcel): ElmeNiaStage {
            // Throws if the parcel holds no string, or holds a name that matches no constant.
            return type.readString()!!.let { ElmeNiaStage.valueOf(it) }
        }

        override fun newArray(size: Int): Array<ElmeNiaStage?> {
            // Slots start as null, as Parcelable.Creator expects for a new array.
            return arrayOfNulls(size)
        }

    }

    /**
     * Named CREATOR because Android finds a Parcelable's creator through a static field of that
     * name; the companion delegates both methods to a ParcelCreator instance.
     */
    companion object CREATOR : Parcelable.Creator<ElmeNiaStage> by ParcelCreator()
}
