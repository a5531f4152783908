/*
 * Response2 subtype paired with BasicRequest; it adds no members of its own.
 */
package app.auth.migration

import com.cytadex.commons.request.Response2

class BasicRequestBuilder : Response2<BasicRequest, BasicRequestBuilder>()
