package request

/** A purchase waiting for its verification with the server (PlayStoreBillingClient keeps the latest one). */
class VerifyProductRequest
