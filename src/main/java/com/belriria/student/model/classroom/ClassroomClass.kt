/*
 * Models a class with its teacher and optional extras, and flattens it into an Android Parcel.
 * writeToParcel writes the required fields in order, delegating the target language and the
 * teacher to their own writers. It then writes each nullable field as an int flag: 0 for null, or
 * 1 followed by the value. createFromParcel reads in exactly this order, so any change to one side
 * must be mirrored in the other, or every later read shifts.
 */
package com.belriria.student.model.classroom

import android.os.Parcel
import android.os.Parcelable
import app.model.StringIdentified
import com.belriria.student.model.core.TargetLanguage

data class ClassroomClass(
    override val id: String,
    val name: String,
    val targetLanguage: TargetLanguage,
    val code: String,
    val teacher: Teacher,

    val dktInfo: ClassroomClassDktInfo? = null,
    val openAssignments: Int? = null,
    val assignmentsCount: AssignmentsCount? = null,
) : StringIdentified, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        targetLanguage.writeToParcel(dest, flags)
        dest.writeString(code)
        teacher.writeToParcel(dest, flags)

        if (dktInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dktInfo.writeToParcel(dest, flags)
        }

        if (openAssignments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(openAssignments)
        }

        if (assignmentsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            assignmentsCount.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassroomClass> {
        override fun createFromParcel(parcel: Parcel): ClassroomClass {
            // The !! asserts throw if a required string reads back null. For example, flags 0, 1,
            // then 0 give a null dktInfo, an openAssignments taken from the next int, and a null
            // assignmentsCount.
            return ClassroomClass(
                parcel.readString()!!,
                parcel.readString()!!,
                TargetLanguage.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Teacher.CREATOR.createFromParcel(parcel),

                if (parcel.readInt() == 0) null else ClassroomClassDktInfo.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else AssignmentsCount.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ClassroomClass?> {
            return arrayOfNulls(size)
        }
    }

}
