// Stand-in for the closed Easemob customer-service (helpdesk) SDK (com.hyphenate.helpdesk.model.VisitorInfo):
// the visitor's card sent with the chat.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    private String nickName;
    private String name;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }
}
