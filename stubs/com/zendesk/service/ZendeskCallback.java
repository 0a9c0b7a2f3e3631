// Stand-in for the chat SDK's result callback (com.zendesk.service), not served here.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
