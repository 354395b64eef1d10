// Stand-in for the umeng push SDK's message (com.umeng.message.entity.UMessage): the fields the app
// and the click handler read.
package com.umeng.message.entity;

public class UMessage {

	/** what to do when the message is clicked, e.g. "go_custom" */
	public String after_open;

	/** the custom text of the message */
	public String custom;
}
