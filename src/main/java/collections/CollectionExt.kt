package collections

/** The elements in a new ArrayList (as parcel and bundle writers take them); null stays null. */
fun <T> Collection<T>?.toArrayList(): ArrayList<T>? = this?.let { ArrayList(it) }
