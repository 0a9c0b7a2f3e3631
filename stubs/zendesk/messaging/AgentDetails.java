// Stand-in for the messaging UI's agent details (zendesk.messaging), not served here: who a
// response or a typing indicator comes from.
package zendesk.messaging;

public class AgentDetails {

    private final String agentName;

    public AgentDetails(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentName() {
        return agentName;
    }
}
