/*
 * Holds one guestbook message: the sender flag (0 guest, 1 team), the reply id it belongs to, its
 * text and a creation-time string. Natural order is by replyId compared as strings, so sorting
 * groups messages by reply id.
 */
package com.evmeria.android.ihome;

/**
 * 寄语
 */
public final class GuestFeedback implements Comparable {
	private int id;
	private int inOrOut;
	private String replyId;
	private String content;
	private String createTime;

	public GuestFeedback() {
		// Starting replyId at "0" keeps compareTo from hitting a null replyId on an object built
		// with this constructor.
		this.replyId = "0";
	}

	/**
	 * @param content
	 *            寄语内容
	 */
	public GuestFeedback(String content) {
		// A message built from text alone counts as written by the guest.
		this.inOrOut = 0;
		this.content = content;
		this.replyId = "0";
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return 回复的id
	 */
	public String getReplyId() {
		return replyId;
	}

	/**
	 * @param type
	 *            0为客人，1为团队
	 */
	public void setInOrOut(int type) {
		this.inOrOut = type;
	}

	/**
	 * @param replyId
	 *            回复的id
	 */
	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public int getInOrOut() {
		return inOrOut;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(Object another) {
		GuestFeedback other = (GuestFeedback) another;
		// The comparison is by text, not number, so "10" sorts before "9". It throws
		// ClassCastException if the argument is not a GuestFeedback, and NullPointerException if
		// either replyId was set to null.
		return this.replyId.compareTo(other.replyId);
	}

	public String getContent() {
		return content;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "GuestFeedack [id=" + id + ", inOrOut=" + inOrOut
				+ ", replyId=" + replyId + ", content=" + content + ", data="
				+ createTime + "]";
	}
}
