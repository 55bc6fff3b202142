/*
 * Defines the only action the family product screen emits: Close.
 */
package app.billing.familyproductinfo

sealed class FamilyProductAction {
    data object Close : FamilyProductAction()
}
