/*
 * Immutable pair of integer x and y values, with equality, hashing and copy generated by the data
 * class.
 */
package app.model

data class Coordinate(val x : Int, val y : Int){
}
