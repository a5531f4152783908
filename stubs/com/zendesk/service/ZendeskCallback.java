// Stand-in for Zendesk's support SDK (not served here): the answer of a help center request.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
