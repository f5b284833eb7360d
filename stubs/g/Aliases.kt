// Stands in for androidx ActivityResultContract.SynchronousResult under its R8 name g.a_2: the project's contract.ResultPayload.
package g

typealias a_2 = contract.ResultPayload
