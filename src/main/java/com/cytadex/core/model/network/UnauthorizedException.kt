/*
 * An IOException with no message, so callers tell it apart by type alone.
 */
package com.cytadex.core.model.network

import java.io.IOException

class UnauthorizedException : IOException()
