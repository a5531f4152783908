package trip.legs

/**
 * Where a stored leg starts or ends: a stop, a bicycle stop or plain coordinates;
 * LegCoders.LOCATION_CODERS keeps each kind under its own type id.
 */
sealed interface LegEndpoint
