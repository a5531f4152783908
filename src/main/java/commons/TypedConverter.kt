package commons

import app.collections3.Converter

/** A converter that throws no checked exception, as the callers type DbEntityRef.LINE_ID_TO_LINE_REF_CONVERTER. */
typealias TypedConverter<I, O> = Converter<I, O, RuntimeException>
