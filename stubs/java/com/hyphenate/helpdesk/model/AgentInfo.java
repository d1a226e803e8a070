// Stand-in for the closed Easemob customer-service (helpdesk) SDK (com.hyphenate.helpdesk.model.AgentInfo):
// the agent shown with a message.
package com.hyphenate.helpdesk.model;

public class AgentInfo {
    private String nickname;

    public AgentInfo nickname(String nickname) {
        this.nickname = nickname;
        return this;
    }
}
