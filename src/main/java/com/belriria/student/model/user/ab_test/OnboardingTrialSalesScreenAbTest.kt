/*
 * Wraps an optional billing product in a data class that Android can pass between components as a
 * Parcelable.
 */
package com.belriria.student.model.user.ab_test

import android.os.Parcelable

import com.belriria.student.model.billing.Product

import kotlinx.parcelize.Parcelize

@Parcelize
data class OnboardingTrialSalesScreenAbTest(
    val product: Product?
) : Parcelable
