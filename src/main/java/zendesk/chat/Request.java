package zendesk.chat;

/**
 * An interface representing a network request
 */
interface Request {

    /**
     * Execute the request
     * Listeners for the request should be registered here
     */
    void execute();

    /**
     * Cancel the request
     * Any previously registered listeners should be removed here
     */
    void cancel();
}
