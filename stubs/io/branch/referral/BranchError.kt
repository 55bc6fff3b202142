// Stand-in for the Branch Android SDK (io.branch.sdk.android:library): class io.branch.referral.BranchError.
// No registry serves that library to this build. The stand-in Branch never fails, so it never creates one;
// the type exists for the callback signature the project implements.
package io.branch.referral

class BranchError(val message: String, val errorCode: Int) {
    override fun toString(): String = message
}
