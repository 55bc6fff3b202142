package com.belriria.student.network.error

/**
 * An exception with no message or fields, told apart only by its type.
 */
class FacebookCancellationError : Exception()
