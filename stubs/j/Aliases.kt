// Stands in for androidx ComponentActivity under its R8 name j.i_2: the project's compat.ComponentActivity.
package j

typealias i_2 = compat.ComponentActivity
