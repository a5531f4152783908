/*
 * Groups acknowledgement entries in a mutable list under one metroId.
 */
package app.model.acknowledgement

data class Acknowledgements(
    val metroId: String,
    val acknowledgements: ArrayList<Acknowledgement>
)
