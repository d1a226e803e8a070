// Stand-in for the closed Easemob customer-service (helpdesk) SDK: base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
