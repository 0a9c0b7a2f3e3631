// Stand-in for what the messaging UI hands an engine when it starts it (zendesk.messaging), not
// served here.
package zendesk.messaging;

public class MessagingApi {

    private final AgentDetails botAgentDetails;

    public MessagingApi(AgentDetails botAgentDetails) {
        this.botAgentDetails = botAgentDetails;
    }

    public AgentDetails getBotAgentDetails() {
        return botAgentDetails;
    }
}
