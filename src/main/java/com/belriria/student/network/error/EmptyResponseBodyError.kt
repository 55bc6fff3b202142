/*
 * An IOException subtype with no message or fields, told apart only by its type.
 */
package com.belriria.student.network.error

import java.io.IOException

class EmptyResponseBodyError : IOException()
