package com.cytadex.app.mot.model

import com.cytadex.network.model.ServerId

/**
 * An activation of a mobile ticket, known by the server's id for it.
 */
class MotActivation(
    @JvmField val activationId: ServerId,
)
