package payment.contacts.api

import app.bridge.ApiResponseParser

/**
 * A response parser for [ResendLinkRequest].
 */
class ResendLinkResponseParser : ApiResponseParser<ResendLinkRequest, ResendLinkResponseParser>()
