package com.cytadex.core.model.image

/**
 * Represents an image which can be persisted (not local).
 */
abstract class PersistentImage : Image()
