/*
 * Maps each of five state keys to an integer value from 0 to 2.
 */
package constants

object ValueTable {
     val TABLE = mapOf(
        StateOne to (0),
        StateTwo to (0),
        StateThree to 1,
        StateFour to 1,
        StateFive to 2,
    )
}
